/*
 * Starts from the launcher intent against the real config page in the site folder and follows each
 * started activity until the guide shows. It checks the first page and that the banner is the
 * AdMob view. The server is stopped in finally so the fixed port is free for later tests.
 */
package com.norvedex.mods.luckyblock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashReachesGuideWithBanner() throws Exception {
        TestSite site = new TestSite();
        site.files.put("/config.html", Files.readAllBytes(Paths.get("stubs/site/config.html")));
        try {
            ModActivity guide = TestSite.launch(ModActivity.class);
            assertEquals("file:///android_asset/main.html", shadowOf((WebView) guide.findViewById(R.id.wbContent)).getLastLoadedUrl());
            ViewGroup banner = guide.findViewById(R.id.ad);
            assertEquals(com.google.android.gms.ads.AdView.class, banner.getChildAt(0).getClass());
        } finally {
            site.stop();
        }
    }
}
