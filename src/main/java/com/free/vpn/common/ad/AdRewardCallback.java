package com.free.vpn.common.ad;

import androidx.appcompat.app.AppCompatActivity;

public interface AdRewardCallback {

    /**
     * rewardTime is 0 when the show ended without a reward, since it is reset before each show.
     */
    void onRewardResult(boolean rewarded, long requestTime, long rewardTime, AppCompatActivity activity);
}
