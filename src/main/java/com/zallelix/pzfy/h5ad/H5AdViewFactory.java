/*
 * Builds the native side of each H5 ad platform view. Every create call passes the creation
 * arguments, decoded by the standard message codec, together with the messenger and activity fixed
 * at construction, to a new H5AdView.
 */
package com.zallelix.pzfy.h5ad;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Builds an H5AdView for each "plugins.fanghe.top/H5AdView" platform view, with the plugin's
 * activity and the creation params.
 */
public class H5AdViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;
    private final Activity activity;

    public H5AdViewFactory(BinaryMessenger messenger, Activity activity) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
        this.activity = activity;
    }

    /**
     * The cast assumes Dart sends a map of creation params, as FileTest does with url, userId and
     * webSite; a value that is not a map throws ClassCastException here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new H5AdView(activity, messenger, viewId, (Map<String, Object>) args);
    }
}
