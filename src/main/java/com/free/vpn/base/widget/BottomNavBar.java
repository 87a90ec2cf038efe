/*
 * Inflates a two-tab bottom bar into itself and switches which tab looks selected when either
 * tab's frame is tapped. The constructor finds each tab's frame, icon, background row and label,
 * then wires the clicks. Each click first restyles both tabs, then reports its index (0 for home,
 * 1 for points) to the single registered listener. Nothing is restyled before the first tap, so
 * the starting look comes from the inflated layout.
 */
package com.free.vpn.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.falcon.vpn.free.vpn.proxy.R;

/**
 * 底部的导航栏
 *
 */

public class BottomNavBar extends FrameLayout {

    private FrameLayout mFlTabHome;
    private ImageView mIvTabHome;
    private LinearLayout mLlTabHome;
    private TextView mTvTabHome;

    private FrameLayout mFlTabPoint;
    private LinearLayout mLlTabPoint;
    private TextView mTvTabPoint;
    private ImageView mIvTabPoint;

    public BottomNavBar(@NonNull Context context) {
        this(context, null);
    }

    public BottomNavBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's views as children, and the
        // findViewById calls below depend on that. initEvent must run after the lookups, or its
        // listeners would be set on null fields.
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_nav, this);
        // tab_home
        mFlTabHome = findViewById(R.id.navigation_home);
        mIvTabHome = findViewById(R.id.iv_tab_home);
        mLlTabHome = findViewById(R.id.ll_tab_home);
        mTvTabHome = findViewById(R.id.tv_tab_home);
        // tab_points
        mFlTabPoint = findViewById(R.id.navigation_diet);
        mLlTabPoint = findViewById(R.id.ll_tab_points);
        mTvTabPoint = findViewById(R.id.tv_tab_points);
        mIvTabPoint = findViewById(R.id.iv_tab_points);
        initEvent();
    }

    private void initEvent() {
        mFlTabHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The styles are applied before the listener runs, so the bar already shows the
                // new tab when the callback fires. A tap on the tab that is already selected still
                // restyles it and reports again.
                setTabHomeSelected();
                // A missing listener is allowed; the tap then only changes the look.
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabSelected(0);
                }
            }
        });

        mFlTabPoint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabPointSelected();
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabSelected(1);
                }
            }
        });
    }

    /**
     * Selects the points tab and resets home to its normal icon, no background and the 766BA0 text
     * colour. setTabHomeSelected must stay its exact mirror, or one tab can be left looking
     * selected.
     */
    private void setTabPointSelected() {
        // tab_home
        mIvTabHome.setImageResource(R.mipmap.ic_tab_home_normal);
        mLlTabHome.setBackground(null);
        mTvTabHome.setTextColor(getResources().getColor(R.color.color_766BA0));
        // tab_points
        mIvTabPoint.setImageResource(R.mipmap.ic_tab_points_selected);
        mLlTabPoint.setBackgroundResource(R.drawable.bg_tab_select);
        mTvTabPoint.setTextColor(getResources().getColor(R.color.color_14EFB7));
    }

    /**
     * Mirror of setTabPointSelected: home gets the selected icon, the bg_tab_select background and
     * the color_14EFB7 label, while points is reset to its normal state.
     */
    private void setTabHomeSelected() {
        // tab_home
        mIvTabHome.setImageResource(R.mipmap.ic_tab_home_selected);
        mLlTabHome.setBackgroundResource(R.drawable.bg_tab_select);
        mTvTabHome.setTextColor(getResources().getColor(R.color.color_14EFB7));
        // tab_points
        mIvTabPoint.setImageResource(R.mipmap.ic_tab_points_normal);
        mLlTabPoint.setBackground(null);
        mTvTabPoint.setTextColor(getResources().getColor(R.color.color_766BA0));
    }

    /**
     * There is one listener slot. A later setOnTabSelectedListener call replaces the previous
     * listener, and passing null turns reporting off.
     */
    private OnTabSelectedListener mOnTabSelectedListener;

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mOnTabSelectedListener = onTabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
