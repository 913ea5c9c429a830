/*
 * Splash screen that fetches a remote JSON configuration, preloads the configured interstitial ads
 * and shows the first one that loads, then moves on to ModActivity. onCreate decrypts the page
 * address, stops on a toast while a VPN interface is up, and otherwise starts ConfigLoader.
 * ConfigLoader's onPostExecute either shows a cross-promotion panel or calls onConfigReady, which
 * builds the interstitial list from the first order and asks each network adapter to load. Adapter
 * callbacks update each interstitial's state. The first load, or the failure of every
 * interstitial, starts SplashTimer once, and showInterstitial then shows the first LOADED entry in
 * order or falls through to ModActivity.
 */
package com.norvedex.mods.luckyblock;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import com.norvedex.mods.luckyblock.ads.AdAdapter;
import com.norvedex.mods.luckyblock.ads.AdListenerCallbacks;
import com.norvedex.mods.luckyblock.ads.AdMobAdapter;
import com.norvedex.mods.luckyblock.ads.AdNetwork;
import com.norvedex.mods.luckyblock.ads.AppnextAdapter;
import com.norvedex.mods.luckyblock.ads.FacebookAdapter;
import com.norvedex.mods.luckyblock.ads.StartAppAdapter;
import com.norvedex.mods.luckyblock.util.AesDecryptor;
import com.norvedex.mods.luckyblock.util.Prefs;
import com.norvedex.mods.luckyblock.model.BlogDownloadCallback;
import com.norvedex.mods.luckyblock.model.ConfigEntity;
import com.norvedex.mods.luckyblock.model.Interstitial;
import com.norvedex.mods.luckyblock.model.InterstitialState;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.lang.reflect.Type;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class InitActivity extends Activity implements AdListenerCallbacks, BlogDownloadCallback {
    /**
     * Package-static so other classes can read it; set by ConfigLoader on its background thread,
     * and stays null if the fetch or parse fails.
     */
    static ConfigEntity config;
    /**
     * Index into the config's interstitial order lists used by the splash; buildInterstitialOrder
     * falls back to 0 when it is out of range.
     */
    private static final Integer splashInterstitialOrder = 0;
    /**
     * Delay in milliseconds that SplashTimer waits between the first load (or total failure) and
     * the attempt to show an interstitial.
     */
    private static final Integer delayMillis = 2000;
    RelativeLayout loadingLayout;
    /**
     * Interstitials in display priority order; replaced by buildInterstitialOrder, and the ad
     * callbacks change the state of its elements.
     */
    private List<Interstitial> interstitials = new ArrayList<>();
    /**
     * Lookup from configured id to interstitial, filled and read only while building the order.
     */
    private Map<Integer, Interstitial> interstitialsById;

    /**
     * One adapter per network, created in loadInterstitial; showInterstitial dispatches to these
     * fields, so a network's field is set before anything on it can be shown.
     */
    private AdAdapter admobProvider;
    private AdAdapter startAppProvider;
    private AdAdapter facebookProvider;
    private AdAdapter appnextProvider;

    /**
     * Both point at this activity once onCreate gets past the VPN check.
     */
    public BlogDownloadCallback callback = null;
    public AdListenerCallbacks interstitialListener = null;

    // A "tun0" or "ppp0" interface that is up indicates an active VPN
    public static boolean isVpnConnected() {
        // Names of interfaces that are up; if enumeration throws part-way, the names gathered so
        // far are still checked, and a failure before any are gathered yields false.
        List<String> networkList = new ArrayList<>();
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            Iterator<NetworkInterface> iterator = interfaces.iterator();

            while (iterator.hasNext()) {
                NetworkInterface networkInterface = iterator.next();
                if (networkInterface.isUp()) {
                    networkList.add(networkInterface.getName());
                }
            }
        } catch (Exception e) {
            Log.e("UTIL", "isVPNConnected Network List exception");
        }
        return networkList.contains("tun0") || networkList.contains("ppp0");
    }

    private void replaceInterstitial(Interstitial interstitial) {
        int index = interstitials.indexOf(interstitial);
        interstitials.set(index, interstitial);
    }

    @Override
    public void onConfigReady() {
        // Rebuilds the list from the config before loading; if that fails it has already started
        // ModActivity and left the list empty, so the loop below loads nothing.
        buildInterstitialOrder(splashInterstitialOrder);
        Iterator<Interstitial> iterator = interstitials.iterator();

        // Every network is requested at once, so whichever reports back first starts the splash
        // timer.
        while (iterator.hasNext()) {
            Interstitial interstitial = iterator.next();
            loadInterstitial(interstitial);
        }

    }

    public void showInterstitial() {
        Log.d("SPLASH_ACTIVITY", "Showing Interstitial! :)");
        // Walks in priority order, so the earliest LOADED entry wins even if a later one finished
        // loading first.
        Iterator<Interstitial> iterator = interstitials.iterator();

        while (iterator.hasNext()) {
            Interstitial interstitial = iterator.next();
            if (interstitial.getState().equals(InterstitialState.LOADED)) {
                // An interstitial becomes LOADED only through an adapter that loadInterstitial
                // created for one of these four networks, so the matching adapter field is set.
                switch (AdNetwork.valueOf(interstitial.getNetwork())) {
                    case ADMOB:
                        admobProvider.showInterstitial(interstitial);
                        break;
                    case STARTAPP:
                        startAppProvider.showInterstitial(interstitial);
                        break;
                    case FACEBOOK:
                        facebookProvider.showInterstitial(interstitial);
                        break;
                    case APPNEXT:
                        appnextProvider.showInterstitial(interstitial);
                        break;
                }
                // Only one interstitial is shown; moving on happens later through
                // onInterstitialClosed or onInterstitialNotReady.
                return;
            }
        }
        // Reached when nothing is LOADED, for example when every interstitial failed.
        Log.d("SPLASH_ACTIVITY", "There are not insterstitial loaded to show. Starting MainActivity... ");
        this.startModActivity();
    }

    @Override
    public void onInterstitialClicked(Interstitial interstitial) {
        // OPENED is not LOADED, so a later showInterstitial pass skips this entry.
        interstitial.setState(InterstitialState.OPENED);
        this.replaceInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Clicked - INTERSTITIAL CLICKED " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
    }

    @Override
    public void onInterstitialNotReady(Interstitial interstitial) {
        // Resetting to INIT removes it from the LOADED set, so the showInterstitial call below
        // cannot pick it again.
        interstitial.setState(InterstitialState.INIT);
        this.replaceInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial OutTime - INTERSTITIAL NOT LOADED IN TIME " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
        // Shows the next loaded interstitial, or goes on to ModActivity.
        this.showInterstitial();
    }

    /**
     * A banner failure needs no action on the splash screen.
     */
    @Override
    public void onBannerFailed() {
    }

    protected void loadInterstitial(Interstitial interstitial) {
        // A network name outside AdNetwork maps to DUMMY, which no case below handles, so that
        // interstitial is never requested and keeps its state.
        AdNetwork adNetwork;
        try {
            adNetwork = AdNetwork.valueOf(interstitial.getNetwork());
        } catch (IllegalArgumentException e) {
            adNetwork = AdNetwork.DUMMY;
        }
        Log.d("SPLASH_ACTIVITY", "Loading " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
        switch (adNetwork) {
            case ADMOB:
                // A fresh adapter replaces any earlier one for the same network, so with two
                // entries on one network the field keeps the last adapter created.
                admobProvider = new AdMobAdapter();
                admobProvider.listener = this;
                admobProvider.loadInterstitial(this, interstitial);
                break;
            case STARTAPP:
                startAppProvider = new StartAppAdapter();
                startAppProvider.listener = this;
                startAppProvider.loadInterstitial(this, interstitial);
                break;
            case FACEBOOK:
                facebookProvider = new FacebookAdapter();
                facebookProvider.listener = this;
                facebookProvider.loadInterstitial(this, interstitial);
                break;
            case APPNEXT:
                appnextProvider = new AppnextAdapter();
                appnextProvider.listener = this;
                appnextProvider.loadInterstitial(this, interstitial);
                break;
        }
    }

    /**
     * Ensures the splash delay starts only once, on the first successful load or when all have
     * failed, no matter how many networks load later.
     */
    private boolean firstLoad = true;
    /**
     * Marks the entry as showable; later loads only join the LOADED set that showInterstitial
     * scans once the timer ends.
     */
    @Override
    public void onInterstitialLoaded(Interstitial interstitial) {
        interstitial.setState(InterstitialState.LOADED);
        this.replaceInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Loaded - INTERSTITIAL LOADED " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
        // Example: AdMob loads at 1 s and Facebook at 1.5 s; only the AdMob call starts the 2000
        // ms timer, and at 3 s both are LOADED, so whichever comes earlier in the order is shown.
        if (firstLoad) {
            firstLoad = false;
            (new SplashTimer()).execute(delayMillis);
        }
    }

    @Override
    public void onInterstitialShown(Interstitial interstitial) {
        interstitial.setState(InterstitialState.SHOWED);
        this.replaceInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Showed - INTERSTITIAL SHOWED " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
    }

    @Override
    public void onInterstitialFailed(Interstitial interstitial) {
        // FAILED entries are skipped by showInterstitial.
        interstitial.setState(InterstitialState.FAILED);
        this.replaceInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Failed - INTERSTITIAL FAILED " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
        // When every interstitial has failed, no load will start the timer, so it starts here.
        for (Interstitial i : interstitials) {
            // Example: with three entries where two have FAILED and one is still INIT, this
            // returns; when the third fails the loop completes and the code below runs.
            if (!i.getState().equals(InterstitialState.FAILED)) return;
        }
        // firstLoad stops a second timer from starting if one has already been started.
        if (firstLoad) {
            firstLoad = false;
            (new SplashTimer()).execute(delayMillis);
        }
    }

    @Override
    public void onInterstitialClosed(Interstitial interstitial) {
        // Any close ends the splash, and the remaining loaded interstitials are not shown.
        interstitial.setState(InterstitialState.CLOSED);
        this.replaceInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Closed - INTERSTITIAL CLOSED " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
        this.startModActivity();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before setContentView; here they are set even before
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // StartApp is initialised with the id from resources, and its own splash is disabled so it
        // does not appear over this screen.
        StartAppSDK.init(this, this.getResources().getString(R.string.startapp_id), true);
        StartAppAd.disableSplash();
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_init);
        // The page address is stored encrypted in resources and decrypted with a key from
        // resources; a decrypt or malformed-URL failure falls to the outer catch and goes straight
        // to ModActivity.
        AesDecryptor aesDecryptor = new AesDecryptor(this.getResources().getString(R.string.url_key));
        String pageUrl = this.getResources().getString(R.string.page_url);

        try {
            URL url = new URL(aesDecryptor.decrypt(pageUrl));

            // With a VPN interface up, only a toast is shown: no config or ad loads, and the
            // activity stays on the splash layout.
            if (isVpnConnected()) {
                Toast.makeText(this, "There is an internet error connection. Please restart the app.", Toast.LENGTH_LONG).show();
            } else {
                this.interstitialListener = this;
                this.callback = this;

                // ConfigLoader.onPostExecute uses this view, so it must be set before the task
                // starts.
                this.loadingLayout = this.findViewById(R.id.relativeLayoutLoading);

                try {
                    // activity must be assigned before execute, because onPostExecute calls
                    // activity.onConfigReady.
                    ConfigLoader configLoader = new ConfigLoader();
                    configLoader.activity = this;
                    configLoader.execute(url.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same as startModActivity: if the task cannot be started, ModActivity
                    // replaces this screen.
                    this.startActivity(new Intent(this.getApplicationContext(), ModActivity.class));
                    this.finish();
                }

            }
        } catch (Exception e) {
            this.startModActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Maps the ids in the chosen order row to configured interstitials. Example: interstitials
     * with ids 1, 2 and 3 and orders {{3, 1}, {2}} give [3, 1] for orderIndex 0, while orderIndex
     * 5 is past the two rows and becomes 0.
     */
    private void buildInterstitialOrder(int orderIndex) {
        interstitialsById = new HashMap<>();
        interstitials = new ArrayList<>();

        try {
            Iterator<Interstitial> iterator = config.getInterstitials().iterator();

            while (iterator.hasNext()) {
                Interstitial interstitial = iterator.next();
                interstitialsById.put(interstitial.getId(), interstitial);
            }

            // An empty order array still fails on index 0 below and lands in the
            // IndexOutOfBoundsException handler.
            if (orderIndex >= config.getInterstitialOrders().length) {
                orderIndex = 0;
            }

            int[] order = config.getInterstitialOrders()[orderIndex];

            for (int id : order) {
                // An id that no configured interstitial has is skipped.
                if (this.interstitialsById.containsKey(id))
                    interstitials.add(this.interstitialsById.get(id));
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e("SPLASH_ACTIVITY", "Add at least one interstitialOrder");
            this.startModActivity();
        } catch (Exception e) {
            // No configuration (it failed to load) or no order list: nothing loads, so go on.
            e.printStackTrace();
            this.startModActivity();
        }

    }

    // Called on the UI thread when the splash delay has passed.
    void onSplashFinished() {
        showInterstitial();
    }

    private void startModActivity() {
        this.startActivity(new Intent(this.getApplicationContext(), ModActivity.class));
        this.finish();
    }

    /**
     * doInBackground only starts a separate thread running DelayRunnable and returns at once, so
     * the wait happens on that thread and not in the AsyncTask worker.
     */
    class SplashTimer extends AsyncTask<Integer, String, String> {
        final InitActivity initActivity = InitActivity.this;

        @Override
        protected String doInBackground(Integer... integers) {
            // The delay is the first execute argument; only delayMillis is passed here.
            final int delay = integers[0];
            Log.d("SPLASH_ACTIVITY", "Waiting for " + delay + " miliseconds");
            Thread thread = new Thread(new DelayRunnable(this, delay));
            thread.start();
            return null;
        }
    }

    /**
     * Downloads the configuration page with Jsoup on a background thread and parses it with Gson.
     * On the UI thread it then saves the config and either shows the cross promotion or starts ad
     * loading.
     */
    class ConfigLoader extends AsyncTask<String, String, ConfigEntity> {
        /**
         * Receives onConfigReady; onCreate sets it before execute.
         */
        BlogDownloadCallback activity;
        final InitActivity initActivity = InitActivity.this;

        @Override
        protected ConfigEntity doInBackground(String... urls) {
            try {
                // Sends a query parameter and a browser user agent, accepts any content type so a
                // non-HTML response is not rejected, and gives up after 10 seconds.
                Connection connection = Jsoup.connect(urls[0]);
                connection.data("query", "JavaScript");
                connection.userAgent("Chrome");
                connection.ignoreContentType(true);
                connection.timeout(10000);
                // text() flattens the page to its visible text, with markup stripped, before the
                // marker is searched for.
                String content = connection.get().text();
                // The configuration JSON follows the marker in the page text
                String[] parts = content.split("#HODOR#");
                // Example: the text "intro MARKER {json}" splits into "intro " and " {json}", and
                // parts[1] is parsed. Without the marker there is one part, parts[1] throws and
                // null is returned. Anything after a second marker is ignored.
                Type type = (new ConfigLoaderTypeToken(this)).getType();
                // The result is also published in the static field before it is returned.
                InitActivity.config = (new Gson()).fromJson(parts[1], type);
                return InitActivity.config;
            } catch (Exception e) {
                // getMessage may be null, which Log.e does not accept.
                Log.e("Configuration", String.valueOf(e.getMessage()));
                return null;
            }
        }

        @Override
        protected void onPostExecute(ConfigEntity entity) {
            super.onPostExecute(entity);
            try {
                // Stores the config as JSON under this key; a null entity is written as Gson's
                // "null" text. Errors here are logged and do not stop the flow.
                Prefs.putValue(InitActivity.this, "app_preferences", new Gson().toJson(entity));
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Shows the loading view while ads load; the cross-promotion branch hides it again.
            loadingLayout.setVisibility(View.VISIBLE);

            // A non-empty cross-promotion value replaces the ad flow: the image gets
            // MarketClickListener, the close button gets CrossPromotionCloseListener, and
            // onConfigReady is not called from this branch.
            if (entity != null && entity.getCrossPromotion().length() > 0) {
                findViewById(R.id.ivHeader).setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                final LinearLayout frameClose = findViewById(R.id.frameClose);
                final RelativeLayout frameCrossPromotion = findViewById(R.id.frameCrossPromotion);
                final ImageView closeCrossPromotion = findViewById(R.id.closeCrossPromotion);
                final ImageView imageCross = findViewById(R.id.imageCross);

                // Picasso loads the promotion image into the view asynchronously.
                Picasso.with(getApplicationContext()).load(entity.getCrossPromotionImage()).into(imageCross);
                imageCross.setOnClickListener(new MarketClickListener(this, entity));
                closeCrossPromotion.setOnClickListener(new CrossPromotionCloseListener(this, frameClose, frameCrossPromotion, imageCross));
                frameClose.setVisibility(View.VISIBLE);
                frameCrossPromotion.setVisibility(View.VISIBLE);
            } else {
                // Loads the ads. With a null entity, buildInterstitialOrder fails on config and
                // the splash goes straight on to ModActivity.
                activity.onConfigReady();
            }

        }

    }
}
