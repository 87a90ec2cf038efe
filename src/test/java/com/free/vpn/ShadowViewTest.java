/*
 * Lays out a ShadowView at exactly 200×100 with one plain child and checks the child's size and
 * the background it sets. A further layout must keep both the same objects. layout() calls
 * requestLayout first, so every call measures and lays out again.
 */
package com.free.vpn;

import static org.junit.Assert.*;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.free.vpn.base.widget.shadowlib.ShadowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ShadowViewTest {
    private final ShadowView shadow = new ShadowView(RuntimeEnvironment.getApplication());
    private final View child = new View(RuntimeEnvironment.getApplication());

    private void layout() {
        shadow.requestLayout();
        shadow.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        shadow.layout(0, 0, 200, 100);
    }

    @Test
    public void shrinksFirstChildByEdgeAndDrawsShadow() {
        shadow.addView(child);
        // Sizes are read after a second pass. The child ends at 195×95, 5 px less than the parent
        // each way.
        layout();
        layout();
        assertEquals(195, child.getWidth());
        assertEquals(95, child.getHeight());
        assertNotNull(shadow.getBackground());
    }

    @Test
    public void laterLayoutsKeepDrawableAndChildParams() {
        shadow.addView(child);
        layout();
        layout();
        Drawable background = shadow.getBackground();
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // The third pass must reuse the same LayoutParams and drawable objects (assertSame), not
        // replace them with equal ones.
        layout();
        assertSame(params, child.getLayoutParams());
        assertSame(background, shadow.getBackground());
    }
}
