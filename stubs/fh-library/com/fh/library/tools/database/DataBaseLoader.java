// Replacement for the maker's library: reads the stored ad list.
package com.fh.library.tools.database;

import com.fh.library.tools.net.model.AdvertModel;

import org.litepal.LitePal;

public class DataBaseLoader {

    /** The stored record whose advert_type is "appid", or null when there is none. */
    public static AdvertModel getAdvertAppId() {
        for (AdvertModel model : LitePal.findAll(AdvertModel.class)) {
            if ("appid".equals(model.getAdvert_type())) {
                return model;
            }
        }
        return null;
    }
}
