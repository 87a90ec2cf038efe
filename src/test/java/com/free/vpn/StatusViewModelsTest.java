/*
 * Checks that the two status view models pick up values from their shared sources and stop after
 * being cleared. One source is messages dispatched on VpnStatusBus, the other is posts to
 * ServiceMonitor. The first two tests build the models directly. The last goes through a
 * ViewModelProvider, so clearing its store clears both models.
 */
package com.free.vpn;

import static org.junit.Assert.*;

import android.app.Application;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.free.vpn.common.tool.ServiceMonitor;
import com.free.vpn.core.message.VpnMessage;
import com.free.vpn.core.message.viewmodel.status.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class StatusViewModelsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void busMessageReachesStatusViewModel() {
        VpnStatusViewModel model = new VpnStatusViewModel(app);
        VpnMessage message = new VpnMessage();
        VpnStatusBus.getInstance().dispatch(message);
        // The live data must hold the very message dispatched, not a copy.
        assertSame(message, model.getStatusLiveData().getValue());
    }

    @Test
    public void monitorPairReachesDurationViewModel() {
        DurationViewModel model = new DurationViewModel(app);
        ServiceMonitor.getInstance().post(4, 1500L);
        // post(4, 1500L) arrives as one Pair, and Pair equality compares both parts.
        assertEquals(new Pair<>(4, 1500L), model.getDurationLiveData().getValue());
    }

    @Test
    public void clearedViewModelsStopListening() {
        ViewModelStore store = new ViewModelStore();
        ViewModelProvider provider = new ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(app));
        VpnStatusViewModel status = provider.get(VpnStatusViewModel.class);
        DurationViewModel duration = provider.get(DurationViewModel.class);
        // Clearing the store clears both models. Dispatches after that must leave both live data
        // values at null, since nothing was set before.
        store.clear();
        VpnStatusBus.getInstance().dispatch(new VpnMessage());
        ServiceMonitor.getInstance().post(2, 10L);
        assertNull(status.getStatusLiveData().getValue());
        assertNull(duration.getDurationLiveData().getValue());
    }
}
