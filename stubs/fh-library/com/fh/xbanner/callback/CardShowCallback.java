// Stand-in for the maker's card ad SDK: a card shown with its size, or emptied.
package com.fh.xbanner.callback;

public interface CardShowCallback {
    void onUpdate(int width, int height);

    void onEmpty();
}
