/*
 * Holds the values the credit dialogs read: an amount, a reward mode in state, flags for doubling
 * and rewarding, and click and dismiss listeners. Most setters return the instance so calls can be
 * chained. setCancelable, setDoubleAvailable and setState return nothing, so they end a chain. The
 * result dialog starts its doubling checkbox from isRewarded. The unfinished-video dialog branches
 * on getState and then on isDoubleAvailable or isDoubled.
 */
package com.free.vpn.dialog.credit;

import android.content.DialogInterface;
import android.view.View;

public class CreditInfo {

    private View.OnClickListener clickListener = null;

    private DialogInterface.OnDismissListener dismissListener = null;

    /**
     * Reward mode, one of {@link RewardMode}; -1 until set.
     */
    private int state = -1;

    /**
     * In video mode, the unfinished-video dialog shows the bonus row and hint when this is true.
     */
    private boolean doubled = false;
    private boolean cancelable = false;

    private int amount = 0;
    private String label = null;
    private String subtitle = null;
    private String message = null;

    private boolean enabled = false;
    /**
     * In default mode, true shows the bonus row with the plain amount; false shows the icon with
     * an X2 amount.
     */
    private boolean doubleAvailable = false;
    /**
     * When true, the result dialog starts with doubling checked.
     */
    private boolean rewarded = false;

    public CreditInfo setAmount(int credit) {
        this.amount = credit;
        return this;
    }

    /**
     * Plain int constants, so the dialog can switch on getState directly. Any other value,
     * including the initial -1, matches no case and leaves the view as inflated.
     */
    public static class RewardMode {
        public static final int MODE_DEFAULT = 0;
        public static final int MODE_VIDEO = 1;
    }

    public CreditInfo setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
        return this;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDoubleAvailable() {
        return doubleAvailable;
    }

    public CreditInfo setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public CreditInfo setDoubled(boolean doubled) {
        this.doubled = doubled;
        return this;
    }

    public boolean isDoubled() {
        return doubled;
    }

    public void setDoubleAvailable(boolean doubleAvailable) {
        this.doubleAvailable = doubleAvailable;
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public CreditInfo setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public int getState() {
        return state;
    }

    public CreditInfo setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
