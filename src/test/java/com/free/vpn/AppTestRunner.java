/*
 * Runs tests in Robolectric against a local API server that is started once, in the runner's
 * constructor. The class loader config keeps the apiserver package out of each sandbox, so tests
 * and the app see one server and one ApiServer.reports. Tests call reset before building an
 * activity, because app singletons keep listeners from the previous test. waitFor, visible and
 * text are the helpers tests use to let server answers arrive, show a window and read a label.
 */
package com.free.vpn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import com.free.vpn.common.ad.AdBaseHelper;
import com.free.vpn.common.tool.ServiceMonitor;
import com.free.vpn.core.location.server.list.RegionNotifier;
import com.free.vpn.credit2.CreditEventHub;
import com.free.vpn.credit2.CreditManager;
import com.free.vpn.home.ConnectionManager;
import com.free.vpn.vpn.VpnTimer;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;

/**
 * Starts the API server stand-in before the app, shared by every sandbox, and waits on answers
 * that come back through the main looper.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            // A failure to start the server is wrapped in InitializationError, so the whole class
            // fails up front instead of each test timing out.
            ApiServer.start(0);
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes in apiserver are loaded by the normal loader rather than instrumented per
        // sandbox, so their static state is the same object in every test.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("apiserver").build();
    }

    /**
     * Clears what one test's app leaves in the singletons, which outlive it in the sandbox, so the
     * screens of earlier tests no longer listen.
     */
    public static void reset() {
        // Each of these hubs keeps its listeners in a field named "listeners". The name must match
        // the field, or the reflective lookup fails.
        for (Object hub : new Object[] {Core.j, ServiceMonitor.getInstance(), RegionNotifier.getInstance()}) {
            ReflectionHelpers.<List<?>>getField(hub, "listeners").clear();
        }
        // CreditEventHub keeps four separate lists, named enabledListeners, visibleListeners,
        // startedListeners and countListeners.
        for (String kind : new String[] {"enabled", "visible", "started", "count"}) {
            ReflectionHelpers.<List<?>>getField(CreditEventHub.getInstance(), kind + "Listeners").clear();
        }
        // Nulling the static instance stops the next test from reusing this test's CreditManager.
        ReflectionHelpers.setStaticField(CreditManager.class, "instance", null);
        // The service state goes back to Idle, so a connect started in one test does not carry
        // over into assertions on Connecting in the next.
        ReflectionHelpers.setField(Core.j, "state", BaseService.State.Idle);
        ReflectionHelpers.setField(ConnectionManager.getInstance(), "sessionEnd", 0L);
        VpnTimer.reset();
        AdBaseHelper.adEnabled = true;
        AdBaseHelper.lastAdTime = 0;
    }

    /**
     * Polls the condition for up to 10 s of wall-clock time. Between checks it idles the main
     * looper, so callbacks posted from server threads run, and then sleeps 10 ms. If the condition
     * is already true, it returns at once without idling. A timeout fails with "timed out".
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Shows the activity's window as a phone does, which Robolectric leaves hidden. */
    public static <T extends Activity> T visible(T activity) {
        // dispatchAppVisibility is not public, so it is called by reflection. The idle afterwards
        // runs whatever the call posts.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Throws if the id is missing from the tree or the view is not a TextView.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
