// Replacement for the maker's library: what the app hands the library, and the app's name.
package com.fh.library.config;

import com.fh.library.FhLibApp;

public class FhLibInit {
    private static String umKey;

    public static void setUmKey(String key) {
        umKey = key;
    }

    /** The application's label. */
    public static String getAppName() {
        FhLibApp app = FhLibApp.getApp();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }
}
