/*
 * A dialog whose whole content is a ProgressBar built in code, with no layout file. A caller can
 * attach a dismiss listener, which runs after the framework's own dismiss handling. The listener
 * is a plain field, so a fragment that the system recreates has none.
 */
package com.free.vpn.common.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A spinner in a dialog while a request runs.
 */
public class LoadingDialogFragment extends DialogFragment {
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(getContext());
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public boolean isShowing() {
        // False before the dialog is created and after it is gone, so it is usable at any point in
        // the lifecycle.
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
