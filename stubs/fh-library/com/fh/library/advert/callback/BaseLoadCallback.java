// Stand-in for the maker's ad SDK: the outcome of showing an ad.
package com.fh.library.advert.callback;

public interface BaseLoadCallback {
    void onFinish();

    void onError(int code, String msg);
}
