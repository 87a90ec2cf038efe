// Stand-in for the VPN core (shadowsocks): one traffic reading, rates in bytes per second.
package com.github.shadowsocks.aidl;

public class TrafficStats {
    private final long txRate;
    private final long rxRate;
    private final long txTotal;
    private final long rxTotal;

    public TrafficStats(long txRate, long rxRate, long txTotal, long rxTotal) {
        this.txRate = txRate;
        this.rxRate = rxRate;
        this.txTotal = txTotal;
        this.rxTotal = rxTotal;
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
