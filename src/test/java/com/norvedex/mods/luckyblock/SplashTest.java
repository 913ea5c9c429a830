/*
 * Runs the splash activity under Robolectric against a TestSite that serves the configuration
 * page, then waits for the activity the splash starts next. The tests check that the parsed
 * configuration is saved to preferences, which interstitial of order 0 is loaded and shown, and
 * how empty ids, unknown networks and missing ids are passed over. They also check that every
 * failure still leads to ModActivity with the splash finishing, and they cover the cross-promotion
 * screen. Interstitial states are read from the static InitActivity.config, so the test that needs
 * it null sets it first.
 */
package com.norvedex.mods.luckyblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.norvedex.mods.luckyblock.model.ConfigEntity;
import com.norvedex.mods.luckyblock.model.InterstitialState;
import com.norvedex.mods.luckyblock.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private TestSite site;
    private InitActivity splash;
    private Intent next;

    @Before
    public void serve() throws Exception {
        site = new TestSite();
    }

    @After
    public void stop() {
        site.stop();
    }

    /**
     * A null json leaves config.html unserved, so the splash gets a 404. The wait ends at the
     * first started activity and keeps it in next.
     */
    private void runSplash(String json) throws Exception {
        if (json != null) site.config(json);
        splash = Robolectric.buildActivity(InitActivity.class).setup().get();
        TestSite.waitFor(() -> (next = shadowOf(splash).getNextStartedActivity()) != null);
    }

    private InterstitialState state(int index) {
        return InitActivity.config.getInterstitials().get(index).getState();
    }

    private void assertModActivityOpened() {
        assertEquals(ModActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Order 0 is [2,1], so FACEBOOK id 2 is tried first, shown, and ends CLOSED. ADMOB id 1 loads
     * but is never shown, and STARTAPP id 3, which sits only in order 1, is never loaded.
     */
    @Test
    public void loadsConfigurationAndShowsFirstLoadedInterstitialOfOrderZero() throws Exception {
        runSplash("{\"interstitials\":[{\"id\":1,\"network\":\"ADMOB\",\"adId\":\"a\"},{\"id\":2,\"network\":\"FACEBOOK\",\"adId\":\"f\"},"
                + "{\"id\":3,\"network\":\"STARTAPP\",\"adId\":\"s\"}],\"interstitialOrders\":[[2,1],[3]],"
                + "\"bannerNetwork\":\"ADMOB\",\"bannerUnitId\":\"b\",\"crossPromotion\":\"\"}");
        // The saved preference parses back with Gson into a ConfigEntity, which shows that the
        // configuration JSON itself is what gets stored.
        ConfigEntity saved = new Gson().fromJson(Prefs.getValue(splash, "app_preferences"), ConfigEntity.class);
        assertEquals("b", saved.getBannerUnitId());
        assertEquals(3, saved.getInterstitialOrders()[1][0]);
        assertEquals(InterstitialState.LOADED, state(0));
        assertEquals(InterstitialState.CLOSED, state(1));
        assertEquals(InterstitialState.INIT, state(2));
        assertModActivityOpened();
    }

    @Test
    public void withoutOrdersGoesStraightToModActivity() throws Exception {
        // With no orders, nothing is loaded, and the splash moves straight on.
        runSplash("{\"interstitials\":[{\"id\":1,\"network\":\"ADMOB\",\"adId\":\"a\"}],\"interstitialOrders\":[],\"crossPromotion\":\"\"}");
        assertEquals(InterstitialState.INIT, state(0));
        assertModActivityOpened();
    }

    @Test
    public void skipsUnknownNetworkAndShowsNextLoadedAfterFailedFirst() throws Exception {
        // The empty ADMOB unit id fails. OTHER is no known network, so it stays INIT without a
        // load, and APPNEXT id 3 loads, is shown, and ends CLOSED.
        runSplash("{\"interstitials\":[{\"id\":1,\"network\":\"ADMOB\",\"adId\":\"\"},{\"id\":2,\"network\":\"OTHER\",\"adId\":\"o\"},"
                + "{\"id\":3,\"network\":\"APPNEXT\",\"adId\":\"x\"}],\"interstitialOrders\":[[1,2,3]],\"crossPromotion\":\"\"}");
        assertEquals(InterstitialState.FAILED, state(0));
        assertEquals(InterstitialState.INIT, state(1));
        assertEquals(InterstitialState.CLOSED, state(2));
        assertModActivityOpened();
    }

    @Test
    public void failuresStillLeadToModActivity() throws Exception {
        // No configuration page, as on a fresh start: config stays null.
        InitActivity.config = null;
        runSplash(null);
        assertModActivityOpened();

        // Both interstitials fail to load because of their empty ids, yet the splash still moves
        // on.
        runSplash("{\"interstitials\":[{\"id\":1,\"network\":\"ADMOB\",\"adId\":\"\"},{\"id\":2,\"network\":\"FACEBOOK\",\"adId\":\"\"}],"
                + "\"interstitialOrders\":[[1,2]],\"crossPromotion\":\"\"}");
        assertModActivityOpened();

        // Id 9 has no interstitial; the second ADMOB load replaces the first one's adapter and fails,
        // so the loaded first one is not ready when shown.
        runSplash("{\"interstitials\":[{\"id\":1,\"network\":\"ADMOB\",\"adId\":\"a\"},{\"id\":2,\"network\":\"ADMOB\",\"adId\":\"\"}],"
                + "\"interstitialOrders\":[[9,1,2]],\"crossPromotion\":\"\"}");
        assertEquals(InterstitialState.INIT, state(0));
        assertModActivityOpened();
    }

    /**
     * A non-empty crossPromotion is expected to hide the header and the loading layout and to show
     * the promotion frame. Clicking the image opens the store page of appPackage, and closing the
     * frame moves on to ModActivity.
     */
    @Test
    public void crossPromotionShowsOpensStoreAndCloses() throws Exception {
        // Any PNG will do as the promotion image, so one from the app's drawables is served.
        site.files.put("/promo.png", Files.readAllBytes(Paths.get("src/main/res/drawable/background.png")));
        site.config("{\"interstitials\":[],\"interstitialOrders\":[[]],\"crossPromotion\":\"Try it\","
                + "\"crossPromotionImage\":\"http://localhost:8642/promo.png\",\"appPackage\":\"com.norvedex.mods.other\"}");
        splash = Robolectric.buildActivity(InitActivity.class).setup().get();
        View frameClose = splash.findViewById(R.id.frameClose);
        View frameCrossPromotion = splash.findViewById(R.id.frameCrossPromotion);
        // The wait also covers the image request, so the image has been asked for before the views
        // are checked.
        TestSite.waitFor(() -> frameCrossPromotion.getVisibility() == View.VISIBLE && site.requested.contains("/promo.png"));
        assertEquals(View.GONE, splash.findViewById(R.id.ivHeader).getVisibility());
        assertEquals(View.GONE, splash.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, frameClose.getVisibility());

        splash.findViewById(R.id.imageCross).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("market://details?id=com.norvedex.mods.other", store.getDataString());

        splash.findViewById(R.id.closeCrossPromotion).performClick();
        assertEquals(View.GONE, frameClose.getVisibility());
        assertEquals(View.GONE, frameCrossPromotion.getVisibility());
        // The store intent was already taken from the queue, so the next started activity is the
        // one for ModActivity.
        next = shadowOf(splash).getNextStartedActivity();
        assertModActivityOpened();
    }
}
