/*
 * Base activity that reads the ad configuration saved in preferences, builds a priority-ordered
 * list of interstitials and moves each one through load, show and reload using one adapter per ad
 * network. setupActivity, given a layout and an order index, parses the config, picks the order,
 * then starts a load for every entry. Adapters report back through the AdListenerCallbacks
 * methods, which set the entry's state; a shown entry is loaded again. showInterstitial and
 * hasLoadedInterstitial read those states, while banners go through loadBanner into
 * bannerContainer, with one fallback attempt on failure.
 */
package com.norvedex.mods.luckyblock;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.norvedex.mods.luckyblock.ads.AdAdapter;
import com.norvedex.mods.luckyblock.ads.AdListenerCallbacks;
import com.norvedex.mods.luckyblock.ads.AdMobAdapter;
import com.norvedex.mods.luckyblock.ads.AdNetwork;
import com.norvedex.mods.luckyblock.ads.AppnextAdapter;
import com.norvedex.mods.luckyblock.ads.FacebookAdapter;
import com.norvedex.mods.luckyblock.ads.StartAppAdapter;
import com.norvedex.mods.luckyblock.util.Prefs;
import com.norvedex.mods.luckyblock.model.ConfigEntity;
import com.norvedex.mods.luckyblock.model.Interstitial;
import com.norvedex.mods.luckyblock.model.InterstitialState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class InterstitialActivity extends Activity implements  AdListenerCallbacks {

    /**
     * Each load on a network replaces that network's field, so with two entries on the same
     * network the field holds the adapter from the later load, and showInterstitial uses that one.
     */
    protected AdAdapter admobInterstitial, facebookInterstitial, startAppInterstitial, appnextInterstitial;
    protected AdAdapter admobBanner,  facebookBanner, startAppBanner;

    protected RelativeLayout bannerContainer;

    /**
     * Interstitials in the chosen display priority; it is never null once buildInterstitialOrder
     * has run, though it may be empty.
     */
    private List<Interstitial> interstitials;
    /**
     * Maps each configured id to its interstitial and is used only while building the order; a
     * repeated id keeps the last entry put.
     */
    private Map<Integer, Interstitial> interstitialsById;
    /**
     * Stays true until the first banner failure, so the fallback banner is requested at most once.
     */
    private boolean bannersPending = true;
    protected ConfigEntity config;

    public AdListenerCallbacks listener = null;

    // A shown interstitial is loaded again so it is ready for the next use.
    private void updateInterstitial(Interstitial interstitial) {
        interstitials.set(interstitials.indexOf(interstitial), interstitial);
        // Only SHOWED starts a new load here; CLOSED, FAILED, OPENED and INIT entries are not
        // reloaded by this method.
        if(interstitial.getState().equals(InterstitialState.SHOWED))
            loadInterstitial(interstitial);
    }

    protected void setupActivity(Bundle savedInstanceState, int layoutId, int interstitialOrder){
        // super.onCreate is called from here, so this method takes the place of the activity's own
        // creation step.
        super.onCreate( savedInstanceState );
        // Android requires window features to be requested before setContentView adds content, so
        // this order must stay.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView( layoutId );

        listener = this;

        Type type = new ConfigTypeToken(this).getType();
        Gson gson = new Gson();
        // Any exception while parsing the saved JSON falls back to a default ConfigEntity instead
        // of leaving config unset.
        try {
            config = gson.fromJson(Prefs.getValue(this, "app_preferences"), type);
        } catch (Exception e) {
            config = new ConfigEntity();
        }

        // The order has to be built first, because the loop below walks the list this call fills.
        buildInterstitialOrder(interstitialOrder);

        for(Interstitial interstitial : interstitials){
            loadInterstitial(interstitial);
        }
    }

    @Override
    public void onInterstitialLoaded(Interstitial interstitial) {
        interstitial.setState(InterstitialState.LOADED);
        updateInterstitial(interstitial);
        Log.d("On Interstitial Loaded", "INTERSTITIAL LOADED " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
    }

    @Override
    public void onInterstitialShown(Interstitial interstitial) {
        // Marking the entry SHOWED makes updateInterstitial start a fresh load for it.
        interstitial.setState(InterstitialState.SHOWED);
        updateInterstitial(interstitial);
        Log.d("On Interstitial Showed", "INTERSTITIAL SHOWED " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
    }
    @Override
    public void onInterstitialFailed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.FAILED);
        updateInterstitial(interstitial);
        Log.d("On Interstitial Failed", "INTERSTITIAL FAILED " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
    }
    @Override
    public void onInterstitialClicked(Interstitial interstitial) {
        interstitial.setState(InterstitialState.OPENED);
        updateInterstitial(interstitial);
        Log.d("On Interstitial Clicked", "INTERSTITIAL CLICKED " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
    }

    @Override
    public void onInterstitialNotReady(Interstitial interstitial) {
        // A load that did not finish in time goes back to INIT, which showInterstitial skips and
        // which is not reloaded here.
        interstitial.setState(InterstitialState.INIT);
        updateInterstitial(interstitial);
        Log.d("On Interstitial OutTime", "INTERSTITIAL NOT LOADED IN TIME " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
    }

    protected void loadInterstitial(Interstitial interstitial) {

        AdNetwork network;

        try {
            // valueOf throws IllegalArgumentException for a name with no matching constant; DUMMY
            // then matches no case, so nothing is loaded.
            network = AdNetwork.valueOf(interstitial.getNetwork());
        }catch (IllegalArgumentException e){
            network =  AdNetwork.DUMMY;
        }

        Log.d("LOADING INTERSTITIAL", "Loading " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());

        switch (network){

            case ADMOB:
                admobInterstitial = new AdMobAdapter();
                admobInterstitial.listener = this;
                admobInterstitial.loadInterstitial(this, interstitial);
                break;

            case STARTAPP:
                startAppInterstitial = new StartAppAdapter();
                startAppInterstitial.listener = this;
                startAppInterstitial.loadInterstitial(this, interstitial);
                break;

            case FACEBOOK:
                facebookInterstitial = new FacebookAdapter();
                facebookInterstitial.listener = this;
                facebookInterstitial.loadInterstitial(this, interstitial);
                break;

            case APPNEXT:
                appnextInterstitial = new AppnextAdapter();
                appnextInterstitial.listener = this;
                appnextInterstitial.loadInterstitial(this, interstitial);
                break;
        }
    }

    // Shows the first loaded interstitial in the configured order.
    protected void showInterstitial(){
        // Walks entries in priority order; for example, with [ADMOB INIT, FACEBOOK LOADED,
        // STARTAPP LOADED] only FACEBOOK is shown, and with no LOADED entry nothing happens.
        for(Interstitial interstitial : interstitials){
            if(interstitial.getState().equals(InterstitialState.LOADED)){

                AdNetwork network =  AdNetwork.valueOf(interstitial.getNetwork());
                switch (network){
                    case ADMOB:
                        admobInterstitial.showInterstitial(interstitial);
                        break;
                    case STARTAPP:
                        startAppInterstitial.showInterstitial(interstitial);
                        break;
                    case FACEBOOK:
                        facebookInterstitial.showInterstitial(interstitial);
                        break;
                    case APPNEXT:
                        appnextInterstitial.showInterstitial(interstitial);
                        break;
                }
                // Leaving the loop after the first match means one call never shows two ads.
                break;
            }
        }
    }

    protected boolean hasLoadedInterstitial(){
        for(Interstitial interstitial : interstitials) {
            if (interstitial.getState().equals(InterstitialState.LOADED)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onInterstitialClosed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.CLOSED);
        updateInterstitial(interstitial);
        Log.d("On Interstitial Closed", "INTERSTITIAL CLOSED " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
    }

    // Falls back to the configured second banner only once.
    @Override
    public void onBannerFailed() {
        // Example: the primary banner fails, the fallback is requested and the flag clears; if the
        // fallback then fails too, nothing more is loaded.
        if(bannersPending) {
            loadBanner(config.getFallbackBannerNetwork(), config.getFallbackBannerId());
        }
        bannersPending = false;
    }

    protected void loadBanner(String network, String id){
        AdNetwork adNetwork;

        try {
            adNetwork = AdNetwork.valueOf(network);
        }catch (IllegalArgumentException e){
            adNetwork =  AdNetwork.DUMMY;
        }

        // bannerContainer must be assigned before this runs, since every handled network adds its
        // view to it; APPNEXT and DUMMY have no case, so they create no banner.
        switch (adNetwork){

            case ADMOB:
                admobBanner = new AdMobAdapter();
                admobBanner.listener = this;
                com.google.android.gms.ads.AdView admobAdView = (com.google.android.gms.ads.AdView)admobBanner.createBanner(this, id);
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addTestDevice("YOUR_TEST_DEVICE_ID");
                AdRequest request = builder.build();

                admobAdView.loadAd(request);
                bannerContainer.addView(admobAdView);
                break;

            case STARTAPP:
                startAppBanner = new StartAppAdapter();
                startAppBanner.listener = this;
                bannerContainer.addView(startAppBanner.createBanner(this, id));
                break;

            case FACEBOOK:
                facebookBanner = new FacebookAdapter();
                facebookBanner.listener = this;
                bannerContainer.addView(facebookBanner.createBanner(this, id));
                break;
        }
    }

    // Picks the interstitial order at the given index, or the first one if it is out of range.
    private void buildInterstitialOrder(int interstitialOrder){
        // Both collections are created before the try, so a failure below leaves an empty or
        // partial list rather than null.
        interstitialsById = new HashMap<Integer, Interstitial>();
        interstitials = new ArrayList<Interstitial>();
        try {
            for (Interstitial i : config.getInterstitials()) {
                interstitialsById.put(i.getId(), i);
            }
            // Example: with 3 orders, index 1 uses order 1, while index 5 falls back to order 0.
            int orderIndex = interstitialOrder >= config.getInterstitialOrders().length ? 0 : interstitialOrder;
            for (int interstitialId : config.getInterstitialOrders()[orderIndex]) {
                // An id that no configured interstitial has is skipped.
                if(interstitialsById.containsKey(interstitialId))
                    interstitials.add(interstitialsById.get(interstitialId));
            }
        }catch (IndexOutOfBoundsException e){
            // With no orders at all, index 0 is out of bounds and ends up here, and a negative
            // index does too, leaving the list empty.
            Log.e("ACTIVITY","Add at least one interstitialOrder");
        }catch (Exception e){
            // Any other exception is printed, and the list keeps whatever was added before it.
            e.printStackTrace();
        }
    }
}
