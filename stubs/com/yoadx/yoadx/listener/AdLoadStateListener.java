// Stand-in for the ad SDK: a load listener that is also told when a load starts.
package com.yoadx.yoadx.listener;

public interface AdLoadStateListener extends AdLoadListener {

    void onLoadStart();
}
