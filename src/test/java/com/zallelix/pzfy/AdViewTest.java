/*
 * Checks each ad view type, and the video and interstitial channels, once registerTTAdSdk has
 * stored the served list. Views are built straight from the TT platform view factory with a new id
 * each time. Whatever a view tells Dart is read from its own channel, named after that id. Ads
 * show up as TextViews reading AD, either inside the view or added to the activity's content
 * frame.
 */
package com.zallelix.pzfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.flutter.plugin.common.MethodCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Ad views and ad channels, after the ad list is stored. */
@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
    private AdServer server;
    private Dart dart;
    private int viewId;

    @Before
    public void start() throws IOException {
        server = new AdServer();
        dart = Dart.start();
        // Every test starts with the list stored and a non-VIP user, so the location alone decides
        // whether an ad shows.
        assertEquals("advertLibSuccess", dart.register(server.url(), "false").method);
    }

    @After
    public void stop() {
        server.close();
    }

    private ViewGroup adView(String type, String location) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("location", location);
        params.put("width", 320);
        params.put("height", 100);
        params.put("userId", "u1");
        // Views are created without going through Dart; viewId is incremented first so each view
        // gets its own channel, whose name sentOnView rebuilds.
        return (ViewGroup) dart.activity.getFlutterEngine().getPlatformViewRegistry()
                .getFactory("plugins.fanghe.top/TTAdView").create(dart.activity, ++viewId, params).getView();
    }

    private MethodCall sentOnView() {
        // The view reports asynchronously, so this waits until its channel has a call and then
        // reads the first one.
        Dart.waitFor(() -> !dart.sent("plugins.fanghe.top/TTAdView_" + viewId).isEmpty());
        return dart.sent("plugins.fanghe.top/TTAdView_" + viewId).get(0);
    }

    private int adsOverTheActivity() {
        // Ads without a container are added to the content frame, so its child count is the number
        // of those ads.
        return ((ViewGroup) dart.activity.findViewById(android.R.id.content)).getChildCount();
    }

    private static boolean isAd(View view) {
        return view instanceof TextView && "AD".contentEquals(((TextView) view).getText());
    }

    @Test
    public void splashShowsTheAdThenTimesOverOrSkips() {
        ViewGroup view = adView("splashAd", "splash");
        assertTrue(isAd(view.getChildAt(0)));
        // The listed splash location shows the ad and then reports time over; an unlisted location
        // is reported as a skip rather than an error.
        assertEquals(Collections.singletonMap("actionType", "onAdTimeOver"), sentOnView().arguments);

        adView("splashAd", "nowhere");
        assertEquals(Collections.singletonMap("actionType", "onAdSkip"), sentOnView().arguments);
    }

    @Test
    public void bannerClosesOrReportsItsError() {
        assertTrue(isAd(adView("bannerAd", "banner").getChildAt(0)));
        MethodCall close = sentOnView();
        assertEquals("TTBannerAdClose", close.method);
        // A shown banner reports a close with its location, while an unlisted one passes the SDK's
        // error message as the argument.
        assertEquals(Collections.singletonMap("location", "banner"), close.arguments);

        adView("bannerAd", "nowhere");
        MethodCall error = sentOnView();
        assertEquals("TTBannerAdOnError", error.method);
        assertEquals("no advert at nowhere", error.arguments);
    }

    @Test
    public void quitAdShowsOverTheActivity() {
        // The quit ad puts nothing in the platform view and goes over the activity instead.
        assertEquals(0, adView("quitAd", "quit").getChildCount());
        assertEquals(1, adsOverTheActivity());
    }

    @Test
    public void cardUpdatesAtTheBottomCentreOrCloses() {
        ViewGroup view = adView("cardAd", "card");
        // The card view wraps the ad in an inner frame pinned to the bottom centre and reports
        // CardUpdate with its location.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) view.getChildAt(0).getLayoutParams()).gravity);
        MethodCall update = sentOnView();
        assertEquals("CardUpdate", update.method);
        assertEquals(Collections.singletonMap("location", "card"), update.arguments);
        assertTrue(isAd(((ViewGroup) view.getChildAt(0)).getChildAt(0)));

        adView("cardAd", "nowhere");
        MethodCall close = sentOnView();
        assertEquals("CardAdClose", close.method);
        assertEquals(Collections.singletonMap("location", "nowhere"), close.arguments);
    }

    @Test
    public void rewardedVideoRewardsOnlyAListedLocationOrAVip() {
        // A listed location answers true, shows the reward toast and puts the video over the
        // activity.
        assertEquals(true, dart.call("TTVideoAdChannel", "incentiveVideo", Collections.singletonMap("location", "reward")).value);
        assertEquals("奖励已发放，功能已解锁", ShadowToast.getTextOfLatestToast());
        assertEquals(1, adsOverTheActivity());

        assertEquals(false, dart.call("TTVideoAdChannel", "incentiveVideo", Collections.singletonMap("location", "nowhere")).value);
        // An unlisted location answers false, and the toast shows the error code followed by the
        // message.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("\\d+no advert at nowhere"));

        // After re-registering as a VIP, the loader finishes without showing anything, so any
        // location answers true and the ad count stays at one.
        dart.register(server.url(), "true");
        assertEquals(true, dart.call("TTVideoAdChannel", "incentiveVideo", Collections.singletonMap("location", "nowhere")).value);
        assertEquals(1, adsOverTheActivity());
    }

    @Test
    public void interstitialShowsOnlyForAListedLocation() {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("location", "nowhere");
        arguments.put("width", 300);
        arguments.put("height", 400);
        dart.call("TTActivityAdChannel", "activity", arguments);
        // An unlisted interstitial adds nothing over the activity.
        assertEquals(0, adsOverTheActivity());

        arguments.put("location", "insert");
        // A listed interstitial answers success, and its ad becomes the first child of the content
        // frame.
        assertEquals("success", dart.call("TTActivityAdChannel", "activity", arguments).outcome);
        assertTrue(isAd(((ViewGroup) dart.activity.findViewById(android.R.id.content)).getChildAt(0)));
    }
}
