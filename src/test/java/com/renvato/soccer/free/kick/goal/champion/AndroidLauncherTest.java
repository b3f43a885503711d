/*
 * Runs the real AndroidLauncher under Robolectric and checks its side of the bridge to the game:
 * the layout it builds, the handler and purchase manager it registers, and what showAds,
 * shareScore, exitGame and showFull do. The @Before method gives each test a freshly set-up
 * activity. Where a call changes views or may finish the activity, the test idles the main looper
 * before reading anything, so tasks queued on that looper have run. The EGL classes under src/test
 * let the GLSurfaceView be built without a GPU.
 */
package com.renvato.soccer.free.kick.goal.champion;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.pay.PurchaseSystem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    private AndroidLauncher launcher;

    @Before
    public void launch() {
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // layout exists before any test reads it.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    @Test
    public void launchLaysOutTheGameViewAndBothBannersAndHandsItselfToTheGame() {
        // The launcher's root layout is the first child of the android.R.id.content frame; the
        // expected order is game view, level banner, game banner.
        ViewGroup layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);

        assertEquals(3, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
        assertSame(launcher.adViewBannerLevel, layout.getChildAt(1));
        assertSame(launcher.adViewBannerGame, layout.getChildAt(2));
        // myRequestHandler is static on MyGdxGame; assertSame shows that this launcher, not some
        // other object, is the one set there.
        assertSame(launcher, MyGdxGame.myRequestHandler);
        assertTrue(PurchaseSystem.getManager() instanceof GooglePlayPurchaseManager);
    }

    @Test
    public void showAdsShowsOneBannerAndHidingTouchesOnlyTheNamedOne() {
        // Banner 0 is adViewBannerLevel and banner 1 is adViewBannerGame; showing banner 0 leaves
        // banner 1 gone.
        launcher.showAds(true, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.adViewBannerLevel.getVisibility());
        assertEquals(View.GONE, launcher.adViewBannerGame.getVisibility());

        // Hiding banner 1 while banner 0 shows leaves banner 0 visible.
        launcher.showAds(false, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.adViewBannerLevel.getVisibility());
        launcher.showAds(false, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, launcher.adViewBannerLevel.getVisibility());

        // Showing banner 1 hides banner 0, so at each step here only one banner is visible.
        launcher.showAds(true, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, launcher.adViewBannerLevel.getVisibility());
        assertEquals(View.VISIBLE, launcher.adViewBannerGame.getVisibility());
    }

    @Test
    public void shareScoreSendsTheStoreLinkTheStreakAndTheLevelThroughAChooser() {
        launcher.shareScore(3, 7);

        // The started activity is the chooser, and the ACTION_SEND intent that carries the text
        // rides inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Friends check out this awesome game \n https://play.google.com/store/apps/details?id="
                        + launcher.getPackageName() + "\n I scored 7 at LEVEL : 3",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitGameWithNoExitAdLoadedEndsTheAppAtOnce() {
        // The interstitial classes on the test path never report a loaded ad, so this covers
        // exitGame with no ad to show.
        launcher.exitGame();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(launcher.isFinishing());
    }

    @Test
    public void showFullWithNoInterstitialLoadedLeavesTheGameRunning() {
        // Also with no interstitial loaded, showFull must not finish the activity.
        launcher.showFull();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(launcher.isFinishing());
    }
}
