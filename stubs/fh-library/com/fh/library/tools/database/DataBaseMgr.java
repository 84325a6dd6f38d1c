// Replacement for the maker's library: opens the ad database.
package com.fh.library.tools.database;

import android.content.Context;

import org.litepal.LitePal;

import java.util.List;

public class DataBaseMgr {

    /**
     * Opens the ad database name at version. Tables are made when a model is first stored, so
     * extra models need no listing.
     */
    public static void initAdvDatabase(Context context, String name, int version, List<Class<?>> extraModels) {
        LitePal.use(context, name, version);
    }
}
