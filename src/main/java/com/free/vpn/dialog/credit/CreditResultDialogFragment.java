/*
 * Shows a full-screen result of earned credits, with a spinner view that rotates without end and
 * an optional doubling checkbox. Callers set the info and listener before the view is created.
 * onViewCreated then finds the views, fills them from the info and starts the spinner, and
 * onDestroyView stops it. Tapping the action text dismisses the dialog. onDismiss reports the
 * doubling choice and the info through onCheckInDismissed. The info is not saved with the instance
 * state, so after recreation it is null and the layout keeps its inflated texts.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.dialog.base.BaseFullScreenDialogFragment;

public class CreditResultDialogFragment extends BaseFullScreenDialogFragment implements View.OnClickListener {
    private TextView actionText;
    private TextView creditText;
    private LinearLayout bonusLayout;
    private View spinner;
    private CheckBox doubleCheck;
    /**
     * May be null; updateView then returns early, leaving doubled false.
     */
    private CreditInfo info;
    private CreditCallback listener;
    private ObjectAnimator rotator;
    /**
     * Starts from info.isRewarded and then follows the checkbox.
     */
    private boolean doubled;

    private void findViews() {
        spinner = getView().findViewById(R.id.h2);
        actionText = getView().findViewById(R.id.pw);
        doubleCheck = getView().findViewById(R.id.ct);
        bonusLayout = getView().findViewById(R.id.ht);
        creditText = getView().findViewById(R.id.px);
        actionText.setOnClickListener(this);
    }

    private void startSpinner() {
        // One full turn every 10000 ms. The linear interpolator keeps the speed constant, and it
        // restarts from 0 each cycle.
        rotator = ObjectAnimator.ofFloat(spinner, "rotation", 0.0f, 360.0f);
        rotator.setDuration(10000);
        rotator.setRepeatCount(ValueAnimator.INFINITE);
        rotator.setRepeatMode(ValueAnimator.RESTART);
        rotator.setInterpolator(new LinearInterpolator());
        rotator.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pw) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b6, container);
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
        if (listener == null) {
            return;
        }
        // info is passed as set, and may be null.
        listener.onCheckInDismissed(doubled, (AppCompatActivity) getActivity(), info);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        updateView();
        startSpinner();
    }

    private void updateView() {
        if (info == null) {
            return;
        }

        // Bound before the checkbox is checked below, so that call can fire this listener.
        doubleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                doubled = isChecked;
                if (doubled) {
                    actionText.setText(R.string.cq);
                    creditText.setText("+" + info.getAmount() + "x2");
                } else {
                    actionText.setText(R.string.cr);
                    creditText.setText("+" + info.getAmount());
                }
            }
        });

        // With amount 20 and rewarded, the text is first set to "20x2". If the box was unchecked,
        // setChecked fires the listener, which rewrites it to "+20x2".
        if (info.isRewarded()) {
            bonusLayout.setVisibility(View.VISIBLE);
            actionText.setText(R.string.cq);
            creditText.setText(info.getAmount() + "x2");
            doubleCheck.setChecked(true);
        } else {
            // INVISIBLE hides the bonus row but keeps its space in the layout.
            bonusLayout.setVisibility(View.INVISIBLE);
            actionText.setText(R.string.cr);
            creditText.setText("" + info.getAmount());
        }
        // Set directly, because setChecked fires no listener when the box is already checked.
        this.doubled = info.isRewarded();
    }

    public void setInfo(CreditInfo info) {
        this.info = info;
    }

    public void setListener(CreditCallback listener) {
        this.listener = listener;
    }
}
