/*
 * Calls AndroidBridgeChannel methods on a fresh activity and checks either the direct reply or the
 * call sent back to Dart. The privacy flag lives in static state, so it is cleared before each
 * test to start as a new process would.
 */
package com.zallelix.pzfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The calls on AndroidBridgeChannel. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private static final String BRIDGE = "AndroidBridgeChannel";
    private Dart dart;

    @Before
    public void start() {
        MainActivity.setPrivacyAgreed(false); // a new process
        dart = Dart.start();
    }

    @Test
    public void channelNameIsTheManifestsUmengChannel() {
        assertEquals("official", dart.call(BRIDGE, "getAndroidChannel", null).value);
    }

    @Test
    public void unknownMethodGetsNoReply() {
        // A null outcome means no handler answered, and the empty sent list shows that nothing was
        // sent back either.
        Dart.Reply reply = dart.call(BRIDGE, "noSuchMethod", null);
        assertNull(reply.outcome);
        assertTrue(dart.sent(BRIDGE).isEmpty());
    }

    @Test
    public void initUmengOpensThePrivacyGate() {
        // Pausing and resuming before consent must leave the flag unset; once initUmeng sets it,
        // the same cycle runs again along the consented path.
        dart.controller.pause().resume();
        assertFalse(MainActivity.isPrivacyAgreed());

        dart.call(BRIDGE, "initUmeng", Collections.singletonMap("umengValue", "5f0000000000000000000000"));
        assertTrue(MainActivity.isPrivacyAgreed());
        dart.controller.pause().resume(); // now through MobclickAgent
    }

    @Test
    public void umengKeyIsSentBackAsTheOaid() {
        dart.call(BRIDGE, "getUmengKey", null);
        // The key returns as a separate getUmengKeyResult call, not as the reply, and carries null
        // here.
        assertNull(dart.awaitSent(BRIDGE, "getUmengKeyResult"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void densityIsSentBackAsText() {
        dart.call(BRIDGE, "getDensity", null);
        // The xxhdpi qualifier gives density 3, which comes back as the text of the float.
        assertEquals("3.0", dart.awaitSent(BRIDGE, "getDensityResult"));
    }

    @Test
    public void clearApplicationUserDataClearsIt() {
        dart.call(BRIDGE, "clearApplicationUserData", null);
        ActivityManager am = (ActivityManager) dart.activity.getSystemService(Context.ACTIVITY_SERVICE);
        assertTrue(shadowOf(am).isApplicationUserDataCleared());
    }
}
