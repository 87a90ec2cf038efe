package com.free.vpn.common.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public class CommonActivity extends AppCompatActivity {
}
