// Stand-in for the maker's card ad view (no ad service is rebuilt): a FrameLayout that holds the
// card and tells the app when it shows or empties.
package com.fh.xbanner;

import android.content.Context;
import android.widget.FrameLayout;

import com.fh.xbanner.callback.CardShowCallback;

public class FhBanner extends FrameLayout {
    CardShowCallback showCallback;

    public FhBanner(Context context) {
        super(context);
    }

    public void setShowCallback(CardShowCallback showCallback) {
        this.showCallback = showCallback;
    }
}
