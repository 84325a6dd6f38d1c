package com.zallelix.pzfy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Bridge for files over the "OpenFileChannel" method channel: it opens the file manager, and it
 * tells Dart which file the app was opened with.
 */
public class FlutterNativeOpenFile implements FlutterPlugin, MethodChannel.MethodCallHandler {

    public static String CHANNEL = "OpenFileChannel";
    /**
     * The path of the file the app was opened with; MainActivity sets it from the intent's data.
     */
    public static String startWithFile;
    /**
     * Static so that selectedFile can reach it without an instance. It is null before
     * onAttachedToEngine and after onDetachedFromEngine.
     */
    static MethodChannel channel;
    private Activity activity;

    private FlutterNativeOpenFile(Activity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Adding the plugin to the registry attaches it, which calls onAttachedToEngine.
     */
    public static void registerWith(PluginRegistry registrar, Activity mainActivity, Context mainContext) {
        registrar.add(new FlutterNativeOpenFile(mainActivity));
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Neither selectFile nor an unknown method ever answers result. The picked path reaches
        // Dart later as a selectFileResult call.
        if (call.method.equals("selectFile")) { // 打开文件管理器，结果回到 MainActivity.onActivityResult
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // FileTest expects request code 1.
            activity.startActivityForResult(intent, 1);
        } else if (call.method.equals("getStartWithFile")) {
            // This is null when the app was not opened with a file.
            result.success(startWithFile);
        }
    }

    /**
     * Called by MainActivity with the path of the file picked in the file manager.
     */
    static void selectedFile(String path) {
        // This needs the plugin attached, since channel is null otherwise. Like every
        // MethodChannel call, it must run on the main thread.
        channel.invokeMethod("selectFileResult", path);
    }
}
