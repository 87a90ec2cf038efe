/*
 * Receives dismissals from the credit dialogs, with the hosting activity, a doubling flag where
 * one is offered, and sometimes the shown credit info.
 */
package com.free.vpn.dialog.credit;

import androidx.appcompat.app.AppCompatActivity;

public interface CreditCallback {
    void onCreditDismissed(CreditInfo info, AppCompatActivity activity);

    void onCheckInDismissed(boolean doubled, AppCompatActivity activity, CreditInfo info);
}
