/*
 * Credit screen with three point buttons (check-in, reward countdown and video ad) and a banner.
 * Clicks call CreditManager. Results arrive through AdDataViewModel LiveData and update the
 * buttons, open dialogs via CreditDialogs, and start the reward countdown in CreditEventHub.
 * CreditStatusViewModel's started flag is set false when a click starts a request and true when a
 * result arrives, which blocks further clicks in between; its enabled, count and ready values
 * drive button text and clickability. onViewCreated binds views before it sets up observers and
 * listeners.
 */
package com.free.vpn.credit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.BuildConfig;
import com.free.vpn.HomeHelper;
import com.free.vpn.base.base.BaseFragment;
import com.free.vpn.common.ad.AdBannerHelper;
import com.free.vpn.common.tool.TimeFormatter;
import com.free.vpn.common.ui.LoadingDialogFragment;
import com.free.vpn.core.api.ApiClient;
import com.free.vpn.credit2.CreditEventHub;
import com.free.vpn.credit2.CreditManager;
import com.free.vpn.credit2.CreditPrefKeys;
import com.free.vpn.feature.credit.model.CheckInStatus;
import com.free.vpn.feature.credit.model.CreditStatus;
import com.free.vpn.feature.data.Resource;
import com.free.vpn.credit.viewmodel.AdDataViewModel;
import com.free.vpn.credit.viewmodel.CreditStatusViewModel;
import com.free.vpn.credit.widget.PointView;
import com.free.vpn.dialog.credit.CreditInfo;
import com.free.vpn.data.prefs.PrefsHelper;
import com.free.vpn.infra.time.ElapsedClock;
import com.google.android.gms.ads.AdView;

public class CreditFragment extends BaseFragment implements View.OnClickListener {

  private PointView checkInView;
  private PointView rewardView;
  private PointView videoView;

  /**
   * True while the loading dialog is up. hideLoadingDialog or the dialog's dismiss listener clears
   * it, and it stops showLoadingDialog from showing twice.
   */
  private boolean loading;
  private LoadingDialogFragment loadingDialog;

  /**
   * Check in
   */
  private AdDataViewModel checkInViewModel;

  /**
   * started must be true before either click starts a new request.
   */
  private CreditStatusViewModel creditViewModel;

  /**
   * Streak length and per-day credits from the last code-0 check-in response. The dialog opens
   * only when both are set and the count is positive, at index count minus one; a 3-day streak
   * passes index 2.
   */
  private int checkInCount;
  private int[] checkInDays;

  private void bindViews() {
    checkInView = (PointView) findView(R.id.point_check_in);
    rewardView = (PointView) findView(R.id.point_reward);
    videoView = (PointView) findView(R.id.point_video);
  }

