/*
 * Builds the native side of each TT ad platform view. Every create call makes a new TTAdView from
 * the activity and messenger given at construction, plus the creation arguments the standard codec
 * decoded.
 */
package com.zallelix.pzfy.toutiaoad.view;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Builds a TTAdView for each "plugins.fanghe.top/TTAdView" platform view, with the plugin's
 * activity and the creation params.
 */
public class TTAdViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;
    private final Activity activity;

    public TTAdViewFactory(BinaryMessenger messenger, Activity activity) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
        this.activity = activity;
    }

    /**
     * AdViewTest puts type, location, width, height and userId in this map; a value that is not a
     * map throws ClassCastException at the cast.
     */
    @SuppressWarnings("unchecked")
    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new TTAdView(activity, messenger, viewId, (Map<String, Object>) args);
    }
}
