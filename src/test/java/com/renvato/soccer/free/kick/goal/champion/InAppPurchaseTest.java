/*
 * Buys point packs through the buy screen. Each test registers a GooglePlayPurchaseManager with
 * PurchaseSystem, boots a fresh headless game and taps BUY on the level list. After
 * setPaying(true) the manager answers each purchase with a transaction; otherwise it cancels the
 * purchase. The tests then tap a pack and wait for points or a message, or they press a back key.
 */
package com.renvato.soccer.free.kick.goal.champion;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.renvato.soccer.free.kick.goal.champion.Screens.LevelScreen;

import org.junit.Test;

import static com.renvato.soccer.free.kick.goal.champion.HeadlessGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InAppPurchaseTest {

    /** The game with the store the launcher registers, on the buy screen opened by BUY. */
    private static MyGdxGame buyScreen(GooglePlayPurchaseManager store) throws Exception {
        // The store is registered before start(), so it is in place when the game's create() runs.
        PurchaseSystem.setManager(store);
        MyGdxGame game = HeadlessGame.start();
        // The first render draws the level list; BUY is at world (100, 110), which tap() sends as
        // screen y 690.
        game.render();
        tap(100, 110);
        assertTrue(game.getScreen() instanceof InAppPurchase);
        game.render();
        return game;
    }

    @Test
    public void aPaidPackCreditsItsPointsAfterTheTimer() throws Exception {
        GooglePlayPurchaseManager store = new GooglePlayPurchaseManager();
        store.setPaying(true);
        buyScreen(store);

        // the packs, top to bottom, and the points they add
        long[][] packs = {{500, 1000}, {400, 3000}, {300, 8000}};
        // start() cleared the preferences, so the balance begins at 0.
        long points = 0;
        for (long[] pack : packs) {
            tap(240, pack[0]);
            // The tap itself credits nothing; the points arrive later through the application
            // loop.
            assertEquals(points, Assets.instance().getPoints());
            // The running totals after each pack are 1000, 4000 and 12000.
            final long paid = points + pack[1];
            // await() gives up without an error after five seconds, so the assertEquals below is
            // what fails if the credit never comes.
            HeadlessGame.await(() -> Assets.instance().getPoints() == paid);
            points = paid;
            assertEquals(points, Assets.instance().getPoints());
        }
    }

    @Test
    public void anUnpaidPackCreditsNothing() throws Exception {
        // A new manager has paying false, so its purchase() calls handlePurchaseCanceled instead
        // of handlePurchase.
        final InAppPurchase screen = (InAppPurchase) buyScreen(new GooglePlayPurchaseManager()).getScreen();

        tap(240, 500);
        // The message appears asynchronously, so the test waits for it; the assertion after the
        // wait fails if the text never appears.
        HeadlessGame.await(() -> screen.message.contains("user canceled!"));

        assertTrue(screen.message.contains("user canceled!"));
        assertEquals(0, Assets.instance().getPoints());
    }

    @Test
    public void backOrEscapeOnTheBuyScreenReturnsToTheLevelList() throws Exception {
        // Each key gets its own fresh game and buy screen, and the key goes straight to the
        // screen's input processor.
        for (int key : new int[]{Input.Keys.BACK, Input.Keys.ESCAPE}) {
            MyGdxGame game = buyScreen(new GooglePlayPurchaseManager());
            Gdx.input.getInputProcessor().keyDown(key);
            assertTrue(game.getScreen() instanceof LevelScreen);
        }
    }
}
