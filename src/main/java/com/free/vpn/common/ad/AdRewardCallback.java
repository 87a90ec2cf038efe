package com.free.vpn.common.ad;

import androidx.appcompat.app.AppCompatActivity;

public interface AdRewardCallback {

    /**
     * rewardInt is 0 when the show ended without a reward, since it is reset before each show.
     */
    void onRewardResult(boolean rewarded, long requestInt, long rewardInt, AppCompatActivity activity);
}
