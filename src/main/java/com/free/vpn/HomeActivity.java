/*
 * Hosts the main screen: a home fragment and a credit fragment switched by a bottom bar, a drawer
 * menu, a points label and a ShadowsocksConnection kept for the activity's lifetime. onCreate
 * builds the views and restores or adds the fragments before it acts on the launch intent, whose
 * "home_activity_launch_src" extra picks the action; onNewIntent repeats that step for later
 * intents. The connection is made in the constructor, connected in onCreate, redone when a view
 * model value changes and released in onDestroy. currentFragment tracks the visible fragment and
 * is saved by tag so that recreation shows the same tab. HomeHelper.sPaused is a static flag that
 * the lifecycle methods keep in step with pause and resume.
 */
package com.free.vpn;

import android.app.backup.BackupManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.falcon.vpn.free.vpn.proxy.R;
import com.free.vpn.base.util.ToastUtils;
import com.free.vpn.base.widget.BottomNavBar;
import com.free.vpn.cloudconfig.RegionServers;
import com.free.vpn.common.ad.AdConnectHelper;
import com.free.vpn.common.ad.AdRewardHelper;
import com.free.vpn.common.regions.server.bean.ShowServer;
import com.free.vpn.common.tool.statusbar.StatusBarUtils;
import com.free.vpn.common.ui.CommonActivity;
import com.free.vpn.credit.CreditFragment;
import com.free.vpn.credit.viewmodel.AdDataViewModel;
import com.free.vpn.credit2.CreditManager;
import com.free.vpn.core.config.TimeProvider;
import com.free.vpn.core.stats.report.StatsReporter2;
import com.free.vpn.menu.ModeProvider;
import com.free.vpn.mode.adapter.ModeAdapter;
import com.free.vpn.home.HomeFragment;
import com.free.vpn.vpn.SummaryActivity;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.service.manager.KeepAliveManager;
import com.github.shadowsocks.net.HttpsTester;

import java.util.List;

/**
 * 主页
 */
@SuppressWarnings("WeakerAccess")
public class HomeActivity extends CommonActivity implements View.OnClickListener {

    private static String TAG = HomeActivity.class.getSimpleName();
    private BaseService.State state = BaseService.State.Idle;
    /**
     * Created in the constructor, so it exists before onCreate runs; it shares the activity's
     * handler.
     */
    private ShadowsocksConnection shadowsocksConnection;
    private Handler handler;
    private TextView titleView;
    private TextView pointsView;
    private BottomNavBar bottomNavBar;

    private DrawerLayout drawerLayout;
    private ModeAdapter menuAdapter;


    private HomeFragment homeFragment;
    private CreditFragment creditFragment;
    private Fragment currentFragment;

    private static final String STATE_CURRENT_FRAGMENT_TAG = "state_current_fragment_tag";