  /**
   * Init observers
   */
  private void observeViewModel() {
    // creditViewModel is assigned later in this method; the observer bodies use it only when
    // LiveData delivers values to the view lifecycle owner, after this method returns.
    checkInViewModel = new ViewModelProvider(this).get(AdDataViewModel.class);
    checkInViewModel.getAdResult().observe(getViewLifecycleOwner(),
        new Observer<Resource<CreditStatus>>() {
          @Override public void onChanged(
              Resource<CreditStatus> resource) {
            // Every result, whatever its code, releases the started flag and hides the loading
            // dialog.
            creditViewModel.getStarted()
                .setValue(true);
            hideLoadingDialog();
            // Codes 0, 7 and 8 all restart the reward countdown; only 0 also shows the result
            // dialog, and only 8 shows a wait toast.
            switch (resource.getCode()) {
              case 0:
                // The server credit is cast to int, doubled starts false, and getExtra is passed
                // as the rewarded value.
                CreditInfo info = new CreditInfo().setAmount(
                    (int) resource.getData()
                        .getCredit())
                    .setDoubled(false)
                    .setRewarded(resource.getData()
                        .getExtra());
                CreditDialogs.showResultDialog(
                    info,
                    getChildFragmentManager());
                // The countdown end is an elapsed-clock instant: with 30 wait seconds it is now
                // plus 30 * 1000 = 30000 ms.
                CreditEventHub.getInstance()
                    .startCountdown(rewardView,
                        ElapsedClock.elapsedRealtime()
                            + resource.getData()
                            .getWaitSeconds()
                            * 1000L);
                break;
              case 7:
                CreditEventHub.getInstance()
                    .startCountdown(rewardView,
                        ElapsedClock.elapsedRealtime()
                            + resource.getData()
                            .getWaitSeconds()
                            * 1000L);
                break;
              case 8:
                CreditEventHub.getInstance()
                    .startCountdown(rewardView,
                        ElapsedClock.elapsedRealtime()
                            + resource.getData()
                            .getWaitSeconds()
                            * 1000L);
                Toast.makeText(getContext(),
                    "Wait a moment please",
                    Toast.LENGTH_SHORT)
                    .show();
                break;
              case ApiClient.CODE_NETWORK_ERROR:
                Toast.makeText(getContext(),
                    "Network Error",
                    Toast.LENGTH_SHORT)
                    .show();
                break;
              default:
                Toast.makeText(getContext(),
                    "Something Error",
                    Toast.LENGTH_SHORT)
                    .show();

                break;
            }
          }
        });
    checkInViewModel.getTask().observe(getViewLifecycleOwner(),
        new Observer<Resource<com.free.vpn.feature.credit.model.CreditInfo>>() {
          @Override public void onChanged(
              Resource<com.free.vpn.feature.credit.model.CreditInfo> resource) {
            // A failed load leaves the check-in button as it was.
            if (!resource.isSuccess()) {
              return;
            }
            // An empty last date enables check-in and returns before CreditEventHub.refresh runs.
            if (TextUtils.isEmpty(
                resource.getData()
                    .getLastDate())) {
              enableCheckIn();
              return;
            }
            // Check-in is enabled only when isBeforeToday, reading the date as yyyy-MM-dd, reports
            // it as earlier than today; otherwise it is shown as checked.
            if (CreditManager.getInstance()
                .isBeforeToday(resource.getData()
                        .getLastDate(),
                    "yyyy-MM-dd")) {
              enableCheckIn();
            } else {
              disableCheckIn();
            }
            CreditEventHub.getInstance()
                .refresh();
          }
        });

    checkInViewModel.getReward()
        .observe(getViewLifecycleOwner(),
            new Observer<Resource<CheckInStatus>>() {
              @Override public void onChanged(
                  Resource<CheckInStatus> resource) {
                hideLoadingDialog();
                // Code 0 stores the streak and credit list in prefs and then falls through to 7,
                // so both release started, disable check-in and may open the dialog. For 7 the
                // dialog uses whatever values this fragment already holds.
                switch (resource.getCode()) {
                  case 0:
                    checkInCount =
                        resource.getData()
                            .getContinueDays();
                    checkInDays =
                        resource.getData()
                            .getCreditList();
                    PrefsHelper.put(CreditPrefKeys.signCreditListKey,
                        checkInDays);
                    PrefsHelper.put(CreditPrefKeys.signContinueKey,
                        checkInCount);
                    // fall through
                  case 7:
                    creditViewModel.getStarted()
                        .setValue(true);
                    disableCheckIn();
                    // checkInDays stays null until a code-0 result arrives, so a first code 7
                    // opens no dialog.
                    if (checkInDays != null
                        && checkInCount
                        > 0) {
                      CreditDialogs.showCheckInDialog(
                          getParentFragmentManager(),
                          checkInCount - 1,
                          checkInDays);
                    }
                    break;
                  // A network error only releases started; no toast is shown and the button is
                  // unchanged.
                  case ApiClient.CODE_NETWORK_ERROR:
                    creditViewModel.getStarted()
                        .setValue(true);
                    break;
                  default:
                    creditViewModel.getStarted()
                        .setValue(true);
                    Toast.makeText(getContext(),
                        "credit_server_error",
                        Toast.LENGTH_SHORT)
                        .show();
                    break;
                }
              }
            });

    creditViewModel =
        new ViewModelProvider(this).get(CreditStatusViewModel.class);

    creditViewModel.getEnabled()
        .observe(getViewLifecycleOwner(),
            new Observer<Boolean>() {
              @Override public void onChanged(Boolean aBoolean) {
                // Whatever value arrives, the reward button is re-enabled only when CreditManager
                // reports a reward available.
                if (CreditManager.getInstance()
                    .isRewardAvailable()) {
                  rewardView.setClickable(true);
                  rewardView.setText(
                      "+20~100");
                }
              }
            });

    creditViewModel.getCount()
        .observe(getViewLifecycleOwner(),
            new Observer<Integer>() {
              @Override
              public void onChanged(Integer integer) {
                // Each count tick locks the reward button and shows the remaining time, clamped so
                // that a value of -2 shows as 0.
                rewardView.setClickable(
                    false);
                long time =
                    CreditManager.getInstance()
                        .getRewardRemaining();
                time = time < 0 ? 0 : time;
                rewardView.setText(
                    TimeFormatter.format(
                        time)
                        + " s");
              }
            });

    creditViewModel.getReady()
        .observe(getViewLifecycleOwner(),
            new Observer<Boolean>() {
              @Override public void onChanged(Boolean aBoolean) {
                // ready alone sets clickability and picks between the offer text and the
                // unavailable string.
                checkInView.setClickable(
                    aBoolean);
                if (aBoolean) {
                  checkInView.setText(
                      "+20~500");
                } else {
                  checkInView.setText(
                      getResources()
                          .getString(
                              R.string
                                  .check_in_unavailable));
                }
              }
            });
  }

