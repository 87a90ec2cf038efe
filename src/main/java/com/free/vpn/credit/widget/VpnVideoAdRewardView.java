/*
 * Shows a video reward button with three status panels (ready, loading, retry) and drives the
 * rewarded-ad flow from clicks on them. A click on the ready panel either shows a cached ad or
 * starts a load through clickToUpdateVipBtnStatus. That method switches to the loading panel,
 * waits for the loader's callback or a five-second timer, and then shows the ad or switches to
 * retry. The video's completed flag goes to CreditManager, and the outcome comes back through the
 * view model's dialog data, which initVM observes to open a result or unfinished dialog. The host
 * context must be an AppCompatActivity, since getContext() is cast to Activity and
 * AppCompatActivity.
 */
package com.free.vpn.credit.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.base.util.ToastUtils;
import com.free.vpn.common.ad.AdRewardCallback;
import com.free.vpn.common.ad.AdRewardHelper;
import com.free.vpn.common.ad.RewardViewStatus;
import com.free.vpn.credit.CreditDialogs;
import com.free.vpn.credit.viewmodel.AdDataViewModel;
import com.free.vpn.dialog.credit.CreditInfo;
import com.free.vpn.cloudconfig.RegionServers;
import com.free.vpn.credit2.CreditManager;
import com.free.vpn.feature.credit.model.AdDialogInfo;
import com.free.vpn.feature.data.Resource;
import com.yoadx.yoadx.listener.AdLoadStateListener;

import adsdk.internal.core.ad.base.AdItem;

public class VpnVideoAdRewardView extends FrameLayout {
    private LinearLayout mLlGetVipReadyStatus;
    private LinearLayout mLlGetVipRetryStatus;
    private LinearLayout mLlGetVipLoadingStatus;
    private TextView mTvRewardVideoTime;
    private OnLoadingStateListener mListener;

    public VpnVideoAdRewardView(@NonNull Context context) {
        this(context, null);
    }

