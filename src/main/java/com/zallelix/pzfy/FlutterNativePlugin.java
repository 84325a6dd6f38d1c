/*
 * Bridges a Flutter method channel named "AndroidBridgeChannel" to native Android work: it looks
 * up the app channel name, sets up Umeng analytics, clears app data, reports screen density,
 * fetches the OAID and starts the ad SDK. MainActivity creates the one instance through
 * registerWith, which keeps the registry in a static field. The engine then calls
 * onAttachedToEngine, which creates the static channel that every reply and event goes through. Ad
 * setup runs as a chain: registerTTAdSdk sets the host, fetches app config and then fetches the ad
 * list whether that fetch succeeds or fails. It then stores the list with LitePal, starts the ad
 * SDK and reports each outcome to Dart by channel method name.
 */
package com.zallelix.pzfy;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fh.library.advert.init.AdvertInitiator;
import com.fh.library.advert.interfacer.VipStatusInterface;
import com.fh.library.config.FhLibConfig;
import com.fh.library.config.FhLibInit;
import com.fh.library.tools.callback.Callback;
import com.fh.library.tools.database.DataBaseLoader;
import com.fh.library.tools.net.FhNetLoader;
import com.fh.library.tools.net.model.AdvertModel;
import com.fh.library.tools.net.model.FreeTimeModel;
import com.google.gson.Gson;
import com.zallelix.pzfy.toutiaoad.view.TTAdActivityPlugin;
import com.zallelix.pzfy.toutiaoad.view.TTAdVideoPlugin;
import com.zallelix.pzfy.toutiaoad.view.TTAdViewFlutterPlugin;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.litepal.LitePal;

public class FlutterNativePlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler, VipStatusInterface {

    public static String CHANNEL = "AndroidBridgeChannel";
    static FlutterNativePlugin _instance;
    /**
     * Static and shared by every asynchronous callback below; it is replaced on each engine attach
     * and is null after onDetachedFromEngine.
     */
    static MethodChannel channel;
    /**
     * Kept so that registerTTAdSdk can register the ad view plugins later, when Dart asks for it,
     * rather than at startup.
     */
    static PluginRegistry _registrar;
    private Context _context;
    private FlutterActivity activity;
    /**
     * Kept as a string from the Dart "isVip" argument; isUserVip counts only exactly "true" as
     * VIP, so null, "TRUE" or a missing argument mean non-VIP.
     */
    private String isVip = "false";

    /**
     * Private, so instances come only from registerWith; the cast throws ClassCastException if the
     * given Activity is not a FlutterActivity.
     */
    private FlutterNativePlugin(Activity mainActivity, Context mainContext) {
        this.activity = (FlutterActivity) mainActivity;
        _context = mainContext;
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler(this);
    }

    public static void registerWith(PluginRegistry registrar, Activity mainActivity, Context mainContext) {
        _registrar = registrar;
        registrar.add(new FlutterNativePlugin(mainActivity, mainContext));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {

        if (call.method.equals("getAndroidChannel")) {  // 返回渠道名
            result.success(PackageUtil.getChannelName(_context, "UMENG_CHANNEL"));
        } else if (call.method.equals("getDeviceInfo")) {

        } else if (call.method.equals("createDoc")) {

        } else if (call.method.equals("initUmeng")) {
            String umeng = call.argument("umengValue");
            initUmeng(umeng);
        } else if (call.method.equals("registerTTAdSdk")) { //注册穿山甲
            String hostUrl = call.argument("hostUrl");
            // Stored before registerTTAdSdk so that isUserVip already has the Dart value when the
            // ad SDK is started and queries this object.
            this.isVip = call.argument("isVip");
            registerTTAdSdk(hostUrl);
        } else if (call.method.equals("clearApplicationUserData")) {
            // Uses the activity rather than _context to reach the system service.
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            am.clearApplicationUserData();
        } else if (call.method.equals("getDensity")) {
            float density = _context.getResources().getDisplayMetrics().density;

            // The density goes out as a string, so a density of 2.75 reaches Dart as "2.75".
            channel.invokeMethod("getDensityResult", "" + density);
        } else if (call.method.equals("getUmengKey")) { //获取友盟key
            // The OAID arrives asynchronously. The callback stores it with FhLibInit.setUmKey and
            // then posts the channel call to the UI thread. The cast of _context to Activity holds
            // because MainActivity passes itself as the context.
            UMConfigure.getOaid(_context, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    Log.e("getUmengKey", "getUmengKey :" + oaid);
                    FhLibInit.setUmKey(oaid);
                    ((Activity) _context).runOnUiThread(() -> {
                        channel.invokeMethod("getUmengKeyResult", oaid);
                    });

                }
            });
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Removes the handler before dropping the static reference, so no call reaches this
        // instance after detach.
        channel.setMethodCallHandler(null);
        channel = null;
    }


    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        Log.e("onAttachedToActivity", "onAttachedToActivity");
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivity() {

    }

