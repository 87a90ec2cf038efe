// Stand-in for the VPN core (shadowsocks): one traffic reading, rates in bytes per second.
package com.github.shadowsocks.aidl;

public class TrafficStats {
    private final long txRate;
    private final long rxRate;

    public TrafficStats(long txRate, long rxRate) {
        this.txRate = txRate;
        this.rxRate = rxRate;
    }

    /** Upload rate. */
    public long l() {
        return txRate;
    }

    /** Download rate. */
    public long j() {
        return rxRate;
    }
}
