// Stand-in for the maker's ad SDK (no ad service is rebuilt): an ad location in the stored list
// shows a placeholder ad, a solid view with the word AD; a VIP user gets no ad.
package com.fh.library.advert.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fh.library.advert.callback.BaseLoadCallback;
import com.fh.library.advert.callback.RewardLoadCallback;
import com.fh.library.advert.init.AdvertInitiator;
import com.fh.library.tools.net.model.AdvertModel;

import org.litepal.LitePal;

public class AdvertLoader {
    private static final AdvertLoader INSTANCE = new AdvertLoader();

    public static AdvertLoader get() {
        return INSTANCE;
    }

    public void loadSplash(String location, Activity activity, ViewGroup container, BaseLoadCallback callback) {
        show(location, activity, container, callback);
    }

    public void loadBanner(String location, Activity activity, ViewGroup container, BaseLoadCallback callback) {
        show(location, activity, container, callback);
    }

    public void loadInsert(String location, Activity activity, BaseLoadCallback callback) {
        show(location, activity, null, callback);
    }

    public void loadReward(String location, Activity activity, RewardLoadCallback callback) {
        show(location, activity, null, callback);
    }

    /** Shows the ad in container, or over the activity (a tap closes it) when there is none. */
    private void show(String location, Activity activity, ViewGroup container, BaseLoadCallback callback) {
        if (!AdvertInitiator.get().isStarted()) {
            callback.onError(40001, "ad SDK not started");
            return;
        }
        if (AdvertInitiator.get().isUserVip()) {
            callback.onFinish();
            return;
        }
        if (!isListed(location)) {
            callback.onError(40002, "no advert at " + location);
            return;
        }
        View ad = placeholder(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (container != null) {
            container.addView(ad, params);
        } else {
            ad.setOnClickListener(v -> ((ViewGroup) v.getParent()).removeView(v));
            activity.addContentView(ad, params);
        }
        callback.onFinish();
    }

    /** Whether the stored ad list has a record at location. */
    public static boolean isListed(String location) {
        for (AdvertModel model : LitePal.findAll(AdvertModel.class)) {
            if (location.equals(model.getAdvert_location())) {
                return true;
            }
        }
        return false;
    }

    public static TextView placeholder(Context context) {
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextSize(24);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0x3f, 0x51, 0xb5));
        ad.setGravity(Gravity.CENTER);
        return ad;
    }
}
