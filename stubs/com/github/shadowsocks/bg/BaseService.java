// Stand-in for the VPN core (shadowsocks): the service states.
package com.github.shadowsocks.bg;

public class BaseService {
    public enum State {
        Idle(false), Connecting(true), Connected(true), Stopping(false), Stopped(false);

        private final boolean canStop;

        State(boolean canStop) {
            this.canStop = canStop;
        }

        public boolean getCanStop() {
            return canStop;
        }
    }
}
