/*
 * Lays out its children as a RelativeLayout and, after each layout pass, makes sure a shadow
 * drawable has been built with this view as its target. The drawable uses the radii and color that
 * the styled attributes set. It also sizes the first child to the view's size minus the shadow
 * edge radius. initAttrs runs once from the constructor and fills the fields that every later
 * build reads. onLayout then calls initView, which builds the drawable only the first time.
 * setShadowColor is the one runtime change: it rebuilds the drawable with the new color and the
 * stored radii.
 */
package com.free.vpn.base.widget.shadowlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.free.vpn.base.widget.shadowlib.shadowdrawable.ShadowDrawableBuilder;
import com.falcon.vpn.free.vpn.proxy.R;

public class ShadowView extends RelativeLayout {

    private int mShadowEdgeRadius;//阴影边缘扩散范围
    private int mShadowViewRadius;//阴影视图的圆角半径
    private int mShadowEdgeColor;//阴影颜色
    private int mShadowOffsetY;//偏移距离Y
    private int mShadowOffsetX;//偏移距离X
    private ShadowDrawableBuilder shadowDrawable;
    private boolean mForceInvalidateShadow = true;

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Reads the shadow attributes once. If an attribute is not set, the radii fall back to 5 px,
     * the offsets to 0, and the color to the shadow_color resource.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowView);
        mShadowEdgeRadius = array.getDimensionPixelSize(R.styleable.ShadowView_shadow_edge_radius, 5);
        mShadowViewRadius = array.getDimensionPixelSize(R.styleable.ShadowView_shadow_view_radius, 5);
        mShadowEdgeColor = array.getColor(R.styleable.ShadowView_shadow_color, getContext().getResources().getColor(R.color.shadow_color));
        mShadowOffsetY = array.getDimensionPixelOffset(R.styleable.ShadowView_shadow_offset_y, 0);
        mShadowOffsetX = array.getDimensionPixelOffset(R.styleable.ShadowView_shadow_offset_x, 0);
        // Returns the TypedArray to the framework, so no attribute may be read from it after this
        // line.
        array.recycle();
    }

    /**
     * Takes the laid-out width and height. Because a build failure is printed after the field was
     * already assigned, the field stays non-null and the build is not retried on later passes.
     */
    private void initView(int w, int h) {
        try {
            if (shadowDrawable == null) {
                shadowDrawable = new ShadowDrawableBuilder();
                shadowDrawable.setShadowColor(mShadowEdgeColor).setShapeRadius(mShadowViewRadius)
                        .setShadowRadius(mShadowEdgeRadius).setTargetView(this).build();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first child is shrunk by the shadow edge so the shadow stays visible around it
        if (getChildCount() > 0) {
            View child = getChildAt(0);
                // Skipping a child that already has the target size avoids setting layout params
                // on every pass, which would request another layout each time. For example, a
                // 200x100 view with edge radius 10 wants a 190x90 child.
                if (child.getWidth() == w - mShadowEdgeRadius && child.getHeight() == h - mShadowEdgeRadius) {
                    return;
                }
                // The new params carry only width and height, so any RelativeLayout rules set on
                // the child are dropped.
                child.setLayoutParams(new LayoutParams(w - mShadowEdgeRadius,
                        h - mShadowEdgeRadius));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try{
            super.onLayout(changed, l, t, r, b);
            // The size comes from the layout bounds, r - l and b - t. Any Throwable from the
            // layout or the shadow step is printed and swallowed.
            initView(r - l, b - t);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
    }

    /**
     * An equal color returns early, so the drawable is not rebuilt. Otherwise a fresh builder
     * replaces the old one even before initView has run, and initView then keeps it.
     */
    public void setShadowColor(int color) {
        if (mShadowEdgeColor == color) {
            return;
        }
        mShadowEdgeColor = color;
        try {
            shadowDrawable = new ShadowDrawableBuilder();
            shadowDrawable.setShadowColor(mShadowEdgeColor).setShapeRadius(mShadowViewRadius)
                    .setShadowRadius(mShadowEdgeRadius).setTargetView(this).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the resource to a color int and defers to setShadowColor, so the same equality
     * check applies.
     */
    public void setShadowColorRes(@ColorRes int colorRes) {
        setShadowColor(getResources().getColor(colorRes));
    }
}
