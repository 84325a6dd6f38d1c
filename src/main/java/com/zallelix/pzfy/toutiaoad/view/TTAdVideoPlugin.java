/*
 * Runs rewarded-video ads on request from Dart over "TTVideoAdChannel". "incentiveVideo" stores
 * the pending Result and starts AdvertLoader.loadReward. The callback then answers that Result
 * with true when the video finishes, or false on skip or error, and shows a toast for each
 * outcome. Like the other channel plugins, the static channel is created on attach and set to null
 * on detach.
 */
package com.zallelix.pzfy.toutiaoad.view;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fh.library.advert.callback.RewardLoadCallback;
import com.fh.library.advert.loader.AdvertLoader;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;

public  class TTAdVideoPlugin  implements FlutterPlugin, MethodChannel.MethodCallHandler {

    private Activity activity;
    private Context _context;

    public static String CHANNEL = "TTVideoAdChannel";
    static MethodChannel channel;

    /**
     * Holds the reply for the video now in progress. Each new call overwrites it, and a callback
     * answers whichever Result is stored at the moment it fires.
     */
    Result finishResult;

    private TTAdVideoPlugin(Activity cActivity, Context mContext) {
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
        registry.add(new TTAdVideoPlugin(cActivity, mContext));
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
        if (call.method.equals("incentiveVideo")) {
            String location = call.argument("location");
            // The Result is stored before loading starts because the callbacks reach it through
            // this field, not through a parameter.
            this.finishResult = result;
            this.createVideoAd(location);
        }
    }

    private void createVideoAd(String location) {
        AdvertLoader.get().loadReward(location, this.activity, new RewardLoadCallback() {
            @Override
            public void onFinish() {
                // true is the only positive answer. The toast tells the user that the reward has
                // been granted.
                finishResult.success(true);
                Toast.makeText(_context,"奖励已发放，功能已解锁",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSkip() {
                finishResult.success(false);
                Toast.makeText(_context,"未完成任务，无法获取奖励",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String msg) {
                finishResult.success(false);
                // The toast joins code and message with no separator, so code 5 and message "fail"
                // show as "5fail".
                Toast.makeText(_context,code+msg,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
