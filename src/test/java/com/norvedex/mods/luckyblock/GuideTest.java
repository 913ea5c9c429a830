/*
 * Drives the guide activity under Robolectric, putting the configuration straight into preferences
 * rather than fetching it. Tests walk the pages with the Next button, checking which asset page
 * the web view last loaded and how interstitial states change for each order. They also cover the
 * banner fallback, the storage-permission download against a local TestSite, the rate dialog,
 * launching Minecraft PE and the back key. Each test builds a fresh activity through open, so its
 * configuration has to be stored before the activity is built.
 */
package com.norvedex.mods.luckyblock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.norvedex.mods.luckyblock.model.InterstitialState;
import com.norvedex.mods.luckyblock.util.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    /**
     * These names go back through onRequestPermissionsResult; the grant array passed beside them
     * has the same length, with 0 for granted and -1 for denied, as in PackageManager.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Only the download tests create a site, so it stays null elsewhere, which stop checks.
     */
    private TestSite site;
    private ModActivity guide;
    private Button next;

    /**
     * setup() takes the activity through create, start and resume, so the configuration it reads
     * has to be saved before this call.
     */
    private void open(String json) {
        Prefs.putValue(RuntimeEnvironment.getApplication(), "app_preferences", json);
        guide = Robolectric.buildActivity(ModActivity.class).setup().get();
        next = guide.findViewById(R.id.btnNext);
    }

    private String page() {
        return shadowOf((WebView) guide.findViewById(R.id.wbContent)).getLastLoadedUrl();
    }

    /**
     * The index is the position in the interstitials list, not the id: in the first test, state(1)
     * is the ADMOB entry with id 2.
     */
    private InterstitialState state(int index) {
        return guide.config.getInterstitials().get(index).getState();
    }

    @After
    public void stop() {
        if (site != null) site.stop();
    }

    /**
     * Order 1 is [2], so once the ADMOB entry is loaded, the first Next shows it and the page
     * stays on main.html. The page reaches usage.html only after the closed ad has loaded again.
     * The FACEBOOK entry, which sits only in order 0, is never loaded here.
     */
    @Test
    public void nextShowsLoadedInterstitialOfOrderOneBeforeMovingOn() throws Exception {
        open("{\"interstitials\":[{\"id\":1,\"network\":\"FACEBOOK\",\"adId\":\"f\"},{\"id\":2,\"network\":\"ADMOB\",\"adId\":\"a\"}],"
                + "\"interstitialOrders\":[[1],[2]]}");
        TestSite.waitFor(() -> state(1) == InterstitialState.LOADED);
        next.performClick();
        assertEquals(InterstitialState.SHOWED, state(1));
        assertEquals("file:///android_asset/main.html", page());
        TestSite.waitFor(() -> state(1) == InterstitialState.LOADED);
        assertEquals("file:///android_asset/usage.html", page());
        assertEquals("Installation", next.getText().toString());
        assertEquals(InterstitialState.INIT, state(0));
    }

    /**
     * Order 1 is [9,1] and id 9 matches no interstitial, so the test expects it to be passed over
     * and id 1 to load.
     */
    @Test
    public void skipsOrderIdWithNoInterstitial() throws Exception {
        open("{\"interstitials\":[{\"id\":1,\"network\":\"ADMOB\",\"adId\":\"a\"}],\"interstitialOrders\":[[1],[9,1]]}");
        TestSite.waitFor(() -> guide.hasLoadedInterstitial());
    }

    /**
     * The empty ids make the FACEBOOK banner stub fail, so the test expects the STARTAPP fallback
     * to be added after it. That leaves exactly two children and shows that no further fallback
     * follows.
     */
    @Test
    public void bannerFallsBackOnceOnFailure() throws Exception {
        open("{\"interstitials\":[{\"id\":1,\"network\":\"APPNEXT\",\"adId\":\"x\"}],\"interstitialOrders\":[[1]],"
                + "\"bannerNetwork\":\"FACEBOOK\",\"bannerUnitId\":\"\",\"fallbackBannerNetwork\":\"STARTAPP\",\"fallbackBannerId\":\"\"}");
        ViewGroup ad = guide.findViewById(R.id.ad);
        TestSite.waitFor(() -> ad.getChildCount() == 2 && guide.hasLoadedInterstitial());
        assertEquals(com.facebook.ads.AdView.class, ad.getChildAt(0).getClass());
        assertEquals(com.startapp.android.publish.ads.banner.Banner.class, ad.getChildAt(1).getClass());
        assertEquals(2, ad.getChildCount());
    }

    /** With no interstitial loaded, each Next moves on at once, up to the download. */
    private void toDownload() {
        // With an empty list and one empty order, no ad can load, so Next never waits.
        open("{\"interstitials\":[],\"interstitialOrders\":[[]]}");
        next.performClick();
        assertEquals("file:///android_asset/usage.html", page());
        next.performClick();
        assertEquals("file:///android_asset/installation.html", page());
        assertEquals("Download Now!", next.getText().toString());
        next.performClick();
        // The third Next asks for storage permission with request code 2909, and the tests answer
        // with the same code.
        assertEquals(2909, shadowOf(guide).getLastRequestedPermission().requestCode);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * Serves the zip from the site folder and compares it byte for byte with the file written to
     * the root of external storage under the same name.
     */
    @Test
    public void downloadsModOnceStorageIsGranted() throws Exception {
        site = new TestSite();
        byte[] mod = Files.readAllBytes(Paths.get("stubs/site/LuckyBlock.zip"));
        site.files.put("/LuckyBlock.zip", mod);
        toDownload();
        // Both permissions are granted, and the button text changing to Open Minecraft PE marks
        // the end of the download.
        guide.onRequestPermissionsResult(2909, STORAGE, new int[]{0, 0});
        TestSite.waitFor(() -> next.getText().toString().equals("Open Minecraft PE"));
        assertEquals("File downloaded, check your sdcard", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(mod, Files.readAllBytes(Paths.get(Environment.getExternalStorageDirectory() + "/LuckyBlock.zip")));
    }

    /**
     * The first answer is a denial, which only shows the error toast. The grant that follows finds
     * nothing served, so the TestSite 404 appears in the toast, and the button still moves on to
     * Open Minecraft PE.
     */
    @Test
    public void downloadReportsDenialAndServerError() throws Exception {
        site = new TestSite();
        toDownload();
        guide.onRequestPermissionsResult(2909, STORAGE, new int[]{-1, -1});
        assertEquals(guide.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        guide.onRequestPermissionsResult(2909, STORAGE, new int[]{0, 0});
        TestSite.waitFor(() -> next.getText().toString().equals("Open Minecraft PE"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download error: Server returned HTTP 404 "));
    }

    @Test
    public void voteDialogYesOpensStoreAndNoCloses() {
        open("{\"interstitials\":[],\"interstitialOrders\":[[]]}");
        guide.showVoteDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog button clicks run through a posted message, so the main looper is idled before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.norvedex.mods.luckyblock", shadowOf(guide).getNextStartedActivity().getDataString());

        // Without a store app, the store's web page opens in the browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, the market intent has no handler, so a browser activity
        // filtered for https is registered to receive the store web page instead.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(guide.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(guide.getPackageManager()).addIntentFilterForActivity(browser, web);
        guide.showVoteDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.norvedex.mods.luckyblock", shadowOf(guide).getNextStartedActivity().getDataString());

        // The negative button is expected to dismiss the dialog, and idle lets the posted click
        // run before isShowing is read.
        guide.showVoteDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Setting stage to 3 skips the earlier pages, so Next is expected to try launching Minecraft
     * PE. With no such package, the not-found toast appears.
     */
    @Test
    public void openMinecraftLaunchesItOnlyWhenInstalled() {
        open("{\"interstitials\":[],\"interstitialOrders\":[[]]}");
        guide.stage = 3;
        next.performClick();
        assertEquals(guide.getString(R.string.mcpe_not_found), ShadowToast.getTextOfLatestToast());

        // After a MAIN/LAUNCHER activity is registered for the package, the test expects the same
        // click to start exactly this component.
        ComponentName minecraft = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");
        ShadowPackageManager packages = shadowOf(guide.getPackageManager());
        packages.addActivityIfNotPresent(minecraft);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(minecraft, launcher);
        next.performClick();
        assertEquals(minecraft, shadowOf(guide).getNextStartedActivity().getComponent());
    }

    @Test
    public void backFinishesGuide() {
        // With no ads configured, back is expected to finish the activity at once.
        open("{\"interstitials\":[],\"interstitialOrders\":[[]]}");
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
    }
}
