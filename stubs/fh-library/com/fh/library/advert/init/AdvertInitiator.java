// Stand-in for the maker's ad SDK (no ad service is rebuilt): it starts for a non-empty app id and
// keeps the app's VIP answer for the loaders.
package com.fh.library.advert.init;

import android.content.Context;

import com.fh.library.advert.interfacer.VipStatusInterface;

public class AdvertInitiator {
    private static final AdvertInitiator INSTANCE = new AdvertInitiator();
    private boolean started;
    private VipStatusInterface vipStatus;

    public static AdvertInitiator get() {
        return INSTANCE;
    }

    public void initSdk(Context context, String appId, String appName, VipStatusInterface vipStatus, InitSDKCallback callback) {
        this.vipStatus = vipStatus;
        started = appId != null && !appId.isEmpty();
        if (started) {
            callback.success();
        } else {
            callback.fail(40000, "empty app id");
        }
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isUserVip() {
        return vipStatus.isUserVip();
    }

    public interface InitSDKCallback {
        void success();

        void fail(int code, String msg);
    }
}
