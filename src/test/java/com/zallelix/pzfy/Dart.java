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
        this.controller = controller.setup();
        activity = controller.get();
        executor = activity.getFlutterEngine().getDartExecutor();
    }

    static Dart start() {
        return new Dart(Robolectric.buildActivity(MainActivity.class));
    }

    /** Calls method on channel; the reply is what native code answered, or null for none. */
    Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        executor.call(channel, method, arguments, reply);
        return reply;
    }

    /** registerTTAdSdk, then the call that ends it: advertLibSuccess, advertLibError or getAdvertListError. */
    MethodCall register(String hostUrl, String isVip) {
        List<String> ends = Arrays.asList("advertLibSuccess", "advertLibError", "getAdvertListError");
        int before = sent("AndroidBridgeChannel").size();
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("hostUrl", hostUrl);
        arguments.put("isVip", isVip);
        call("AndroidBridgeChannel", "registerTTAdSdk", arguments);
        MethodCall[] end = new MethodCall[1];
        waitFor(() -> {
            List<MethodCall> sent = sent("AndroidBridgeChannel");
            for (MethodCall call : sent.subList(before, sent.size())) {
                if (ends.contains(call.method)) end[0] = call;
            }
            return end[0] != null;
        });
        return end[0];
    }

    List<MethodCall> sent(String channel) {
        return executor.sent(channel);
    }

    /** The arguments of the last call of method that native code sent on channel, once it comes. */
    Object awaitSent(String channel, String method) {
        waitFor(() -> last(channel, method) != null);
        return last(channel, method).arguments;
    }

    MethodCall last(String channel, String method) {
        MethodCall found = null;
        for (MethodCall call : sent(channel)) {
            if (call.method.equals(method)) found = call;
        }
        return found;
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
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
            value = errorCode;
        }

        @Override
        public void notImplemented() {
            outcome = "notImplemented";
        }
    }
}
