/*
 * Builds a compound row from an inflated layout with a title, an icon, and a button container that
 * holds a point label and a point image, configured once from XML attributes in initUI. Afterwards
 * setClickable switches the container between its active and inactive look, and setListener and
 * setText act on the container and the label. setVideoAdBtn replaces the container's contents with
 * a video reward view whose loading state drives setClickable.
 */
package com.free.vpn.credit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.credit.viewmodel.AdDataViewModel;

/**
 * A titled row with an icon and a point label inside a button container. Its attributes come from
 * R.styleable.PointView.
 */
public class PointView extends LinearLayout {

    private TextView mTitleTv;
    @StringRes
    private int mTitle = -1;
    @StringRes
    private int mPoint = -1;
    private ImageView mIconIv;
    private TextView mPointTv;
    private ImageView mPointIv;
    @DrawableRes
    private int mImgResource = -1;
    @ColorRes
    private int mTitleColor = -1;
    private LinearLayout mBtnLl;

    /**
     * Passes a null attribute set, so initUI skips attribute reading and the title gets the
     * default color.
     */
    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context, attrs);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API level 21, so this overload
     * can only be used there.
     */
    public PointView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI(context, attrs);
    }

    private void initUI(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children directly, which is why
        // findViewById on this view finds them next.
        LayoutInflater.from(context).inflate(R.layout.ec, this);
        mTitleTv = findViewById(R.id.q6);
        mIconIv = findViewById(R.id.gz);
        mPointTv = findViewById(R.id.px);
        mPointIv = findViewById(R.id.h3);
        mBtnLl = findViewById(R.id.ho);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PointView, 0, 0);
            // A result of -1 marks an attribute left unset, as it is with no attributes at all,
            // and the branches below skip it.
            mImgResource = ta.getResourceId(R.styleable.PointView_point_icon, -1);
            mTitleColor = ta.getResourceId(R.styleable.PointView_point_title_color, -1);
            mTitle = ta.getResourceId(R.styleable.PointView_point_title, -1);
            mPoint = ta.getResourceId(R.styleable.PointView_point, -1);
            ta.recycle();
        }
        // Without a title color attribute the title falls back to R.color.ih, the same color the
        // point label gets in the clickable state.
        if (mTitleColor != -1) {
            mTitleTv.setTextColor(getResources().getColor(mTitleColor));
        } else {
            mTitleTv.setTextColor(getResources().getColor(R.color.ih));
        }

        if (mTitle != -1) {
            mTitleTv.setText(mTitle);
        }
        if (mImgResource != -1) {
            mIconIv.setImageResource(mImgResource);
        }
        if (mPoint != -1) {
            mPointTv.setText(getResources().getString(mPoint));
        }
    }

    /**
     * Only the button container changes; super is not called, so this view's own clickable flag
     * stays as it was. For example, setClickable(false) gives the container background b7, hides
     * the point image and colors the label b_.
     */
    @Override
    public void setClickable(boolean clickable) {
        mBtnLl.setClickable(clickable);
        if (clickable) {
            mBtnLl.setBackgroundResource(R.drawable.b6);
            mPointIv.setVisibility(VISIBLE);
            mPointTv.setTextColor(getResources().getColor(R.color.ih));
        } else {
            mBtnLl.setBackgroundResource(R.drawable.b7);
            mPointIv.setVisibility(GONE);
            mPointTv.setTextColor(getResources().getColor(R.color.b_));
        }
    }

    /**
     * A null listener clears the container's click handler.
     */
    public void setListener(@Nullable OnClickListener l) {
        mBtnLl.setOnClickListener(l);
    }

    public void setText(String text) {
        mPointTv.setText(text);
    }

    // 用视频广告奖励视图替换按钮内容
    public void setVideoAdBtn(final AdDataViewModel viewModel, LifecycleOwner owner) {
        // Afterwards mPointTv and mPointIv are out of the layout, so setText and setClickable
        // still update them without anything showing; setClickable still changes the container
        // background.
        mBtnLl.removeAllViews();
        VpnVideoAdRewardView vpnVideoAdRewardView = new VpnVideoAdRewardView(getContext());
        vpnVideoAdRewardView.setListener(new VpnVideoAdRewardView.OnLoadingStateListener() {
            @Override
            public void onLoadingChanged(boolean loading) {
                // While the reward view is loading the container looks unclickable, and it turns
                // clickable again when loading ends.
                setClickable(!loading);
            }
        });
        vpnVideoAdRewardView.initVM(viewModel, owner);

        mBtnLl.addView(vpnVideoAdRewardView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }


}
