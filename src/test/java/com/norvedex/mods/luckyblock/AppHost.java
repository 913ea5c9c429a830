package com.norvedex.mods.luckyblock;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Host for the README's start command (not part of the test run): runs the app from its launcher
 * activity against the page that stubs/site serves, until the guide is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /**
     * This is a test only so that the Robolectric runner can start the app.
     */
    @Test
    public void run() throws Exception {
        // The app's log lines go to the console.
        ShadowLog.stream = System.out;
        ModActivity guide = TestSite.launch(ModActivity.class);
        ViewGroup banner = guide.findViewById(R.id.ad);
        // The banner is added after its load callback, so its child shows up later.
        TestSite.waitFor(() -> banner.getChildCount() > 0);
        System.out.println("Guide shows " + shadowOf((WebView) guide.findViewById(R.id.wbContent)).getLastLoadedUrl()
                + ", button \"" + ((Button) guide.findViewById(R.id.btnNext)).getText()
                + "\", banner " + banner.getChildAt(0).getClass().getName());
    }
}
