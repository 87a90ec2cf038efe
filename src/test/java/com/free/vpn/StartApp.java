/*
 * Runs the app and applies the whitespace-separated steps from the system property "steps": tap:id
 * or tap:id:n, back, wait:seconds, and intent:code. Step names it does not recognise are only
 * printed. It keeps its own stack of activity controllers. settle builds activities that the top
 * one starts, and pops finished ones while passing their result down. print settles, then writes
 * the top activity's texts, any shown dialogs and a new toast.
 */
package com.free.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command (see README): runs the app as a phone would, does the steps given in
 * -Dsteps and prints the screen after each. Not part of the test suite.
 */
@RunWith(AppTestRunner.class)
public class StartApp {
    /**
     * The top entry is the activity that receives taps and back presses; the bottom one is the
     * launched HomeActivity.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Remembers the toast already printed, so each toast is printed once.
     */
    private Toast lastToast;

    @Test
    public void run() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        stack.push(Robolectric.buildActivity(HomeActivity.class, launch).setup());
        AppTestRunner.visible(stack.peek().get());
        print("start");
        // An empty property splits into one empty string, which is skipped.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            // The argument is everything after the first colon, so "tap:row:2" gives "row:2".
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("tap:")) {
                tap(arg);
            } else if (step.equals("back")) {
                stack.peek().get().onBackPressed();
            } else if (step.startsWith("wait:")) {
                // wait:3 runs 30 rounds, each advancing the looper clock by 100 ms and settling
                // once. A non-number argument throws.
                for (int i = 0; i < Integer.parseInt(arg) * 10; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    settle(1);
                }
            } else if (step.startsWith("intent:")) {
                ((ActivityController<?>) stack.getLast()).newIntent(new Intent(stack.getLast().get(), HomeActivity.class)
                        .putExtra("home_activity_launch_src", Integer.parseInt(arg)));
            }
            print(step);
        }
    }

    /** Taps the view with the id name; "name:n" taps the n-th of several (from 0), as in a list. */
    private void tap(String arg) {
        String[] parts = arg.split(":");
        Activity top = stack.peek().get();
        int id = top.getResources().getIdentifier(parts[0], "id", top.getPackageName());
        List<View> found = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0 && found.isEmpty(); i--) {
            if (dialogs.get(i).isShowing()) {
                find(dialogs.get(i).getWindow().getDecorView(), id, found);
            }
        }
        if (found.isEmpty()) {
            find(top.getWindow().getDecorView(), id, found);
        }
        // An index past the matches prints a message and taps nothing.
        int index = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        if (index >= found.size()) {
            System.out.println("no view " + arg);
            return;
        }
        View target = clickable(found.get(index));
        // Climbs to the nearest ancestor with a click listener. It stops at the root, whose parent
        // is not a View.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /**
     * Collects only shown views, in tree order, so hidden views with the same id do not shift the
     * n in "name:n".
     */
    private static void find(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The view, or the first view inside it that handles clicks; else the row that holds it. */
    private static View clickable(View view) {
        if (view.hasOnClickListeners() || !(view instanceof ViewGroup)) {
            return view;
        }
        // Depth first: returns the first descendant found that has a click listener.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = clickable(((ViewGroup) view).getChildAt(i));
            if (child.hasOnClickListeners()) {
                return child;
            }
        }
        return view;
    }

    /** Lets answers from the server arrive and activities start and finish. */
    private void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            Activity top = stack.peek().get();
            Intent started = shadowOf(top).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                stack.push(Robolectric.buildActivity(classOf(started), started).setup());
                AppTestRunner.visible(stack.peek().get());
            } else if (started != null) {
                System.out.println("opened outside the app: " + started.getAction());
            }
            if (top.isFinishing() && stack.size() > 1) {
                stack.pop().pause().stop().destroy();
                Activity parent = stack.peek().get();
                // The finished activity's own intent is passed as the request, so Robolectric can
                // match it to the request code the parent used.
                shadowOf(parent).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                stack.peek().resume();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void print(String step) {
        // 25 settle rounds give at least 500 ms of sleep for server answers and activity changes
        // before reading the screen.
        settle(25);
        Activity top = stack.peek().get();
        StringBuilder out = new StringBuilder("---- after " + step + ": " + top.getClass().getSimpleName() + "\n");
        texts(top.getWindow().getDecorView(), out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append("  [dialog]\n");
                texts(dialog.getWindow().getDecorView(), out);
            }
        }
        // Toasts are compared by identity with the last one printed.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            out.append("  [toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        System.out.print(out);
    }

    /**
     * Skips hidden subtrees. Empty TextViews are left out, and views without an id print a blank
     * name instead of their resource entry name.
     */
    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            out.append("  ").append(name).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
