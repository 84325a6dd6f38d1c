// Stand-in for Flutter's embedding: names the codec of a platform view's creation params. No
// encoding is done: the params pass as Java objects.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
