/*
 * Plays the Dart side of MainActivity's channels: it builds the activity through Robolectric,
 * calls methods through the engine's DartExecutor and reads back what native code sent. Replies
 * and callbacks can arrive later, so each wait idles the main looper and polls until the wanted
 * call appears. register wraps registerTTAdSdk and returns the call that ended it.
 */
package com.zallelix.pzfy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The Dart end of MainActivity's channels, as the tests play it. */
class Dart {
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final DartExecutor executor;

    Dart(ActivityController<MainActivity> controller) {
        // setup takes the activity through create, start and resume, so the engine and its plugins
        // exist before getFlutterEngine is read.
        this.controller = controller.setup();
        activity = controller.get();
        executor = activity.getFlutterEngine().getDartExecutor();
    }

    static Dart start() {
        return new Dart(Robolectric.buildActivity(MainActivity.class));
    }

    Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        // outcome stays null until a handler answers, which is how tests spot an unanswered
        // method.
        executor.call(channel, method, arguments, reply);
        return reply;
    }

    List<MethodCall> sent(String channel) {
        return executor.sent(channel);
    }

    /** The last call of one of methods sent on channel after the first skip calls, once it comes. */
    MethodCall await(String channel, int skip, String... methods) {
        MethodCall[] found = new MethodCall[1];
        waitFor(() -> {
            List<MethodCall> sent = sent(channel);
            // Calls before skip belong to earlier work and are ignored; when several calls match,
            // the last one is kept.
            for (MethodCall call : sent.subList(skip, sent.size())) {
                if (Arrays.asList(methods).contains(call.method)) found[0] = call;
            }
            return found[0] != null;
        });
        return found[0];
    }

    Object awaitSent(String channel, String method) {
        return await(channel, 0, method).arguments;
    }

    /** registerTTAdSdk, then the call that ends it. */
    MethodCall register(String hostUrl, String isVip) {
        // Counting earlier bridge calls first keeps an ending call from a previous register from
        // being taken for this one.
        int skip = sent("AndroidBridgeChannel").size();
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("hostUrl", hostUrl);
        arguments.put("isVip", isVip);
        call("AndroidBridgeChannel", "registerTTAdSdk", arguments);
        return await("AndroidBridgeChannel", skip, "advertLibSuccess", "advertLibError", "getAdvertListError");
    }

    static void waitFor(BooleanSupplier condition) {
        // The wait is capped at ten seconds, which covers HTTP round trips to AdServer on other
        // threads.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling runs the tasks queued on the main looper, where callbacks to Dart are posted,
            // before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static class Reply implements MethodChannel.Result {
        String outcome;
        Object value;

        @Override
        public void success(Object result) {
            outcome = "success";
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            outcome = "error";
        }

        @Override
        public void notImplemented() {
            outcome = "notImplemented";
        }
    }
}
