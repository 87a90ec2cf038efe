package com.free.vpn.common.ui;

/**
 * A screen under an action bar that shows its title; the manifest gives it an action bar theme.
 */
public class ToolbarCommonActivity extends CommonActivity {
}
