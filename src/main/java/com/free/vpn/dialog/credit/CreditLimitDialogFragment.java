/*
 * Shows a one-button alert with a fixed message; no arguments or state are used.
 */
package com.free.vpn.dialog.credit;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.base.widget.BaseDialogFragment;

/**
 * Tells that the points don't cover a VIP server.
 */
public class CreditLimitDialogFragment extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null click listener still dismisses the dialog, so the button only closes it.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.credit_limit)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
