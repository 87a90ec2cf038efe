/*
 * Splits the width into four equal columns. Bar i rises (i + 1) quarters of the height, so with a
 * height of 40 bar 0 starts at y 30 and bar 3 at y 0. A signal of 0 or less leaves all bars gray,
 * and 4 or more fills them all.
 */
package com.free.vpn.common.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Four signal bars; the first `signal` of them are filled.
 */
public class SignalView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int signal;

    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 4f;
        for (int i = 0; i < 4; i++) {
            paint.setColor(i < signal ? Color.GREEN : Color.LTGRAY);
            // The 1-pixel trim on each side leaves a 2-pixel gap between neighbouring bars.
            canvas.drawRect(i * w + 1, getHeight() * (3 - i) / 4f, (i + 1) * w - 1, getHeight(), paint);
        }
    }
}
