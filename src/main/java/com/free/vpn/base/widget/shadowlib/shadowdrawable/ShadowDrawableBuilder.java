/*
 * Builds a white rounded rectangle whose paint carries a blurred shadow, then sets it as the
 * target's background. The setters only store values. The drawable reads shadowRadius and
 * shapeRadius from the builder each time it draws, so changing them later changes the next draw.
 * The shadow color and blur are fixed into the paint when build runs.
 */
package com.free.vpn.base.widget.shadowlib.shadowdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Builds a rounded shape with a blurred shadow around it and sets it as the target's background.
 */
public class ShadowDrawableBuilder {
    private int shadowColor;
    private int shapeRadius;
    private int shadowRadius;
    private View target;

    public ShadowDrawableBuilder setShadowColor(int color) {
        this.shadowColor = color;
        return this;
    }

    public ShadowDrawableBuilder setShapeRadius(int radius) {
        this.shapeRadius = radius;
        return this;
    }

    public ShadowDrawableBuilder setShadowRadius(int radius) {
        this.shadowRadius = radius;
        return this;
    }

    public ShadowDrawableBuilder setTargetView(View view) {
        this.target = view;
        return this;
    }

    public Drawable build() {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The shadow is centred (offset 0, 0), so it spreads shadowRadius pixels on every side of
        // the shape.
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        Drawable drawable = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                RectF rect = new RectF(getBounds());
                // Shrinks the shape by the blur radius so the shadow stays inside the bounds; for
                // example, 100x60 bounds with shadowRadius 8 draw an 84x44 rectangle.
                rect.inset(shadowRadius, shadowRadius);
                canvas.drawRoundRect(rect, shapeRadius, shapeRadius, paint);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                // The corners and the shadow leave transparent pixels, so the drawable is never
                // opaque.
                return PixelFormat.TRANSLUCENT;
            }
        };
        if (target != null) {
            // Software rendering is set because a paint's shadow layer on shapes is not drawn by
            // hardware-accelerated rendering on many Android versions; a null target just gets the
            // drawable back unset.
            target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            target.setBackground(drawable);
        }
        return drawable;
    }
}
