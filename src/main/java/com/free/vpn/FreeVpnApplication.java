/*
 * Prepares app-wide services when the process starts, then starts the VPN core with values from
 * the loaded configuration. onCreate lets the base class finish first and then runs initSdks,
 * which initialises preferences, logging, configuration, Firebase, utilities, ads and time sync in
 * a fixed order before handing HomeActivity and the settings to Core. startCore reads the key and
 * secret from ConfigHelper, which initSdks has already created with the application context.
 * Configuration changes are passed on to Core after the framework has handled them.
 */
package com.free.vpn;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.base.app.BaseApplication;
import com.free.vpn.base.util.LogUtils;
import com.free.vpn.base.util.UtilInit;
import com.free.vpn.common.ad.AdManager;
import com.free.vpn.data.prefs.PrefsHelper;
import com.free.vpn.core.config.ConfigHelper;
import com.free.vpn.core.config.ConfigInfo;
import com.free.vpn.core.config.TimeProvider;
import com.github.shadowsocks.Core;
import com.google.firebase.FirebaseApp;

public class FreeVpnApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initSdks();
    }

    private void initSdks() {
        PrefsHelper.init(getApplicationContext());
        // Logging follows the build's DEBUG flag, which is false in this build, so logging is off.
        LogUtils.setLogEnabled(BuildConfig.DEBUG);
        // prepare config
        ConfigHelper.getInstance(getApplicationContext());

        // init sdks
        FirebaseApp.initializeApp(getApplicationContext());
        UtilInit.init(getApplicationContext());
        AdManager.init(this);
        TimeProvider.getInstance().sync();
        AdManager.setUnitId("");
        Core.j.a(this,
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(HomeActivity.class));
        startCore();
    }

    private void startCore() {
        ConfigInfo configInfo = ConfigHelper.getInstance(getApplicationContext()).getConfig();
        // Key and secret stay empty strings when no configuration is loaded, so Core never
        // receives null for them.
        String key = "";
        String secret = "";
        if (configInfo != null) {
            key = configInfo.getKey();
            secret = configInfo.getSecret();
        }
        // init key&secret
        Core.j.a(R.color.at,
                R.mipmap.al,
                R.mipmap.b_,
                R.mipmap.a,
                R.string.b9,
                false,
                BuildConfig.VERSION_NAME,
                BuildConfig.PACKAGE_NAME,
                key,
                secret,
                "free.vpn.intent.launch.home.action",
                "home_activity_launch_src");

        Core.j.a(35985, 33713);
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Core.j.m();
    }

}
