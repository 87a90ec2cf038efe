/*
 * Turns the (code, value) pairs from DurationViewModel into home-screen UI: a loading dialog, a
 * credit-limit dialog and the timer text. observeStatus must run before start, stop or
 * setTimerRunning, because those pass the stored timeText to ConnectionManager, and it is null
 * until then. At most one loading dialog is referenced at a time. Codes 0, 1, 2, 3 and 5 dismiss
 * any dialog that is showing before acting, while codes 4 and 6 leave it alone.
 */
package com.free.vpn.home;

import androidx.core.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.common.tool.TimeFormatter;
import com.free.vpn.common.ui.LoadingDialogFragment;
import com.free.vpn.dialog.credit.CreditLimitDialogFragment;
import com.free.vpn.core.message.viewmodel.status.DurationViewModel;

public class ConnectStatusController {
    private TextView timeText;
    private LoadingDialogFragment loadingDialog;
    private static String TAG = ConnectStatusController.class.getSimpleName();

    /**
     * The view model is scoped to the activity, so every controller on the same activity shares
     * one DurationViewModel and sees the same pairs. The activity is the lifecycle owner, so
     * updates keep arriving until the activity is destroyed.
     */
    public void observeStatus(FragmentActivity activity, @NonNull TextView timerText) {
        this.timeText = timerText;
        DurationViewModel viewModel = new ViewModelProvider(activity).get(DurationViewModel.class);
        viewModel.getDurationLiveData().observe(activity, new Observer<Pair<Integer, Long>>() {
            @Override
            public void onChanged(Pair<Integer, Long> pair) {
                // Both the pair and its boxed code may be null; either one ends the update with
                // nothing changed.
                if (null == pair) {
                    return;
                }

                if (null == pair.first) {
                    return;
                }

                switch (pair.first) {
                    // Code 0 dismisses any dialog that is still showing before it opens a new one,
                    // so the field never loses track of a visible loading dialog.
                    case 0: {
                        hideLoading(activity);

                        showLoading(activity);
                        break;
                    }
                    case 1: {
                        hideLoading(activity);
                        showCreditLimit(activity);
                        break;
                    }
                    // Code 2 asks ConnectionManager to run its timer on the stored text view.
                    case 2: {
                        hideLoading(activity);
                        setTimerRunning(true);
                        break;
                    }
                    case 3: {
                        hideLoading(activity);
                        break;
                    }
                    // Code 4 carries milliseconds in second, and the integer division drops the
                    // fraction. For example, 5999 ms becomes 5 s and is shown formatted, while
                    // 1999 ms becomes 1 s and falls through to the string resource.
                    case 4: {
                        int seconds = (int) (pair.second / 1000);
                        if (seconds > 1) {
                            String msg = TimeFormatter.format(seconds);
                            timerText.setText(msg);
                            timerText.setVisibility(View.VISIBLE);
                        } else {
                            // This branch changes only the text, so the view keeps whatever
                            // visibility earlier updates gave it.
                            timerText.setText(activity.getResources().getString(R.string.ii));
                        }
                        break;
                    }
                    // Code 5 closes the loading dialog and shows a zero time directly, without
                    // going through TimeFormatter.
                    case 5: {
                        hideLoading(activity);
                        timerText.setText("00:00:00");
                        break;
                    }
                    case 6: {
                        onTrialEnded(activity);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    private void onTrialEnded(FragmentActivity activity) {
    }

    private void showLoading(FragmentActivity activity) {
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the activity has saved its state,
     * where a plain dismiss would throw. The field is then cleared, so a second call does nothing.
     */
    private void hideLoading(FragmentActivity activity) {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    /**
     * No reference to this dialog is kept, so hideLoading never closes it.
     */
    private void showCreditLimit(FragmentActivity activity) {
        new CreditLimitDialogFragment().show(activity.getSupportFragmentManager(), "");
    }

    public void stop() {
        setTimerRunning(false);
    }

    /**
     * HomeFragment calls start from onResume and stop from onStop, pairing the timer with the
     * visible period.
     */
    public void start() {
        setTimerRunning(true);
    }

    /**
     * Passes the TextView that observeStatus stored; calling this before observeStatus passes
     * null.
     */
    public void setTimerRunning(boolean running) {
        ConnectionManager.getInstance().showRestTimer(running, timeText);
    }
}
