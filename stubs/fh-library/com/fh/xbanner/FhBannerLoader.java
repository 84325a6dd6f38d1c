// Stand-in for the maker's card ad loader (no ad service is rebuilt): once the caller has
// returned, a location in the stored ad list fills the banner with a placeholder card and reports
// its size; otherwise, or for a VIP user, the banner is reported empty.
package com.fh.xbanner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fh.library.advert.init.AdvertInitiator;
import com.fh.library.advert.loader.AdvertLoader;
import com.fh.xbanner.callback.InnerPageCallBack;

public class FhBannerLoader {
    private static final FhBannerLoader INSTANCE = new FhBannerLoader();

    public static FhBannerLoader get() {
        return INSTANCE;
    }

    public void initBanner(String location, FhBanner banner, Activity activity, String userId, InnerPageCallBack innerPage) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdvertInitiator.get().isStarted() || AdvertInitiator.get().isUserVip() || !AdvertLoader.isListed(location)) {
                banner.showCallback.onEmpty();
                return;
            }
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = width / 4;
            banner.addView(AdvertLoader.placeholder(activity), width, height);
            banner.showCallback.onUpdate(width, height);
        });
    }
}
