/*
 * Keeps a local copy of the user's balance, the day of the last check-in and the time the next
 * timed reward is due, all filled in from server answers. Each request goes through call, which
 * posts to ApiClient, lets its update lambda change this state first and then hands the same
 * answer to that request's own listener list. Balance changes reach the time listeners through
 * refreshBalance. The singleton syncs once on first getInstance, and needsSync tells callers when
 * sync should run again. Reward and sync times use ElapsedClock; calendar days use TimeProvider's
 * clock.
 */
package com.free.vpn.credit2;

import android.content.Context;
import android.text.TextUtils;

import com.free.vpn.common.ad.AdBaseHelper;
import com.free.vpn.core.api.ApiClient;
import com.free.vpn.core.api.account.vip.VipInfo;
import com.free.vpn.core.callback.LiveCallback;
import com.free.vpn.core.callback.ResponseCallback;
import com.free.vpn.core.config.TimeProvider;
import com.free.vpn.data.prefs.PrefsHelper;
import com.free.vpn.feature.credit.model.AdDialogInfo;
import com.free.vpn.feature.credit.model.CheckInStatus;
import com.free.vpn.feature.credit.model.CreditInfo;
import com.free.vpn.feature.credit.model.CreditStatus;
import com.free.vpn.infra.time.ElapsedClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's points, check-in and rewards, as the server keeps them. Every answer reaches the
 * listeners as it came, a failed call as code -17.
 */
public class CreditManager {
    /**
     * The format of lastSignDate and of today(), so the two compare as plain strings in
     * isSignDateToday.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * One minute in ms; needsSync compares ElapsedClock time against it.
     */
    private static final long SYNC_INTERVAL = 60 * 1000;
    private static CreditManager instance;

    /**
     * Copy-on-write lists let a listener add or remove itself while a dispatch loop is running.
     */
    private final List<LiveCallback<Long>> timeListeners = new CopyOnWriteArrayList<>();
    private final List<ResponseCallback<CreditStatus>> creditInfoListeners = new CopyOnWriteArrayList<>();
    private final List<ResponseCallback<AdDialogInfo>> rewardListeners = new CopyOnWriteArrayList<>();
    private final List<ResponseCallback<VipInfo>> vipListeners = new CopyOnWriteArrayList<>();
    private final List<ResponseCallback<CheckInStatus>> signInListeners = new CopyOnWriteArrayList<>();
    private final List<ResponseCallback<CreditInfo>> signStatusListeners = new CopyOnWriteArrayList<>();

    /**
     * Changed only by a successful balance answer; 0 until the first one arrives.
     */
    private long credit;
    /**
     * Null or empty until a sign status or check-in answer sets it, and canCheckIn treats that as
     * allowed.
     */
    private String lastSignDate;
    /**
     * ElapsedClock ms; 0 at start, so the reward counts as available until a reward answer sets
     * it.
     */
    private long rewardReadyAt;
    /**
     * 0 means never synced, which needsSync reads as due.
     */
    private long lastSync;

    private CreditManager() {
    }

    /**
     * Synchronized so two threads can't both create the instance; only the creating call fires the
     * first sync.
     */
    public static synchronized CreditManager getInstance() {
        if (instance == null) {
            instance = new CreditManager();
            instance.sync(null);
        }
        return instance;
    }

    public long getCredit() {
        return credit;
    }

    public boolean needsSync() {
        // Strictly more than 60000 ms must pass: at exactly 60000 ms after the last sync it is not
        // due yet.
        return lastSync == 0 || ElapsedClock.elapsedRealtime() - lastSync > SYNC_INTERVAL;
    }

    /**
     * Fetches the balance and the sign status.
     */
    public void sync(Context context) {
        // Stamped before the requests go out, so needsSync stays false while they are pending.
        lastSync = ElapsedClock.elapsedRealtime();
        refreshBalance();
        // A failed answer leaves lastSignDate unchanged; the listeners still get it.
        this.<CreditInfo>call("/credit/sign_status", null, CreditInfo.class, signStatusListeners, r -> {
            if (r.isSuccess()) {
                lastSignDate = r.getData().getLastDate();
            }
        });
    }

    public void checkIn(Context context) {
        this.<CheckInStatus>call("/credit/check_in", null, CheckInStatus.class, signInListeners, r -> {
            // Code 7 is handled like success: the day is marked as today and the balance is
            // fetched again.
            if (r.isSuccess() || r.getCode() == 7) {
                lastSignDate = today();
                refreshBalance();
            }
        });
    }

    /**
     * Asks for the timed reward; the answer also tells when the next one is due.
     */
    public void requestReward(Context context) {
        this.<CreditStatus>call("/credit/reward", null, CreditStatus.class, creditInfoListeners, r -> {
            // Data is checked rather than success, so any answer that carries a wait still moves
            // the reward time; for example a wait of 90 s sets it 90000 ms ahead.
            if (r.getData() != null) {
                setRewardReadyAt(ElapsedClock.elapsedRealtime() + r.getData().getWaitSeconds() * 1000L);
            }
            // Runs on every answer, failed or not, and the new balance reaches the time listeners
            // if that call succeeds.
            refreshBalance();
        });
    }

