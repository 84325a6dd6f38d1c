// Replacement for the maker's library: the base Application, which runs the app's set-up hooks
// in order when it is created.
package com.fh.library;

import android.app.Application;

public class FhLibApp extends Application {
    private static FhLibApp app;

    public static FhLibApp getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        initSdk();
        initDatabaseAndOtherPlugin();
        checkInitThirdPartySdk();
        initFilterActivity();
    }

    protected void initSdk() {
    }

    protected void initDatabaseAndOtherPlugin() {
    }

    protected void checkInitThirdPartySdk() {
    }

    public void initFilterActivity() {
    }
}
