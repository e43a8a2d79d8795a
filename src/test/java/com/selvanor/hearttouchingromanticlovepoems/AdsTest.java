/*
 * Robolectric tests of how the screens react to ad results, using the stub ad classes, whose loads
 * succeed only while a connected network is reported. Network loss is simulated by clearing the
 * shadow ConnectivityManager's active network.
 */
package com.selvanor.hearttouchingromanticlovepoems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.selvanor.hearttouchingromanticlovepoems.utils.AdMobUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        DeviceDataFolder.link();
    }

    private void noNetwork() {
        // A null active network makes AdRequest.online return false, so later loads report
        // ERROR_CODE_NETWORK_ERROR.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void bannerShownAfterLoadAndGoneWithoutNetwork() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = main.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        noNetwork();
        new AdMobUtils(main).loadBanner(R.id.adView);
        // The stub posts the load result to the main looper, so it only arrives once the looper is
        // idled; after that the banner is expected to be hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    private void assertButtonsBackAfterInterstitial() {
        // Shared by both tests below, which differ only in whether the network is up, so the
        // buttons must come back on either path.
        ItemDetailActivity detail = (ItemDetailActivity) ItemDetailActivityTest.open(
                Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
        assertTrue(ItemDetailActivity.next.isEnabled() && ItemDetailActivity.previous.isEnabled());
        assertTrue(detail.adMobUtils.isLoadAds());
    }

    @Test
    public void nextAndPreviousBackAfterInterstitialCloses() {
        assertButtonsBackAfterInterstitial();
    }

    @Test
    public void nextAndPreviousBackAfterInterstitialFails() {
        noNetwork();
        assertButtonsBackAfterInterstitial();
    }
}