  private void enableCheckIn() {
    checkInView.setClickable(true);
    // enableCheckIn, disableCheckIn and the ready observer each set their own label, so whichever
    // runs last decides the text.
    checkInView.setText("+100~900");
  }

  private void disableCheckIn() {
    checkInView.setClickable(false);
    checkInView.setText("Checked");
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_credit,
        container, false);
  }

  @Override public void onResume() {
    super.onResume();
    // Syncs credit state each time the screen resumes, but only when CreditManager reports that a
    // sync is needed.
    if (CreditManager.getInstance()
        .needsSync()) {
      CreditManager.getInstance()
          .sync(getContext());
    }
  }

  @Override public void onViewCreated(
      @NonNull View view,
      @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view,
        savedInstanceState);
    // Views must be bound before observers, listeners and setupVideoAd use them, and
    // observeViewModel must create both view models before setupVideoAd reads them.
    bindViews();
    observeViewModel();
    setListeners();
    setupVideoAd();
    loadAds();
  }

  private void loadAds() {
    try {
      // The banner is registered even when ads are off; only loading is skipped for ad-free or
      // blocked versions. Any throwable is caught and printed.
      AdView bannerView = (AdView) findView(R.id.ad_view);
      AdBannerHelper.addBanner(bannerView);

      if (HomeHelper.isAdFree()
          || HomeHelper.isAdBlocked(BuildConfig.VERSION_CODE)) {
        return;
      }

      AdBannerHelper.loadAllBanners();
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }

  private void setupVideoAd() {
    // The video button gets checkInViewModel and the view lifecycle owner to drive itself.
    videoView.setVideoAdBtn(
        checkInViewModel, getViewLifecycleOwner());

    // && binds tighter than ||. A null from getReady().getValue() therefore disables nothing
    // unless canCheckIn is false.
    if (!CreditManager.getInstance()
        .canCheckIn()
        || creditViewModel.getReady()
        .getValue() != null
        && !creditViewModel.getReady()
        .getValue()) {
      // Applies the same unavailable state as a false ready value, once at view creation.
      checkInView.setClickable(false);
      checkInView.setText(
          getResources().getString(R.string.check_in_unavailable));
    }
  }

  private void setListeners() {
    // Check-in clicks go to onCreditClick; the fragment's own onClick does nothing.
    checkInView.setListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onCreditClick(v);
          }
        });

    rewardView.setListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // getStarted().setValue(false) below and .setValue(true) in the result observers bracket a
            // single reward or check-in request.
            if (!CreditManager.getInstance()
                .isRewardAvailable()
                || !creditViewModel.getStarted()
                .getValue()) {
              Toast.makeText(getContext(),
                  "Wait a moment please",
                  Toast.LENGTH_SHORT)
                  .show();
              return;
            }

            creditViewModel.getStarted()
                .setValue(false);

            // Request first, then the loading dialog, which a result observer later hides.
            CreditManager.getInstance()
                .requestReward(getContext());

            showLoadingDialog();
          }
        });
  }

  /**
   * Works when no dialog was ever created and still resets loading.
   */
  public void hideLoadingDialog() {
    if (loadingDialog != null
        && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    loading = false;
  }

  /**
   * The dialog is created once and reused. showNow adds it synchronously, and loading blocks a
   * second show until hide or dismiss clears it.
   */
  public void showLoadingDialog() {
    if (loading) {
      return;
    }
    if (loadingDialog == null) {
      loadingDialog =
          new LoadingDialogFragment();
      loadingDialog.setDismissListener(
          new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(
                DialogInterface dialog) {
              loading = false;
            }
          });
    }
    loadingDialog.showNow(
        getChildFragmentManager(),
        CreditFragment.class.getSimpleName());
    loading = true;
  }

  @Override public void onClick(View v) {
  }

  private void onCreditClick(View v) {
    // When check-in is not allowed, it reopens the last check-in dialog if its data is known and
    // hides any loading dialog.
    if (!CreditManager.getInstance()
        .canCheckIn()) {
      Toast.makeText(getContext(), "Try tomorrow...", Toast.LENGTH_SHORT)
          .show();
      if (checkInDays != null
          && checkInCount > 0) {
        CreditDialogs.showCheckInDialog(
            getParentFragmentManager(),
            checkInCount - 1,
            checkInDays);
      }
      hideLoadingDialog();
      return;
    }
    // started is false while a reward or check-in request is still pending, so this click is
    // refused.
    if (!creditViewModel.getStarted()
        .getValue()) {
      Toast.makeText(getContext(), "wait a moment", Toast.LENGTH_SHORT)
          .show();
      hideLoadingDialog();
      return;
    }

    // Cleared here and set back to true by whichever result observer runs, as with the reward
    // button.
    creditViewModel.getStarted()
        .setValue(false);

    CreditManager.getInstance()
        .checkIn(getContext());

    showLoadingDialog();
  }
}
