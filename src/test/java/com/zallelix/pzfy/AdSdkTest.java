/*
 * Drives registerTTAdSdk on the bridge channel against a local AdServer and checks how each run
 * ends: advertLibSuccess with the list stored and the SDK started, or advertLibError or
 * getAdvertListError with the reason. Each test has a fresh server and activity, and between
 * registrations it changes the server's advertList and status fields to steer the outcome.
 */
package com.zallelix.pzfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fh.library.advert.init.AdvertInitiator;
import com.fh.library.tools.database.DataBaseLoader;
import com.fh.library.tools.net.model.AdvertModel;
import com.google.gson.JsonParser;

import io.flutter.plugin.common.MethodCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** registerTTAdSdk against an ad server. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    private AdServer server;
    private Dart dart;

    @Before
    public void start() throws IOException {
        server = new AdServer();
        dart = Dart.start();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void registerFetchesStoresAndStartsTheAdSdk() {
        assertEquals("advertLibSuccess", dart.register(server.url(), "false").method);

        // The list reaches Dart as a JSON string, and comparing parsed trees ignores differences
        // in whitespace and key order against the served file.
        Object adList = dart.awaitSent("AndroidBridgeChannel", "getAdList");
        assertEquals(JsonParser.parseString(server.advertList), JsonParser.parseString((String) adList));
        // The stored app id must be the one in the served list's appid record.
        assertEquals("5001121", DataBaseLoader.getAdvertAppId().getAdvert_param_0());
        assertFalse(AdvertInitiator.get().isUserVip());
        assertNotNull(dart.activity.getFlutterEngine().getPlatformViewRegistry().getFactory("plugins.fanghe.top/TTAdView"));
        // A channel with a handler leaves an unknown method unanswered; one without says notImplemented.
        assertNull(dart.call("TTVideoAdChannel", "none", null).outcome);
        assertNull(dart.call("TTActivityAdChannel", "none", null).outcome);
    }

    @Test
    public void aListWithNoAppIdRecordIsAnError() {
        // An empty list has no appid record, so the SDK never starts and the error reports the
        // null model.
        server.advertList = "[]";
        MethodCall end = dart.register(server.url(), "false");
        assertEquals("advertLibError", end.method);
        assertEquals("model == null", end.arguments);

        // A list holding only a card record fails the same way, because only an appid record
        // supplies the app id.
        server.advertList = "[{\"advert_type\": \"card\", \"advert_location\": \"card\"}]";
        end = dart.register(server.url(), "false");
        assertEquals("advertLibError", end.method);
        assertEquals("model == null", end.arguments);
    }

    @Test
    public void theAppIdRecordMustBeOpenAndHoldAnId() {
        // The appid record is found, but its location does not mark ads as open, so registration
        // stops before the SDK starts; the "true" VIP answer is still in effect.
        server.advertList = "[{\"advert_type\": \"appid\", \"advert_location\": \"closed\", \"advert_param_0\": \"5001121\"}]";
        MethodCall end = dart.register(server.url(), "true");
        assertEquals("advertLibError", end.method);
        assertEquals("isOpenAdvert.get() == false", end.arguments);
        assertTrue(AdvertInitiator.get().isUserVip());

        // OPEN passes the open check, and the empty id then makes the SDK's init fail, with the
        // fail code following the prefix.
        server.advertList = "[{\"advert_type\": \"appid\", \"advert_location\": \"OPEN\", \"advert_param_0\": \"\"}]";
        end = dart.register(server.url(), "false");
        assertEquals("advertLibError", end.method);
        assertTrue(((String) end.arguments).startsWith("fail() code : "));
    }

    @Test
    public void aFailedFetchIsAnErrorAndLeavesNoStoredList() {
        assertEquals("advertLibSuccess", dart.register(server.url(), "false").method);

        // After a 500 answer, no list remains stored, even though the first registration stored
        // one.
        server.status = 500;
        assertEquals("getAdvertListError", dart.register(server.url(), "false").method);
        assertTrue(LitePal.findAll(AdvertModel.class).isEmpty());

        // Port 1 on loopback normally refuses the connection, so a network failure ends the same
        // way as an HTTP error.
        assertEquals("getAdvertListError", dart.register("http://127.0.0.1:1/", "false").method);
    }
}
