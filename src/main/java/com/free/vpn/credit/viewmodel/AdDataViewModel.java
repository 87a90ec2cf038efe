/*
 * Bridges the credit manager singleton's callbacks into six LiveData holders that a screen can
 * observe. The constructor creates the holders and then registers one listener per holder with
 * CreditManager. Each listener writes what it receives straight into its holder, and onCleared
 * unregisters the same six listener objects. Because the listeners use setValue, CreditManager
 * must deliver these callbacks on the main thread. Which holder a callback feeds follows the
 * registration calls, not the field names: the dialog holder is fed through addRewardListener and
 * the ad-result holder through addCreditInfoListener.
 */
package com.free.vpn.credit.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.free.vpn.core.callback.ApiResponse;
import com.free.vpn.core.callback.LiveCallback;
import com.free.vpn.core.callback.ResponseCallback;
import com.free.vpn.credit2.CreditManager;
import com.free.vpn.feature.credit.model.AdDialogInfo;
import com.free.vpn.feature.credit.model.CheckInStatus;
import com.free.vpn.feature.credit.model.CreditInfo;
import com.free.vpn.feature.credit.model.CreditStatus;
import com.free.vpn.core.api.account.vip.VipInfo;
import com.free.vpn.feature.data.Resource;

public class AdDataViewModel extends AndroidViewModel {

    /**
     * Republishes each time update unchanged; a null result is stored as it is.
     */
    private LiveCallback<Long> timeListener = new LiveCallback<Long>() {
        @Override
        public void onResult(Long result) {
            getTime().setValue(result);
        }
    };

    private ResponseCallback<CheckInStatus> rewardListener = new ResponseCallback<CheckInStatus>() {
        @Override
        public void onResponse(ApiResponse<CheckInStatus> response) {
            // The raw cast stores the response as a Resource, so every ApiResponse delivered here
            // must be a Resource instance at runtime or the cast throws.
            getReward().setValue((Resource) response);
        }
    };

    private ResponseCallback<CreditInfo> taskListener = new ResponseCallback<CreditInfo>() {
        @Override
        public void onResponse(ApiResponse<CreditInfo> response) {
            getTask().setValue((Resource) response);
        }
    };

    private ResponseCallback<CreditStatus> adResultListener = new ResponseCallback<CreditStatus>() {
        @Override
        public void onResponse(ApiResponse<CreditStatus> response) {
            getAdResult().setValue((Resource) response);
        }
    };

    private ResponseCallback<AdDialogInfo> dialogListener = new ResponseCallback<AdDialogInfo>() {
        @Override
        public void onResponse(ApiResponse<AdDialogInfo> response) {
            getDialog().setValue((Resource) response);
        }
    };

    private ResponseCallback<VipInfo> vipListener = new ResponseCallback<VipInfo>() {
        @Override
        public void onResponse(@NonNull ApiResponse<VipInfo> response) {
            getVip().setValue((Resource) response);
        }
    };

    /**
     * Each holder is created once in the constructor and never replaced, so observers attached
     * through the getters stay valid for the view model's lifetime.
     */
    private MutableLiveData<Long> time;
    private MutableLiveData<Resource<CreditStatus>> adResult;
    private MutableLiveData<Resource<AdDialogInfo>> dialog;
    private MutableLiveData<Resource<VipInfo>> vip;
    private MutableLiveData<Resource<CheckInStatus>> reward;
    private MutableLiveData<Resource<CreditInfo>> task;

    public AdDataViewModel(@NonNull Application application) {
        super(application);
        time = new MutableLiveData<>();
        adResult = new MutableLiveData<>();
        dialog = new MutableLiveData<>();
        vip = new MutableLiveData<>();
        reward = new MutableLiveData<>();
        task = new MutableLiveData<>();

        // The holders already exist before any listener is registered, so a callback fired during
        // registration finds a non-null holder.
        CreditManager.getInstance().addTimeListener(timeListener);
        CreditManager.getInstance().addCreditInfoListener(adResultListener);
        CreditManager.getInstance().addRewardListener(dialogListener);
        CreditManager.getInstance().addVipListener(vipListener);
        CreditManager.getInstance().addSignInListener(rewardListener);
        CreditManager.getInstance().addSignStatusListener(taskListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removing the exact instances registered in the constructor stops the singleton from
        // keeping this view model reachable or writing to its holders after it is cleared.
        CreditManager.getInstance().removeTimeListener(timeListener);
        CreditManager.getInstance().removeCreditInfoListener(adResultListener);
        CreditManager.getInstance().removeRewardListener(dialogListener);
        CreditManager.getInstance().removeVipListener(vipListener);

        CreditManager.getInstance().removeSignInListener(rewardListener);
        CreditManager.getInstance().removeSignStatusListener(taskListener);
    }

    /**
     * The getters return the mutable holders themselves, so callers can also set values on them
     * directly.
     */
    public MutableLiveData<Resource<CreditStatus>> getAdResult() {
        return adResult;
    }
    public MutableLiveData<Long> getTime() {
        return time;
    }
    public MutableLiveData<Resource<CheckInStatus>> getReward() {
        return reward;
    }
    public MutableLiveData<Resource<VipInfo>> getVip() {
        return vip;
    }
    public MutableLiveData<Resource<CreditInfo>> getTask() {
        return task;
    }
    public MutableLiveData<Resource<AdDialogInfo>> getDialog() {
        return dialog;
    }


}