    private void initUmeng(String umeng) {
        // preInit and init both get the same key and the channel name read from the
        // "UMENG_CHANNEL" entry.
        UMConfigure.preInit(_context, umeng, PackageUtil.getChannelName(_context, "UMENG_CHANNEL"));
        UMConfigure.init(_context, umeng, PackageUtil.getChannelName(_context, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        Log.i("UMLog", "UMConfigure.init@MainApplication");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // Setting this flag makes MainActivity start forwarding onPause and onResume to
        // MobclickAgent.
        MainActivity.setPrivacyAgreed(true);
        Log.i("UMLog", "initUmeng completed, privacy agreed");
    }

    private void registerTTAdSdk(String baseURL) {
        // The host is written before initAdvertEnv starts its requests.
        FhLibConfig.ADV_HOST = baseURL;
        initAdvertEnv();
        // The three ad plugins are registered on the stored registry each time Dart calls
        // registerTTAdSdk.
        TTAdViewFlutterPlugin.registerWith(_registrar, activity);
        TTAdVideoPlugin.registerWith(_registrar, activity, activity);
        TTAdActivityPlugin.registerWith(_registrar, activity, activity);
    }

    private void initAdvertEnv() {
        // getAdvertList runs on both success and error, so a failed config fetch does not stop ad
        // loading.
        FhNetLoader.getAppConfig(new Callback<FreeTimeModel>() {
            @Override
            public void onSuccess(FreeTimeModel freeTimeModel) {
                Log.d("AdvertLib", " getAppConfig onSuccess(),  FreeTimeModel = " + freeTimeModel);
                getAdvertList();
            }

            @Override
            public void onError(String msg) {
                getAdvertList();
                Log.e("AdvertLib", "getAppConfig() onError : " + msg);
            }
        });
    }

    private void getAdvertList() {
        Log.d("AdvertLib", "getAdvertList");
        // Cached ads are deleted before the fetch, so a failed fetch leaves the table empty rather
        // than holding older entries.
        LitePal.deleteAll(AdvertModel.class);
        FhNetLoader.getAdvertList(new Callback<List<AdvertModel>>() {
            @Override
            public void onSuccess(List<AdvertModel> model) {
                Log.d("AdvertLib", "getAdvertList onSuccess() :" + model);
                // A null or empty list is reported to Dart as advertLibError, and nothing is
                // saved.
                if (model == null || model.isEmpty()) {
                    channel.invokeMethod("advertLibError", "model == null");
                    return;
                }

                String modelJson = new Gson().toJson(model);
                Log.d("AdvertLib", "modelJson : " + modelJson);
                // Dart receives the whole list as JSON before it is saved and before the SDK
                // starts.
                channel.invokeMethod("getAdList", modelJson);

                LitePal.saveAll(model);

                // The app id record is read back from the database after saveAll. If none is
                // found, Dart gets the same advertLibError message as for an empty list.
                AdvertModel advertAppId = DataBaseLoader.getAdvertAppId();
                if (advertAppId == null) {
                    channel.invokeMethod("advertLibError", "model == null");
                    return;
                }

                AtomicBoolean isOpenAdvert = new AtomicBoolean(false);
                // The location is compared ignoring case, so "OPEN" also counts. When it is not
                // open, the SDK is still initialized, but on success Dart gets advertLibError
                // instead of advertLibSuccess.
                isOpenAdvert.set(advertAppId.getAdvert_location().equalsIgnoreCase("open"));

                activity.runOnUiThread(() -> {
                    // advert_param_0 of the app id record is passed as the SDK id, and this object
                    // is passed as the VipStatusInterface.
                    AdvertInitiator.get().initSdk(_context, advertAppId.getAdvert_param_0(), FhLibInit.getAppName(), FlutterNativePlugin.this, new AdvertInitiator.InitSDKCallback() {
                        @Override
                        public void success() {
                            Log.d("AdvertLib", "success()");
                            activity.runOnUiThread(() -> {
                                if (!isOpenAdvert.get()) {
                                    channel.invokeMethod("advertLibError", "isOpenAdvert.get() == false");
                                    return;
                                }
                                channel.invokeMethod("advertLibSuccess", "");
                            });
                        }

                        @Override
                        public void fail(int code, String msg) {
                            Log.e("AdvertLib", "fail() code : " + code + " ; message : " + msg);
                            // Unlike success(), this reports on the calling thread without posting
                            // to the UI thread.
                            channel.invokeMethod("advertLibError", "fail() code : " + code + " ; message : " + msg);
                        }
                    });
                });

            }

            @Override
            public void onError(String msg) {
                Log.e("AdvertLib", "advertLibError() :" + msg);
                // A failed list fetch is reported under its own name, getAdvertListError, separate
                // from advertLibError.
                channel.invokeMethod("getAdvertListError", msg);
            }
        });
    }

    @Override
    public boolean isUserVip() {
        // Calling equals on the literal avoids a NullPointerException when isVip is null.
        return "true".equals(this.isVip);
    }
}
