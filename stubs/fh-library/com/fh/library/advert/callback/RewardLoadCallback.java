// Stand-in for the maker's ad SDK: the outcome of a rewarded video; onFinish grants the reward.
package com.fh.library.advert.callback;

public interface RewardLoadCallback extends BaseLoadCallback {
    void onSkip();
}
