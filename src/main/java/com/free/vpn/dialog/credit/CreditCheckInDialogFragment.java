/*
 * Shows a check-in dialog in which each entry of a credits array fills one of seven status views,
 * and index marks the current slot. Credits and index come from the constructor or setCredits and
 * are saved with the instance state. onActivityCreated restores them after recreation, finds the
 * views, binds the listeners, fills the texts and widens the window. When a reward video is ready,
 * a checkbox offers to double the credit. Its state is kept in doubled and passed to the listener
 * on dismissal, with null info.
 */
package com.free.vpn.dialog.credit;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.base.widget.BaseDialogFragment;
import com.free.vpn.common.ad.AdRewardHelper;
import com.free.vpn.common.ui.CheckStatusItemView;

import java.util.ArrayList;
import java.util.List;

public class CreditCheckInDialogFragment extends BaseDialogFragment {
    /**
     * Filled in layout order by findViews; updateCredits reads it by credits position, so credits
     * must have no more than seven entries.
     */
    private List<CheckStatusItemView> statusViews = new ArrayList<>();
    private LinearLayout bonusLayout;
    private CheckBox doubleCheck;
    private TextView actionText;
    private TextView creditText;
    private int[] credits;
    /**
     * Current slot; it must be a valid position in credits, because updateCredits reads
     * credits[index].
     */
    private int index;
    private CreditCallback listener;
    /**
     * Changed only by the checkbox listener, so it stays false unless the box becomes checked.
     */
    private boolean doubled;
    private boolean doubleBonus;

    public CreditCheckInDialogFragment() {
    }

    /**
     * Makes the dialog span the screen width and fit its content's height; it does nothing while
     * there is no dialog or window yet.
     */
    private void adjustWindowSize() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A dialog rebuilt after recreation gets back the credits and index it showed.
        if (savedInstanceState != null) {
            credits = savedInstanceState.getIntArray("credits");
            index = savedInstanceState.getInt("index");
        }
        // Doubling plays a reward video, so it is offered when one is ready.
        doubleBonus = AdRewardHelper.isRewardAvailable(getActivity());
        // Views must be found before listeners are bound and texts are set, since both use the
        // fields it fills. Listeners are bound before updateCredits so that its setChecked call
        // reaches the checkbox listener.
        findViews();
        bindListeners();
        updateCredits();
        adjustWindowSize();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The transparent background lets the inflated layout supply the visible shape.
        // requestFeature has to run before the dialog's content is set.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.b4, container);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray("credits", credits);
        outState.putInt("index", index);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // This dialog has no CreditInfo, so the callback always receives null for it.
            listener.onCheckInDismissed(doubled, (AppCompatActivity) getActivity(), null);
        }
    }

    /**
     * With doubling offered, checking the box fires the listener bound earlier if the box was
     * unchecked, which sets doubled and the action text. With credits[index] = 15 the text reads
     * "+15X2"; otherwise the bonus row is removed and it reads "+15".
     */
    private void updateCredits() {
        if (doubleBonus) {
            doubleCheck.setChecked(true);
            bonusLayout.setVisibility(View.VISIBLE);
            creditText.setText("+" + credits[index] + "X2");
        } else {
            bonusLayout.setVisibility(View.GONE);
            creditText.setText("+" + credits[index]);
        }

        for (int i = 0; i < credits.length; i++) {
            CheckStatusItemView statusView = statusViews.get(i);
            statusView.setCredit(credits[i]);
            // For index 2, slots 0 and 1 get (true, false), slot 2 gets (false, true), and later
            // slots get (false, false).
            if (i < index) {
                statusView.setStatus(true, false);
            } else if (i > index) {
                statusView.setStatus(false, false);
            } else {
                statusView.setStatus(false, true);
            }
        }
    }

    private void bindListeners() {
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        doubleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps doubled and both texts in step with the box. Unchecking switches to the
                // other action string and drops the X2 suffix.
                doubled = isChecked;
                if (doubled) {
                    actionText.setText(getResources().getString(R.string.cq));
                    creditText.setText("+" + credits[index] + "X2");
                } else {
                    actionText.setText(getResources().getString(R.string.cr));
                    creditText.setText("+" + credits[index]);
                }
            }
        });
    }

    private void findViews() {
        bonusLayout = getView().findViewById(R.id.ht);
        doubleCheck = getView().findViewById(R.id.ct);
        actionText = getView().findViewById(R.id.pw);
        creditText = getView().findViewById(R.id.px);

        // The order of these seven lookups fixes which view shows credits[0] through credits[6].
        statusViews.add(getView().findViewById(R.id.dq));
        statusViews.add(getView().findViewById(R.id.du));
        statusViews.add(getView().findViewById(R.id.dt));
        statusViews.add(getView().findViewById(R.id.do_rr0));
        statusViews.add(getView().findViewById(R.id.dn));
        statusViews.add(getView().findViewById(R.id.ds));
        statusViews.add(getView().findViewById(R.id.dr));
    }

    /**
     * `credits` and `index` must be given here or through `setCredits` before the dialog is
     * first created; a recreated dialog restores them from its saved state.
     */
    public CreditCheckInDialogFragment(int[] credits, int index) {
        this.credits = credits;
        this.index = index;
    }

    public void setListener(CreditCallback listener) {
        this.listener = listener;
    }

    /**
     * Takes index first, the reverse of the constructor's argument order.
     */
    public void setCredits(int index, int[] credits) {
        this.index = index;
        this.credits = credits;
    }
}
