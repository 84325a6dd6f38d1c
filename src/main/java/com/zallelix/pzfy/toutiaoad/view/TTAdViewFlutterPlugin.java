/*
 * When attached to an engine, registers a factory for the view type "plugins.fanghe.top/TTAdView"
 * that creates TTAdViews with the engine's messenger. The constructor is private, so registerWith
 * must be called first to supply the Activity that the factory passes to every ad view.
 */
package com.zallelix.pzfy.toutiaoad.view;

import android.app.Activity;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class TTAdViewFlutterPlugin implements FlutterPlugin {
    private Activity activity;

    private TTAdViewFlutterPlugin(Activity activity) {
        this.activity = activity;
    }

    public static void registerWith(PluginRegistry registry, Activity activity) {
        registry.add(new TTAdViewFlutterPlugin(activity));
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        binding.getPlatformViewRegistry().registerViewFactory("plugins.fanghe.top/TTAdView", new TTAdViewFactory(binding.getBinaryMessenger(), activity));

    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    }


}
