package com.selvanor.hearttouchingromanticlovepoems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;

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
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private int bannerVisibility() {
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.adView).getVisibility();
    }

    @Test
    public void bannerShownAfterLoadAndGoneWithoutNetwork() {
        assertEquals(View.VISIBLE, bannerVisibility());
        noNetwork();
        assertEquals(View.GONE, bannerVisibility());
    }

    private void assertButtonsBackAfterInterstitial() {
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
