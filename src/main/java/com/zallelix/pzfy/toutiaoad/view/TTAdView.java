/*
 * A Flutter platform view that fills its own FrameLayout with one kind of ad, picked by the "type"
 * creation param: splash, banner, quit (an insert ad) or card. Each view talks to Dart on
 * "plugins.fanghe.top/TTAdView_<id>". The ad callbacks report back over that channel under method
 * names that depend on the ad kind. Calls from Dart are ignored, and dispose only detaches the
 * handler, leaving the container and its ads in place.
 */
package com.zallelix.pzfy.toutiaoad.view;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fh.library.advert.callback.BaseLoadCallback;
import com.fh.library.advert.loader.AdvertLoader;
import com.fh.xbanner.FhBanner;
import com.fh.xbanner.FhBannerLoader;
import com.fh.xbanner.callback.CardShowCallback;
import com.fh.xbanner.callback.InnerPageCallBack;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class TTAdView implements PlatformView, MethodChannel.MethodCallHandler {
    private final MethodChannel methodChannel;
    private Activity activity;

    private FrameLayout container;
    TTAdView(Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        this.activity = activity;
        // container is always null at this point in the constructor, so the container is always
        // created here.
        if (container == null) {
            container = new FrameLayout(activity);
        }
        // Set up before the switch below, so every ad callback that calls methodChannel finds it
        // already assigned.
        methodChannel =  new MethodChannel(messenger, "plugins.fanghe.top/TTAdView_" + id);
        methodChannel.setMethodCallHandler(this);

        String type = params.get("type").toString();
        String location = params.get("location").toString();
        // Numbers arrive as objects and are parsed from their text form. A Dart double such as
        // 300.0 becomes "300.0" and throws NumberFormatException, and a missing key throws
        // NullPointerException.
        Integer width = Integer.parseInt(params.get("width").toString());
        Integer height = Integer.parseInt(params.get("height").toString());
        // A type that matches no case loads no ad and leaves the view as an empty container.
        switch (type) {
            case "splashAd":
                this.createSplashAd(location,width,height);
                break;
            case "bannerAd":
                this.createBannerAd(location,width,height);
                break;
            case "quitAd":
                this.createQuitAd(location,width,height);
                break;
            case "cardAd":
                // userId is read only for card ads, so the other types can leave it out of the
                // params.
                String userId = params.get("userId").toString();
                this.createCardAd(location,width,height,userId);
                break;
        }


    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void dispose() {
        methodChannel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
    }


    private void createSplashAd(String location,Integer width,Integer height){

        // Both outcomes go out through adViewActions. A normal finish is reported as
        // "onAdTimeOver" and any load error as "onAdSkip", so Dart can close the splash in either
        // case.
        AdvertLoader.get().loadSplash(location, this.activity, container, new BaseLoadCallback() {
            @Override
            public void onFinish() {
                Log.d("[csj] ", "showOpenAdvert onFinish()");
                adViewActions("onAdTimeOver");
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("[csj] ", "showOpenAdvert onError() errorCode : " + code + " ; errorMsg : " + msg);
                adViewActions("onAdSkip");
            }
        });
    }

    /**
     * Sends "TTAdViewActions" with a single "actionType" entry and discards whatever Dart answers.
     */
    void adViewActions(String actionType){
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("actionType", actionType);
        methodChannel.invokeMethod("TTAdViewActions", arguments, new Result() {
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

    void createQuitAd(String location,Integer width,Integer height){
        // The insert ad loads against the Activity, not the container, and both callbacks are
        // empty, so Dart hears nothing about the result.
        AdvertLoader.get().loadInsert(location, this.activity, new BaseLoadCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    void createBannerAd(String location,Integer width,Integer height){

        // The banner renders inside container. Its finish callback tells Dart "TTBannerAdClose"
        // with the location, so Dart can remove the view.
        AdvertLoader.get().loadBanner(location, this.activity, container, new BaseLoadCallback() {
            @Override
            public void onFinish() {
                Map<String, Object> arguments = new HashMap<>();
                arguments.put("location", location);
                methodChannel.invokeMethod("TTBannerAdClose", arguments);
            }

            @Override
            public void onError(int code, String msg) {
                Map<String, Object> arguments = new HashMap<>();
                arguments.put("location", location);
                // Dart receives the bare error message string here, not a map with the location.
                methodChannel.invokeMethod("TTBannerAdOnError", msg);
            }
        });

    }

    void createCardAd(@NonNull String location, Integer width, Integer height, String userId){
        // The card banner is added to container first and then set up by FhBannerLoader with the
        // userId. After that, its show callback reports size changes and emptying to Dart, keyed
        // by location.
        FhBanner banner = new FhBanner(this.activity);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // A newly created banner that is not yet attached may have no layout params, so the
        // fallback is full width with content height.
        if (layoutParams == null){
            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        Log.d("testLayoutParams", "TTAdView() , banner layoutParams = " + layoutParams);
        // Keeps the card pinned to the bottom center of the container when its height is less than
        // the view's.
        layoutParams.gravity = Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL;
        container.addView(banner,layoutParams);
        FhBannerLoader.get().initBanner(location, banner, this.activity, userId, new InnerPageCallBack() {
            @Override
            public void goInnerPage(String url, String extras) {
            }

        });
        banner.setShowCallback(new CardShowCallback() {
            @Override
            public void onUpdate(int width, int height) {

                Map<String, Object> arguments = new HashMap<>();
                arguments.put("location", location);
                // Only the location goes to Dart. The new width and height appear only in the log.
                methodChannel.invokeMethod("CardUpdate", arguments);
                Log.d("testLayoutParams", "size 更新 ，现在尺寸 ： [ " + width + " * " + height + " ]");
            }

            @Override
            public void onEmpty() {
                Map<String, Object> arguments = new HashMap<>();
                arguments.put("location", location);
                // An empty card is reported as "CardAdClose", which lets Dart drop the view.
                methodChannel.invokeMethod("CardAdClose", arguments);
                Log.d("testLayoutParams", "清空卡片");
            }
        });



    }

}
