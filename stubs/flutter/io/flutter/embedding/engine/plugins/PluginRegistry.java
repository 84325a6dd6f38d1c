// Stand-in for Flutter's embedding: add() attaches a plugin to the engine at once, and to the
// activity when it is ActivityAware.
package io.flutter.embedding.engine.plugins;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final FlutterPlugin.FlutterPluginBinding binding;
    private final ActivityPluginBinding activityBinding;

    public PluginRegistry(Activity activity, BinaryMessenger messenger, PlatformViewRegistry viewRegistry) {
        binding = new FlutterPlugin.FlutterPluginBinding(messenger, viewRegistry);
        activityBinding = new ActivityPluginBinding(activity);
    }

    /**
     * A plugin added twice is attached twice here, unlike Flutter's engine, which skips a plugin
     * whose class is already registered.
     */
    public void add(FlutterPlugin plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
        if (plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    public void removeAll() {
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }
}