    public void requestRewardVideo(Context context, boolean completed) {
        // Sends whether the video was watched to the end as the completed field; the balance is
        // fetched again after any answer.
        this.<AdDialogInfo>call("/credit/video", Collections.singletonMap("completed", completed),
                AdDialogInfo.class, rewardListeners, r -> refreshBalance());
    }

    /**
     * Asks for the account's VIP state; an ad-free account turns ads off.
     */
    public void requestVip(Context context) {
        this.<VipInfo>call("/account/vip", null, VipInfo.class, vipListeners, r -> {
            if (r.isSuccess()) {
                // The whole VipInfo is stored with its class through PrefsHelper, so it can be
                // read back as a VipInfo.
                PrefsHelper.put("vip_info", r.getData());
                PrefsHelper.put("ad_free", r.getData().disableAd);
                // Turns ads off at once for this process, while the stored flag keeps the setting
                // across restarts.
                AdBaseHelper.adEnabled = !r.getData().disableAd;
            }
        });
    }

    public boolean isRewardAvailable() {
        return ElapsedClock.elapsedRealtime() >= rewardReadyAt;
    }

    /**
     * Package-private so CreditEventHub can set the time when it starts its countdown.
     */
    void setRewardReadyAt(long time) {
        rewardReadyAt = time;
    }

    /**
     * Whole seconds until the timed reward is due again, rounded up; 0 or less when it is due.
     */
    public long getRewardRemaining() {
        // Adding 999 rounds up: 1500 ms left gives 2, 1000 gives 1, 0 gives 0, and -500 also gives
        // 0 because Java division truncates toward zero.
        return (rewardReadyAt - ElapsedClock.elapsedRealtime() + 999) / 1000;
    }

    public boolean canCheckIn() {
        // Allowed before any check-in is known or when the last one lies on an earlier day.
        return TextUtils.isEmpty(lastSignDate) || isBeforeToday(lastSignDate, DATE_PATTERN);
    }

    public boolean isSignDateToday() {
        // Written with today() first, so a null lastSignDate gives false instead of throwing.
        return today().equals(lastSignDate);
    }

    /**
     * True when the date lies before today by the server's clock; an unreadable date counts as
     * before.
     */
    public boolean isBeforeToday(String date, String pattern) {
        // Locale.US keeps the digits ASCII whatever the device language is.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        try {
            Date day = format.parse(date);
            // Formatting and parsing back drops the time of day, so today becomes midnight and a
            // date earlier the same day is not before it.
            Date today = format.parse(format.format(new Date(TimeProvider.getInstance().now())));
            return day.before(today);
        } catch (ParseException e) {
            // An unreadable date returns true, which lets canCheckIn allow a check-in.
            return true;
        }
    }

    private String today() {
        // Uses the default time zone of SimpleDateFormat together with TimeProvider's clock.
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date(TimeProvider.getInstance().now()));
    }

    private void refreshBalance() {
        // Only a success changes credit; a failed balance call notifies nobody.
        ApiClient.<Long>post("/credit/balance", null, Long.class, r -> {
            if (r.isSuccess()) {
                credit = r.getData();
                for (LiveCallback<Long> l : timeListeners) {
                    l.onResult(credit);
                }
            }
        });
    }

    /**
     * Posts to the server; the answer updates this manager first, then reaches the listeners.
     */
    private <T> void call(String path, Object body, Class<T> type, List<ResponseCallback<T>> listeners,
                          ResponseCallback<T> update) {
        // The update runs before the listeners, so a listener that reads this manager already sees
        // the new state.
        ApiClient.<T>post(path, body, type, r -> {
            update.onResponse(r);
            for (ResponseCallback<T> l : listeners) {
                l.onResponse(r);
            }
        });
    }

    public void addTimeListener(LiveCallback<Long> l) {
        timeListeners.add(l);
    }

    public void removeTimeListener(LiveCallback<Long> l) {
        timeListeners.remove(l);
    }

    public void addCreditInfoListener(ResponseCallback<CreditStatus> l) {
        creditInfoListeners.add(l);
    }

    public void removeCreditInfoListener(ResponseCallback<CreditStatus> l) {
        creditInfoListeners.remove(l);
    }

    public void addRewardListener(ResponseCallback<AdDialogInfo> l) {
        rewardListeners.add(l);
    }

    public void removeRewardListener(ResponseCallback<AdDialogInfo> l) {
        rewardListeners.remove(l);
    }

    public void addVipListener(ResponseCallback<VipInfo> l) {
        vipListeners.add(l);
    }

    public void removeVipListener(ResponseCallback<VipInfo> l) {
        vipListeners.remove(l);
    }

    public void addSignInListener(ResponseCallback<CheckInStatus> l) {
        signInListeners.add(l);
    }

    public void removeSignInListener(ResponseCallback<CheckInStatus> l) {
        signInListeners.remove(l);
    }

    public void addSignStatusListener(ResponseCallback<CreditInfo> l) {
        signStatusListeners.add(l);
    }

    public void removeSignStatusListener(ResponseCallback<CreditInfo> l) {
        signStatusListeners.remove(l);
    }
}
