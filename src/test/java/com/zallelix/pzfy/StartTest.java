/*
 * Starts the app the way Android does and checks its set-up: MainApplication is the application,
 * and its pzfy database exists at version 3. Once an activity starts, both channels answer, and
 * the H5 platform view factory is registered.
 */
package com.zallelix.pzfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, as Android joins MainApplication and MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensTheAdDatabaseAndAttachesThePlugins() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        // Opening read-only fails unless the database file was created while the application
        // started.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("pzfy").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            assertEquals(3, db.getVersion());
        }

        Dart dart = Dart.start();
        assertEquals("success", dart.call("AndroidBridgeChannel", "getAndroidChannel", null).outcome);
        assertEquals("success", dart.call("OpenFileChannel", "getStartWithFile", null).outcome);
        assertNotNull(dart.activity.getFlutterEngine().getPlatformViewRegistry().getFactory("plugins.fanghe.top/H5AdView"));
    }
}
