package com.free.vpn.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.falcon.vpn.free.vpn.proxy.R;

/**
 * The connect button. Status 0 idle, 1 connecting, 2 connected (shows the running time), 3
 * disconnecting, 4 disconnected.
 */
public class ConnectView extends AppCompatTextView {
    /**
     * Indexed by status. Slot 2 is never read because status 2 shows a clock instead, and a status
     * outside 0 to 4 throws.
     */
    private static final int[] TEXTS = {R.string.connect, R.string.connecting, 0,
            R.string.disconnecting, R.string.disconnected};
    private int status;

    public ConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConnectStatus(int status) {
        this.status = status;
        // A fresh connection starts at "00:00:00" until the first setConnectedText.
        setText(status == 2 ? "00:00:00" : getResources().getString(TEXTS[status]));
    }

    /**
     * Shown only while connected.
     */
    public void setConnectedText(String text) {
        // A timer tick that arrives after the state has changed is ignored, so it cannot overwrite
        // the new label.
        if (status == 2) {
            setText(text);
        }
    }
}
