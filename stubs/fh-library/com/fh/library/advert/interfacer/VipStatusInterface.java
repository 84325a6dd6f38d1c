// Stand-in for the maker's ad SDK: the app tells it whether the user is a VIP, who sees no ads.
package com.fh.library.advert.interfacer;

public interface VipStatusInterface {
    boolean isUserVip();
}