    public VpnVideoAdRewardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpnVideoAdRewardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VpnVideoAdRewardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // initUI must run first, because initEvent attaches listeners to the panel fields it
        // fills.
        initUI();
        initEvent();
        initData();
    }

    private void initData() {
        RegionServers.getVipInfo(getContext()).decryptSecret();
    }

    private void initEvent() {

        // Clicks on the whole view go to the first visible panel, checked in the order ready,
        // loading, retry; this class sets no listener on the loading panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLlGetVipReadyStatus.getVisibility() == VISIBLE) {
                    mLlGetVipReadyStatus.performClick();
                } else if (mLlGetVipLoadingStatus.getVisibility() == VISIBLE) {
                    mLlGetVipLoadingStatus.performClick();
                } else if (mLlGetVipRetryStatus.getVisibility() == VISIBLE) {
                    mLlGetVipRetryStatus.performClick();
                }
            }
        });

        mLlGetVipReadyStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click while the loading panel shows only toasts and returns before loadReward,
                // so no second load starts while one is pending.
                if (mLlGetVipLoadingStatus.getVisibility() == VISIBLE) {
                    ToastUtils.show("Video is loading...");
                    return;
                }

                // clickToUpdateVipBtnStatus checks availability again, so an ad that became ready
                // in the meantime shows the ready panel instead of loading.
                if (!AdRewardHelper.isRewardAvailable((Activity) getContext())) {//如果没有缓存视屏,直接加载并更新UI
                    AdRewardHelper.loadReward((Activity) getContext());
                    clickToUpdateVipBtnStatus((Activity) getContext());
                    return;
                }
                showRewardAd();
            }
        });

        // Retry runs the same availability check and load as the ready panel's empty-cache path.
        mLlGetVipRetryStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickToUpdateVipBtnStatus((Activity) getContext());
            }
        });
    }


    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.ef, this);
        mLlGetVipReadyStatus = findViewById(R.id.hv);
        mLlGetVipRetryStatus = findViewById(R.id.hx);
        mLlGetVipLoadingStatus = findViewById(R.id.hw);
        mTvRewardVideoTime = findViewById(R.id.pn);
    }

    private View mLoadingView;
    private View mTimeView;

    /**
     * init vip ad loading view,other view outside not effect
     *
     * @param tvTime     time view
     * @param loadingAvi loading view
     */
    public void initLoadingView(View tvTime, View loadingAvi) {
        mTimeView = tvTime;
        mLoadingView = loadingAvi;
    }

    public void initVM(AdDataViewModel viewModel, @NonNull LifecycleOwner owner) {
        // The observer is bound to owner's lifecycle, so it is called only while owner is active
        // and is dropped when owner is destroyed.
        viewModel.getDialog().observe(owner, new Observer<Resource<AdDialogInfo>>() {
            @Override
            public void onChanged(Resource<AdDialogInfo> resource) {
                // A null or unsuccessful resource is ignored, so failures open no dialog.
                if (resource != null && resource.isSuccess()) {
                    AdDialogInfo info = resource.getData();
                    FragmentActivity activity = (AppCompatActivity) getContext();
                    // A rewarded result shows the result dialog without an action. Otherwise the
                    // unfinished dialog in video mode is shown.
                    if (info.isRewarded()) {
                        CreditInfo creditInfo = new CreditInfo();
                        creditInfo.setAmount(info.getAmount());
                        creditInfo.setRewarded(false);
                        creditInfo.setDoubled(false);

                        CreditDialogs.showResultDialog(creditInfo, activity.getSupportFragmentManager());
                    } else {
                        CreditInfo creditInfo = new CreditInfo();
                        creditInfo.setState(CreditInfo.RewardMode.MODE_VIDEO);
                        creditInfo.setDoubled(true);
                        creditInfo.setAmount(info.getAmount());
                        CreditDialogs.showUnfinishDialog(activity, creditInfo);
                    }
                }
            }
        });
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null turns the
     * notifications off.
     */
    public void setListener(OnLoadingStateListener l) {
        mListener = l;
    }

    public interface OnLoadingStateListener {
        void onLoadingChanged(boolean loading);
    }

    private void showLoading() {
        // Both outside views must have been supplied through initLoadingView; otherwise showing
        // and hiding loading does nothing.
        if (mTimeView != null && mLoadingView != null) {
            mTimeView.setVisibility(INVISIBLE);
            mLoadingView.setVisibility(VISIBLE);
        }
    }

    private void hideLoading() {
        if (mTimeView != null && mLoadingView != null) {
            mTimeView.setVisibility(VISIBLE);
            mLoadingView.setVisibility(INVISIBLE);
        }
    }

    private AdLoadStateListener rewardLoadListener = new AdLoadStateListener() {

        // Failed loads and load starts change nothing here; the five-second timer in
        // clickToUpdateVipBtnStatus moves the panels to retry.
        @Override
        public void onLoadFailed() {
        }

        @Override
        public void onLoadStart() {
        }

        @Override
        public void onLoaded(Context context, AdItem ad, String sceneId, int level) {
            RewardViewStatus.setStatus(mLlGetVipReadyStatus, mLlGetVipRetryStatus, mLlGetVipLoadingStatus, 2);
            // The listener removes itself, so each registration shows at most one ad through this
            // callback.
            AdRewardHelper.removeRewardListener(rewardLoadListener);
            showRewardAd();
        }
    };

    private void showRewardAd() {
        // The callback passes the completed flag to CreditManager through requestRewardVideo; the
        // cast requires an AppCompatActivity host.
        AdRewardHelper.showRewardVideo((AppCompatActivity) getContext(), new AdRewardCallback() {
            @Override
            public void onRewardResult(boolean completed, long requestTime, long rewardTime, AppCompatActivity activity) {
                requestRewardVideo(completed,requestTime,rewardTime,activity);
            }
        });
    }

    /**
     * requestTime and rewardTime are not used; the request carries only whether the video was
     * completed. The outcome dialog comes from the view model's dialog data observed in initVM.
     */
    private void requestRewardVideo(boolean completed, long requestTime, long rewardTime, AppCompatActivity activity) {
        CreditManager.getInstance().requestRewardVideo(activity, completed);
    }

    // status: 1 loading, 2 ready, 3 retry
    private void clickToUpdateVipBtnStatus(final Activity activity) {
        // Worked case: with no cached ad, the loading panel shows, the listener is told true, the
        // load listener is registered, the timer is posted and the load starts. If the ad loads
        // after two seconds, onLoaded shows it. If nothing loads, the retry panel shows after five
        // seconds and the listener is told false.
        if (AdRewardHelper.isRewardAvailable(activity)) {
            RewardViewStatus.setStatus(mLlGetVipReadyStatus, mLlGetVipRetryStatus, mLlGetVipLoadingStatus, 2);
            if (mListener != null) {
                mListener.onLoadingChanged(false);
            }
        } else {
            RewardViewStatus.setStatus(mLlGetVipReadyStatus, mLlGetVipRetryStatus, mLlGetVipLoadingStatus, 1);
            if (mListener != null) {
                mListener.onLoadingChanged(true);
            }
            // Registering before loadReward means a load that completes at once still reaches
            // onLoaded.
            AdRewardHelper.addRewardListener(rewardLoadListener);
            // Handler() binds to the calling thread's looper, which is the main thread when
            // reached from a click. The timer is not cancelled when onLoaded fires first, so it
            // still runs and checks availability again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AdRewardHelper.isRewardAvailable(activity)) {
                        RewardViewStatus.setStatus(mLlGetVipReadyStatus, mLlGetVipRetryStatus, mLlGetVipLoadingStatus, 2);
                        showRewardAd();
                    } else {
                        // On timeout the load listener stays registered, so an ad that loads later
                        // still reaches onLoaded and is shown.
                        RewardViewStatus.setStatus(mLlGetVipReadyStatus, mLlGetVipRetryStatus, mLlGetVipLoadingStatus, 3);
                    }
                    if (mListener != null) {
                        mListener.onLoadingChanged(false);
                    }
                }
            }, 5000);
            AdRewardHelper.loadReward(activity);
        }
    }

    /**
     * init outside custom click listener
     *
     * @param clickGetVideo click get video Listener
     */
    public void initGetVideoClickListener(OnClickListener clickGetVideo) {
        // A null argument keeps the ready-panel handler from initEvent; a non-null one replaces
        // it, along with that handler's loading and cache checks.
        if (clickGetVideo != null) {
            mLlGetVipReadyStatus.setOnClickListener(clickGetVideo);
        }
    }
}
