// Stand-in for the VPN core (shadowsocks): the state a bound service reports.
package com.github.shadowsocks.g;

public class ServiceState {
    private final int state;

    public ServiceState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
