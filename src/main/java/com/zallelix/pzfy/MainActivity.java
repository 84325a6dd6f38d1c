/*
 * Hosts the Flutter UI and registers the generated plugins, then the two custom bridge plugins,
 * then the H5 ad plugin on the engine. It forwards pause and resume to Umeng analytics only once
 * FlutterNativePlugin.initUmeng has set the static privacy flag. It turns file URIs from a file
 * manager result or an incoming intent into paths for FlutterNativeOpenFile.
 */
package com.zallelix.pzfy;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zallelix.pzfy.h5ad.H5AdViewFlutterPlugin;
import com.umeng.analytics.MobclickAgent;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {

    /**
     * Static so that the plugin can set it without holding the activity; it starts false in each
     * new process.
     */
    private static boolean isPrivacyAgreed = false;
    public static void setPrivacyAgreed(boolean agreed) {
        MainActivity.isPrivacyAgreed = agreed;
        Log.i("UMLog", "setPrivacyAgreed: " + agreed);
    }
    public static boolean isPrivacyAgreed() {
        return MainActivity.isPrivacyAgreed;
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        registerCustomPlugin(flutterEngine.getPlugins());
        registerH5AdSdk(flutterEngine.getPlugins());
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (isPrivacyAgreed) {
            MobclickAgent.onPause(this);
        }
        Log.i("UMLog", "onPause@MainActivity, isPrivacyAgreed=" + isPrivacyAgreed);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPrivacyAgreed) {
            MobclickAgent.onResume(this);
        }
        Log.i("UMLog", "onResume@MainActivity, isPrivacyAgreed=" + isPrivacyAgreed);
    }

    private void registerH5AdSdk(PluginRegistry plugins) {
        //注册
        H5AdViewFlutterPlugin.registerWith(plugins, this);
    }

    private void registerCustomPlugin(PluginRegistry plugins) {
        // Passes itself as both the Activity and the Context. FlutterNativePlugin relies on this
        // when it casts either one to an Activity.
        FlutterNativePlugin.registerWith(plugins, this, this);
        FlutterNativeOpenFile.registerWith(plugins, this, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled pick, is ignored.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            //文件管理器
            case 1:
                // Request code 1 is the file manager pick. The chosen URI is resolved to a file
                // path and handed to FlutterNativeOpenFile.
                Uri fileUri = data.getData();
                String realPath = FileUtils.getRealFilePath(this, fileUri);
                FlutterNativeOpenFile.selectedFile(realPath);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getIntent still returns the launch intent here, because onNewIntent does not call
        // setIntent.
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        if (intent == null) return;

        // Only intents that carry a data URI change startWithFile; otherwise the previous value
        // stays.
        if (intent.getData() != null) {
            FlutterNativeOpenFile.startWithFile = FileUtils.getRealFilePath(this, intent.getData());
        }
    }
}
