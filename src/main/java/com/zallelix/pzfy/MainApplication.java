package com.zallelix.pzfy;

import com.fh.library.FhLibApp;
import com.fh.library.tools.database.DataBaseMgr;

/**
 * Overrides the FhLibApp hooks so that only the ad database is set up at startup; the SDK hooks
 * below do nothing.
 */
public class MainApplication extends FhLibApp {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void initSdk() {
        // Intentionally skips the parent implementation.
    }

    @Override
    protected void initDatabaseAndOtherPlugin() {
        String authority = "com.zallelix.pzfy";
        String databaseName = "default";

        // The database name comes from the last package segment: "com.zallelix.pzfy" gives "pzfy".
        // "default" is used when there is no dot, or when the only dot is at index 0.
        int startIndex = authority.lastIndexOf(".");
        if (startIndex > 0) {
            databaseName = authority.substring(startIndex + 1);
        }
        DataBaseMgr.initAdvDatabase(this, databaseName, 3, null);
    }

    @Override
    protected void checkInitThirdPartySdk() {
        // Intentionally skips the parent implementation.
    }

    @Override
    public void initFilterActivity() {
        // Intentionally skips the parent implementation.
    }
}
