/*
 * Shows a web page (a TabView built from the creation params) as a Flutter platform view and gives
 * each instance its own method channel, named with the platform view id. The constructor reads
 * "url", "userId" and "webSite" from the params, and a missing key throws NullPointerException
 * from toString(). Calls coming in from Dart are ignored. adViewActions pushes an action type to
 * Dart, and dispose only detaches the channel handler.
 */
package com.zallelix.pzfy.h5ad;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fh.library.webview.h5.ParamsModel;
import com.fh.library.webview.h5.TabView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class H5AdView implements PlatformView, MethodChannel.MethodCallHandler {
    private final MethodChannel methodChannel;
    private View layout;
    H5AdView(Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        // The id suffix keeps several views on screen apart, so the Dart side must open the
        // channel with the same id.
        methodChannel =  new MethodChannel(messenger, "plugins.fanghe.top/H5AdView_" + id);
        methodChannel.setMethodCallHandler(this);

        String url = params.get("url").toString();
        String userId = params.get("userId").toString();
        String webSite = params.get("webSite").toString();

        layout = new TabView(activity,activity,new ParamsModel(
                url, "getUserInfoFromAndroid",userId , webSite, true
        ));
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public void dispose() {
        // Only the handler is cleared, so the TabView in layout stays as it is.
        methodChannel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
    }

    void adViewActions(String actionType){
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("actionType", actionType);
        // The reply from Dart is taken and dropped, so the caller never learns whether Dart
        // handled the action.
        methodChannel.invokeMethod("H5AdViewActions", arguments, new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object o) {
            }

            @Override
            public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

            }

            @Override
            public void notImplemented() {

            }
        });
    }

}
