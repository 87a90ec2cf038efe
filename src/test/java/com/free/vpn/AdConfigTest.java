/*
 * Checks the ad configuration two ways: which platform ends the interstitial list after a real
 * load, and how many entries each AdConfigProvider getter returns.
 */
package com.free.vpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.ReflectionHelpers.getField;

import com.free.vpn.common.ad.AdConfigProvider;
import com.yoadx.yoadx.ad.manager.InterstitialAdManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class AdConfigTest {
    @Test
    public void interstitialLoadUsesConfiguredList() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.loadAd(RuntimeEnvironment.getApplication());
        // Reads the private list through reflection, since the manager does not expose it.
        List<?> ads = getField(manager, "adList");
        // Only the last entry is checked, by its platformName field.
        assertEquals("cot_adb_i_h", getField(ads.get(ads.size() - 1), "platformName"));
    }

    @Test
    public void providerGettersBehaveAsDocumented() {
        AdConfigProvider provider = new AdConfigProvider();
        assertEquals(3, provider.getInterstitialAds().size());
        // The same size on a second call shows that repeated calls don't grow the list.
        assertEquals(3, provider.getInterstitialAds().size());
        // Called once before the assertion, so the check below sees the second call's result.
        provider.getConfigBeans();
        assertEquals(2, provider.getConfigBeans().size());
        assertEquals(0, provider.getPushBeans().size());
    }
}