    public HomeActivity() {
        handler = new Handler();
        shadowsocksConnection = new ShadowsocksConnection(handler, true);
    }
    /**
     * Needs homeFragment, so it only works after setupFragments has run; a missing extra gives -1,
     * which matches no case and does nothing.
     */
    private void handleLaunchIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        int launchSrc = intent.getIntExtra("home_activity_launch_src", -1);
        switch (launchSrc) {
            // 1001 opens the region list in the home fragment.
            case 1001:
                homeFragment.openRegions();
                break;

            case 3001:
                // go to SummaryActivity
                SummaryActivity.start(this, intent);
                break;
            case 3011:
                // The notification's text index is stored in a static field before the report is
                // sent, and is -1 when the extra is absent.
                StatsReporter2.contentTxtIndex = intent.getIntExtra("extra_key_notify_content_txt_index", -1);
                StatsReporter2.report(getApplicationContext());
                break;

            case 3002:
                // 3002 reconnects to the last selected server only while the home fragment is
                // Connected; otherwise it shows a different toast and does nothing else.
                if (homeFragment.state == BaseService.State.Connected) {
                    ToastUtils.show(R.string.ba);
                    ShowServer server = HomeHelper.getLastSelectedServer();
                    homeFragment.connectServer(server, true);
                } else {
                    ToastUtils.show(R.string.bb);
                }
                break;

        }
    }

    private void updatePoints() {
        // For a credit of 120 the label reads " POINTS:120"; the observer in observeViewModels
        // builds the same text.
        pointsView.setText(" POINTS:" + CreditManager.getInstance().getCredit());
    }

    private void setupDrawer() {
        drawerLayout = findViewById(R.id.es);
        // The adapter and list are set up only on the first call, while showUid at the end runs on
        // every call.
        if (menuAdapter == null) {
            menuAdapter = new ModeAdapter();

            List<Integer> datas = ModeProvider.getModes();
            menuAdapter.setItems(datas);
            menuAdapter.setListener(mode -> {
                        HomeHelper.openMenuPage(mode, HomeActivity.this);
                        // Every menu item except mode 3 closes the drawer after opening its
                        // page.
                        if (mode != 3) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        }
                    }

            );
            // If the list view cannot be set up, the error is only printed and the drawer stays
            // without its menu.
            try {
                RecyclerView recyclerView = findViewById(R.id.lm);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setAdapter(menuAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HomeHelper.showUid(titleView);
    }

    private void setupClickListeners() {
        findViewById(R.id.h_).setOnClickListener(this);
    }

    private void observeViewModels() {
        // Each emitted value repeats the onDestroy release call and then the onCreate connect
        // call, so the connection is rebuilt.
        new ViewModelProvider(this).get(com.github.shadowsocks.g.b.class).d().observe(this, value -> {
            shadowsocksConnection.a(HomeActivity.this);
            shadowsocksConnection.a(HomeActivity.this, null);
        });

        new ViewModelProvider(this).get(AdDataViewModel.class).getTime().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                pointsView.setText(" POINTS:" + CreditManager.getInstance().getCredit());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity by itself; HomeHelper decides
        // what happens.
        HomeHelper.returnToHome(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.h_) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These three calls run before super.onCreate, so they do not depend on the activity's
        // views or restored fragments.
        HttpsTester.e.a(getApplicationContext(), 1);
        KeepAliveManager.INSTANCE.startKeepAliveService(this);
        HomeHelper.showWelcomeReward(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a5);

        // initViews must come before handleLaunchIntent and setupDrawer, which use homeFragment
        // and titleView that it sets.
        initViews(savedInstanceState);
        handleLaunchIntent();

        StatusBarUtils.setStatusBarTranslucent(getWindow(), true);

        setupClickListeners();
        setupDrawer();
        observeViewModels();
        updatePoints();

        shadowsocksConnection.a(this, null);

        // Stores the current version code, 10009 in this build.
        HomeHelper.saveThreshold(BuildConfig.VERSION_CODE);

        HomeHelper.checkFiveStarPrompt(getApplicationContext(), getSupportFragmentManager());

        AdConnectHelper.loadAd(this);
        AdRewardHelper.loadReward(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        shadowsocksConnection.a(this);
        new BackupManager(this).dataChanged();
        // Drops every pending callback and message on the handler that was also handed to the
        // connection.
        handler.removeCallbacksAndMessages(null);
        HomeHelper.sPaused = false;

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // handleLaunchIntent reads getIntent(), so the new intent must be set first; otherwise the
        // old one would be handled again.
        setIntent(intent);
        super.onNewIntent(intent);

        handleLaunchIntent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The regions screen is started from this activity, so its result is handed on here.
        homeFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // sPaused is true only between onPause and the next onResume. onResume and onDestroy
        // clear it.
        HomeHelper.sPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TimeProvider.getInstance().sync();

        HomeHelper.sPaused = false;

        // Each resume asks for the server list to be refreshed with the application context.
        RegionServers.refreshServers(getApplicationContext(), false, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // currentFragment is always set in setupFragments during onCreate, so its tag can be read
        // here.
        outState.putString(STATE_CURRENT_FRAGMENT_TAG, currentFragment.getTag());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        HomeHelper.checkWhiteUser(this);

        shadowsocksConnection.a(1000L);
    }

    @Override
    protected void onStop() {
        // Runs before super.onStop, the opposite order to onStart, so the value changes while the
        // activity is still started.
        shadowsocksConnection.a(0L);
        super.onStop();
    }

    private void initViews(Bundle savedInstanceState){
        titleView = findViewById(R.id.pj);
        bottomNavBar = findViewById(R.id.jk);
        pointsView = findViewById(R.id.po);

        setupFragments(savedInstanceState);
    }
    private void setupFragments(Bundle savedInstanceState){
        // After recreation the restored fragments, found by the tags they were added with, are used.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        creditFragment = (CreditFragment) getSupportFragmentManager().findFragmentByTag(CreditFragment.class.getSimpleName());
        if (homeFragment == null){
            homeFragment = new HomeFragment();
        }

        if (creditFragment == null){
            creditFragment = new CreditFragment();
        }

        // Only positions 0 and 1 are handled; any other position leaves the shown fragment
        // unchanged.
        bottomNavBar.setOnTabSelectedListener(new BottomNavBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                switch (position){
                    case 0:
                        switchFragment(currentFragment, homeFragment);
                        break;
                    case 1:
                        switchFragment(currentFragment, creditFragment);
                        break;
                }
            }
        });

        // Fragment feature
        currentFragment = homeFragment;

        // On a fresh start the home fragment is added under its simple class name, the tag that
        // later lookups use; commitNow adds it at once rather than later.
        if (savedInstanceState == null) {
            if (!currentFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.g3, homeFragment,
                                homeFragment.getClass().getSimpleName())
                        .commitNow();
            }
        }
        else{
            // If the saved tag is empty or no fragment has that tag, currentFragment stays the
            // home fragment.
            String currentTag = savedInstanceState.getString(STATE_CURRENT_FRAGMENT_TAG);
            if (!TextUtils.isEmpty(currentTag)) {
                Fragment mDestFragment = getSupportFragmentManager().findFragmentByTag(currentTag);
                if (mDestFragment != null) {
                    currentFragment = mDestFragment;
                }
                // The bottom bar marks the tab that is shown.
                if (currentFragment == creditFragment) {
                    bottomNavBar.findViewById(R.id.navigation_diet).performClick();
                }
            }
        }

    }
    private void switchFragment(Fragment from, Fragment to){
        // A null side leaves the shown fragment and currentFragment unchanged.
        if (from == null || to == null){
            return;
        }
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The simple class name matches the tag that setupFragments looks up after recreation.
            String tag = to.getClass().getSimpleName();
            if (!to.isAdded()) {
                // 隐藏当前的fragment，add下一个到Activity中
                transaction.hide(from).
                        add(R.id.g3, to, tag);
            }
            else{
                // 隐藏当前的fragment，显示下一个
                transaction.hide(from).show(to);
            }
            // commit is asynchronous, so the hide and show take effect later, though
            // currentFragment is updated at once.
            transaction.commit();

            currentFragment  = to;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
