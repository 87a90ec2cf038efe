/*
 * Shows a full-screen credit dialog whose bonus row, icon, hint and amount text depend on the
 * reward mode and flags in a CreditInfo. onActivityCreated finds the views, fills them from the
 * info and starts an endless spinner, which onDestroyView cancels. Tapping the action text
 * dismisses the dialog. onDismiss hands the info to the listener's onCreditDismissed. No control
 * here changes the info or offers doubling.
 */
package com.free.vpn.dialog.credit;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.dialog.base.BaseFullScreenDialogFragment;

public class CreditUnFinishVideoDialogFragment extends BaseFullScreenDialogFragment implements View.OnClickListener {
    private TextView actionText;
    private TextView creditText;
    private LinearLayout bonusLayout;
    private View spinner;
    private ImageView icon;
    private TextView hintText;
    /**
     * May be null; the views then keep their inflated content.
     */
    private CreditInfo info;
    private CreditCallback listener;
    private ObjectAnimator rotator;

    private void updateView() {
        if (info == null) {
            return;
        }

        // With amount 10 in default mode: if doubling is unavailable, the icon shows and the text
        // reads "+10X2"; if it is available, the bonus row shows and the text reads "+10". In
        // video mode with doubled set, the row shows with "+10" and the hint string is replaced.
        // Otherwise the row is removed and the amount text is left as inflated.
        int mode = info.getState();
        switch (mode) {
            case CreditInfo.RewardMode.MODE_DEFAULT:
                if (!info.isDoubleAvailable()) {
                    icon.setVisibility(View.VISIBLE);
                    bonusLayout.setVisibility(View.GONE);
                    creditText.setText("+" + info.getAmount() + "X2");
                } else {
                    icon.setVisibility(View.GONE);
                    bonusLayout.setVisibility(View.VISIBLE);
                    creditText.setText("+" + info.getAmount());
                }
                break;
            case CreditInfo.RewardMode.MODE_VIDEO:
                if (info.isDoubled()) {
                    creditText.setText("+" + info.getAmount());
                    bonusLayout.setVisibility(View.VISIBLE);
                    hintText.setText(getContext().getResources().getString(R.string.db));
                } else {
                    bonusLayout.setVisibility(View.GONE);
                }
                break;
            // Unknown modes, including the unset -1, change nothing.
            default:
                break;
        }
    }

    private void findViews() {
        creditText = getView().findViewById(R.id.px);
        actionText = getView().findViewById(R.id.pw);
        spinner = getView().findViewById(R.id.h2);
        bonusLayout = getView().findViewById(R.id.i5);
        icon = getView().findViewById(R.id.gw);
        hintText = getView().findViewById(R.id.ph);
        actionText.setOnClickListener(this);
    }

    private void startSpinner() {
        rotator = ObjectAnimator.ofFloat(spinner, "rotation", 0.0f, 360.0f);
        rotator.setDuration(10000);
        rotator.setRepeatCount(ValueAnimator.INFINITE);
        rotator.setRepeatMode(ValueAnimator.RESTART);
        rotator.setInterpolator(new LinearInterpolator());
        rotator.start();
    }

    public void setListener(CreditCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be found before updateView and startSpinner use them.
        findViews();
        updateView();
        startSpinner();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pw) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b7, container);
    }

    @Override
    public void onDestroyView() {
        // The spinner repeats without end, so it is stopped with its view.
        if (rotator != null) {
            rotator.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // Passes the info as set, which may be null.
            listener.onCreditDismissed(info, (AppCompatActivity) getActivity());
        }
    }

    public void setInfo(CreditInfo info) {
        this.info = info;
    }
}
