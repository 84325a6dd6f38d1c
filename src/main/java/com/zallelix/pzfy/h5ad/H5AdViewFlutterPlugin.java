/*
 * When attached to an engine, registers a factory for the view type "plugins.fanghe.top/H5AdView"
 * that builds H5AdViews with the engine's messenger. The constructor is private, so registerWith
 * is the only way in, and it fixes the Activity that every view will use.
 */
package com.zallelix.pzfy.h5ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class H5AdViewFlutterPlugin implements FlutterPlugin {
    private Activity activity;

    private H5AdViewFlutterPlugin(Activity activity) {
        this.activity = activity;
    }

    public static void registerWith(PluginRegistry registry, Activity activity) {
        registry.add(new H5AdViewFlutterPlugin(activity));
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        binding.getPlatformViewRegistry().registerViewFactory("plugins.fanghe.top/H5AdView", new H5AdViewFactory(binding.getBinaryMessenger(), activity));

    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    }


}
