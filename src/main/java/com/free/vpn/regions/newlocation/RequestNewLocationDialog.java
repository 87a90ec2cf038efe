/*
 * Builds an alert holding a single text field, checks the trimmed text, posts it under the key
 * location and then closes the dialog. The result of the post comes later as a toast, after the
 * dialog is gone.
 */
package com.free.vpn.regions.newlocation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.base.util.ToastUtils;
import com.free.vpn.base.widget.BaseDialogFragment;
import com.free.vpn.core.api.ApiClient;
import com.free.vpn.core.api.BaseResponse;

import java.util.Collections;

/**
 * Asks for a place where the user wants a server and sends it to the server.
 */
public class RequestNewLocationDialog extends BaseDialogFragment {

    public static void show(FragmentManager fragmentManager) {
        new RequestNewLocationDialog().show(fragmentManager, "request_new_location");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setHint(R.string.location_hint);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.request_new_location)
                .setView(input)
                .setPositiveButton(R.string.send, null)
                .create();
        // Set after show, so an empty place keeps the dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Trimming means input made only of spaces counts as empty.
            String location = input.getText().toString().trim();
            if (TextUtils.isEmpty(location)) {
                ToastUtils.show(R.string.location_empty);
                return;
            }
            // Taken now, while the fragment is still attached: requireContext would throw once
            // dismiss has detached it and the answer arrives.
            Context app = requireContext().getApplicationContext();
            ApiClient.<BaseResponse>post("/location/request", Collections.singletonMap("location", location),
                    BaseResponse.class, r -> ToastUtils.show(r.isSuccess() ? app.getString(R.string.location_sent)
                            : app.getString(R.string.location_failed, r.getCode())));
            // Closes at once without waiting for the answer; the toast appears whenever the answer
            // arrives.
            dismiss();
        }));
        return dialog;
    }
}
