package com.free.vpn.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.falcon.vpn.free.vpn.proxy.R;

/**
 * One day of the check-in week: its credit, on a background that tells checked, current and
 * coming days apart.
 */
public class CheckStatusItemView extends AppCompatTextView {

    public CheckStatusItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCredit(int credit) {
        setText("+" + credit);
    }

    public void setStatus(boolean checked, boolean current) {
        setBackgroundResource(checked ? R.drawable.b7 : current ? R.drawable.b6 : R.drawable.du);
    }
}
