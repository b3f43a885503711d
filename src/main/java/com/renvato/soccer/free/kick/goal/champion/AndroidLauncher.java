/*
 * Android entry activity that hosts the libGDX game in a RelativeLayout with two banner ads over
 * the game view, and gives the game ad, share and exit hooks through IActivityRequestHandler.
 * onCreate installs the purchase manager, starts loading both interstitials and both banners, then
 * builds the layout. The game calls showAds and showFull from its own thread, so both pass the
 * work to the UI thread before touching views. exitGame routes the app's exit through the
 * com.facebook.ads interstitial whenever that ad has loaded.
 */
package com.renvato.soccer.free.kick.goal.champion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.renvato.soccer.free.kick.goal.champion.AdPassing.IActivityRequestHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler {

    /**
     * Two banners share the screen; manageBanner treats bannerNo 0 as the level banner and any
     * other value as the game banner.
     */
    protected AdView adViewBannerLevel, adViewBannerGame;
    /**
     * com.facebook.ads interstitial used only on exit; its listener ends the app when the ad is
     * clicked or dismissed.
     */
    private InterstitialAd interstitialAd;
    /**
     * Google Mobile Ads interstitial shown by showFull and reloaded after each close.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The purchase manager is installed before the game object is created by initializeForView
        // below.
        PurchaseSystem.setManager(new GooglePlayPurchaseManager());
        RelativeLayout layout = new RelativeLayout(this);
        loadInterstitialAd();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
       // The game receives this activity as its IActivityRequestHandler, which is how it reaches
       // showAds, showFull, shareScore and exitGame.
       View gameView = initializeForView(new MyGdxGame(this), config);
        adViewBannerLevel = new AdView(this);
        adViewBannerLevel.setAdSize(AdSize.BANNER);
        adViewBannerLevel.setAdUnitId("YOUR_LEVEL_BANNER_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adViewBannerLevel.loadAd(adRequest);

        adViewBannerGame = new AdView(this);
        adViewBannerGame.setAdSize(AdSize.BANNER);
        adViewBannerGame.setAdUnitId("YOUR_GAME_BANNER_AD_UNIT_ID");

        adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adViewBannerGame.loadAd(adRequest);

        // The game view is added first, so the banners added after it are stacked above it;
        // neither banner is hidden here, so both are visible until the game calls showAds.
        layout.addView(gameView);
        RelativeLayout.LayoutParams adParamsLevel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        adParamsLevel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParamsLevel.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Level banner is pinned to the bottom center of the screen.
        layout.addView(adViewBannerLevel, adParamsLevel);

        RelativeLayout.LayoutParams adParamsGame =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        adParamsGame.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adParamsGame.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Game banner is pinned to the top center, so the two banners never overlap each other.
        layout.addView(adViewBannerGame,adParamsGame);


        setContentView(layout);
        loadInterStitial();
    }
    public void loadInterstitialAd(){
        interstitialAd = new InterstitialAd(this,"YOUR_FACEBOOK_PLACEMENT_ID");
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                // Exiting here and on dismissal means that once the exit ad is showing, any way of
                // leaving it closes the app.
                Gdx.app.exit();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                Gdx.app.exit();
            }

        });
        // loadAd is called once here and the error callback does not retry, so if loading fails
        // exitGame takes its direct-exit branch.
        interstitialAd.loadAd();
    }
    public void loadInterStitial(){
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The next ad is requested as soon as one closes, so a later showFull has
                // something to show.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Must run on the UI thread, which showAds ensures. Showing one banner hides the other:
     * manageBanner(true, 0) hides the game banner and shows the level banner. Hiding touches only
     * the named banner: manageBanner(false, 1) hides the game banner and leaves the level banner
     * as it was.
     */
    public void manageBanner(boolean show, int bannerNo){
        if(show){
            if(bannerNo == 0){
                adViewBannerGame.setVisibility(View.GONE);
                adViewBannerLevel.setVisibility(View.VISIBLE);
            }else{
                adViewBannerLevel.setVisibility(View.GONE);
                adViewBannerGame.setVisibility(View.VISIBLE);
            }

        } else {
            if(bannerNo == 0){
                adViewBannerLevel.setVisibility(View.GONE);
            }else{
                adViewBannerGame.setVisibility(View.GONE);
            }

        }
    }
    @Override
    public void shareScore(int level, int streak) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Friends check out this awesome game \n https://play.google.com/store/apps/details?id="+getPackageName()+"\n I scored "+streak +
                " at LEVEL : "+level;
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "GOAL GOAL");
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    @Override
    public void exitGame() {
        // When the exit ad is loaded, it is shown and its listener performs the exit; otherwise
        // the app exits at once.
        if(interstitialAd.isAdLoaded())
            interstitialAd.show();
        else
            Gdx.app.exit();
    }

    @Override
    public void showAds(final boolean show, final int bannerNo) {
        // View visibility may only change on the Android UI thread, while the game calls this from
        // its render thread.
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                manageBanner(show,bannerNo);
            }
        });
    }

    @Override
    public void showFull() {
            runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    // If the ad has not loaded yet, nothing is shown and the call only logs.
                    if(mInterstitialAd.isLoaded()){
                        mInterstitialAd.show();
                    }else{
                        System.out.println("interstitial not loaded");
                    }
                }
            });
    }

}
