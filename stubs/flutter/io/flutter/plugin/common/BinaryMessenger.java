// Stand-in for Flutter's embedding: carries method calls between native code and the Dart end.
// There is no codec: a call passes as a Java object.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Native code invokes a method on the Dart end of a channel. */
    void send(String channel, MethodCall call, MethodChannel.Result result);

    /** Native code handles the Dart end's calls on a channel; null removes the handler. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
