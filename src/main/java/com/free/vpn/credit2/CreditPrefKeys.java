package com.free.vpn.credit2;

/**
 * Preference keys of the last check-in.
 */
public class CreditPrefKeys {
    public static final String signCreditListKey = "sign_credit_list";
    public static final String signContinueKey = "sign_continue_days";
}
