/*
 * Bridges the "TTActivityAdChannel" method channel to interstitial ad loading. On "activity", it
 * parses location, width and height from the call and asks AdvertLoader to load an insert ad on
 * the stored Activity. The channel is a static field shared by all instances: attaching sets it up
 * and detaching clears it, so onDetachedFromEngine must follow onAttachedToEngine.
 */
package com.zallelix.pzfy.toutiaoad.view;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fh.library.advert.callback.BaseLoadCallback;
import com.fh.library.advert.loader.AdvertLoader;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public  class TTAdActivityPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    static TTAdActivityPlugin _instance;

    private Activity activity;
    private Context _context;
    private FrameLayout container;

    public static String CHANNEL = "TTActivityAdChannel";
    /**
     * Static, so the last instance to attach owns it, and after detach it is null until the next
     * attach.
     */
    static MethodChannel channel;

    private TTAdActivityPlugin(Activity cActivity, Context mContext) {
        activity = cActivity;
        _context = mContext;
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



    public static void registerWith(PluginRegistry registry, Activity cActivity, Context mContext) {
        registry.add(new TTAdActivityPlugin(cActivity, mContext));
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Only "activity" is handled, and any other method name gets no reply at all.
        switch (call.method) {
            case "activity":
                String location = call.argument("location");
                // toString() followed by parseInt accepts an Integer or a numeric string. A double
                // such as 320.0 becomes "320.0" and throws NumberFormatException.
                int width = Integer.parseInt(call.argument("width").toString());
                int height = Integer.parseInt(call.argument("height").toString());

                this.createActivityAd(location,width,height);
                // The reply goes out as soon as loading starts, so Dart gets null whether the ad
                // later loads or fails.
                result.success(null);
                break;
        }
    }


   void createActivityAd(String location,Integer width,Integer height){
        AdvertLoader.get().loadInsert(location, this.activity, new BaseLoadCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
