/*
 * Opens the credit dialogs (result, unfinished video and daily check-in) and reacts through one
 * shared callback when they close. Each dialog gets dialogListener. Closing a check-in with
 * doubling chosen starts a reward video, and a failed video opens the unfinished-video dialog.
 * Other closes show an ad when one is ready. The result and unfinished dialogs are each held in a
 * static field, so a new one dismisses the previous one.
 */
package com.free.vpn.credit;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.free.vpn.common.ad.AdConnectHelper;
import com.free.vpn.common.ad.AdRewardCallback;
import com.free.vpn.common.ad.AdRewardHelper;
import com.free.vpn.dialog.credit.CreditCallback;
import com.free.vpn.dialog.credit.CreditCheckInDialogFragment;
import com.free.vpn.dialog.credit.CreditInfo;
import com.free.vpn.dialog.credit.CreditResultDialogFragment;
import com.free.vpn.dialog.credit.CreditUnFinishVideoDialogFragment;

public class CreditDialogs {

  private static CreditResultDialogFragment resultDialog;
  private static CreditUnFinishVideoDialogFragment unfinishDialog;

  /**
   * Shared by every dialog shown here; the activity handed back runs the reward video or supplies
   * the application context for the ad.
   */
  public static CreditCallback dialogListener = new CreditCallback() {
    @Override public void onCheckInDismissed(boolean doubled,
        AppCompatActivity activity, CreditInfo info) {
      // When doubling is chosen, the reward video replaces the ad; the ad is shown only without
      // doubling and only if isAdReady is true.
      if (doubled) {
        AdRewardHelper.showRewardVideo(activity,
            new AdRewardCallback() {
              @Override
              public void onRewardResult(boolean success, long requestTime, long rewardTime, AppCompatActivity activity) {
                CreditDialogs.onRewardResult(success, requestTime, rewardTime, activity);
              }
            });
      } else if (AdConnectHelper.isAdReady(activity.getApplicationContext())) {
        AdConnectHelper.showAd(activity.getApplicationContext(), "creditResult", null);
      }
    }

    @Override public void onCreditDismissed(CreditInfo info,
        AppCompatActivity activity) {
      // Only the default mode shows an ad when closed.
      if (info.getState() == CreditInfo.RewardMode.MODE_DEFAULT
          && AdConnectHelper.isAdReady(activity.getApplicationContext())) {
        AdConnectHelper.showAd(activity.getApplicationContext(), "creditResult", null);
      }
    }
  };

  /**
   * Only failure is handled; the two times are unused. The unfinished dialog gets the default mode, so
   * closing it can show the ad.
   */
  private static void onRewardResult(boolean success, long requestTime, long rewardTime,
      AppCompatActivity activity) {
    if (!success) {
      CreditInfo info = new CreditInfo();
      info.setDoubleAvailable(false);
      info.setState(CreditInfo.RewardMode.MODE_DEFAULT);
      showUnfinishDialog(activity, info);
    }
  }

  /**
   * Dismisses any earlier result dialog first, so a second call replaces the first instead of
   * stacking on it.
   */
  public static void showResultDialog(CreditInfo info,
      FragmentManager fragmentManager) {
    if (resultDialog != null) {
      resultDialog.dismiss();
    }
    resultDialog =
        new CreditResultDialogFragment();
    resultDialog.setListener(dialogListener);
    resultDialog.setInfo(info);
    resultDialog.show(fragmentManager, "");
  }

  public static void showUnfinishDialog(
      FragmentActivity activity,
      CreditInfo info) {
    // Same replace-then-show pattern as showResultDialog, with its own static field.
    if (unfinishDialog != null) {
      unfinishDialog.dismiss();
    }
    unfinishDialog =
        new CreditUnFinishVideoDialogFragment();
    unfinishDialog.setListener(dialogListener);
    unfinishDialog.setInfo(info);
    unfinishDialog.show(activity.getSupportFragmentManager(), "");
  }

  /**
   * This dialog is not stored, so an earlier check-in dialog is not dismissed. The index is
   * zero-based into days, and the fragment passes the streak minus one.
   */
  public static void showCheckInDialog(
      FragmentManager fragmentManager, int index,
      int[] days) {
    CreditCheckInDialogFragment dialogFragment =
        new CreditCheckInDialogFragment();
    dialogFragment.setListener(dialogListener);
    dialogFragment.setCredits(index, days);
    dialogFragment.show(fragmentManager, "");
  }
}
