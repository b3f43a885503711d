/*
 * Drives the level list by tapping world points, then reads the screen's selection fields and the
 * points and unlocks saved in Assets. Level 1 needs no unlock, while levels 2 to 6 must be bought.
 * Picking a locked level shows an unlock button at x 310 on its row, and that button buys the
 * level only when the points cover its price. START opens a GameScreen only for a picked open
 * level, and BACK asks the host to end the game.
 */
package com.renvato.soccer.free.kick.goal.champion.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.renvato.soccer.free.kick.goal.champion.Assets;
import com.renvato.soccer.free.kick.goal.champion.HeadlessGame;
import com.renvato.soccer.free.kick.goal.champion.MyGdxGame;
import com.renvato.soccer.free.kick.goal.champion.Stages.GameStage1;
import com.renvato.soccer.free.kick.goal.champion.Stages.GameStage2;

import org.junit.Test;

import static com.renvato.soccer.free.kick.goal.champion.HeadlessGame.requests;
import static com.renvato.soccer.free.kick.goal.champion.HeadlessGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LevelScreenTest {

    /**
     * World y of the START button, below the lowest row.
     */
    private static final float START_Y = 200;

    /** The centre of a level's row on the 480x800 level list. */
    static float row(int level) {
        // Rows are 60 world units apart, starting from 630 for level 0: level 1 is at 570, level 4
        // at 390 and level 6 at 270.
        return 630 - 60 * level;
    }

    @Test
    public void aTouchOnARowPicksThatLevelAndALockedOneShowsItsPriceAndUnlockButton() throws Exception {
        MyGdxGame game = HeadlessGame.start();
        LevelScreen screen = (LevelScreen) game.getScreen();
        game.render();

        tap(240, row(1));
        game.render();
        assertEquals(1, screen.selectedLevel);
        assertEquals(row(1), screen.activeLevel_1.getBoundingRectangle().getCenter(new Vector2()).y, 0.01);
        // levelUnlock 0 means level 1 has nothing to unlock.
        assertEquals(0, screen.levelUnlock);

        tap(240, row(4));
        game.render();
        assertEquals(4, screen.selectedLevel);
        // Level 4 is locked, so levelUnlock names it, the unlock button centres at x 310 on its
        // row, and pop1500 sits on the same row; by the price rule below, level 4 costs 500 × 3 =
        // 1500.
        assertEquals(4, screen.levelUnlock);
        assertEquals(new Vector2(310, row(4)), screen.unlock.getBoundingRectangle().getCenter(new Vector2()));
        assertEquals(row(4), screen.pop1500.getY(), 0.01);
    }

    @Test
    public void unlockTakesTheLevelsPriceOnlyWhenThereAreEnoughPoints() throws Exception {
        MyGdxGame game = HeadlessGame.start();
        game.render();

        // once another level is picked, the spot of the hidden unlock button unlocks nothing
        Assets.instance().savePoints(500);
        tap(240, row(2));
        game.render();
        tap(240, row(1));
        game.render();
        // Level 1 is now the picked level, so a tap where level 2's unlock button was buys
        // nothing.
        tap(310, row(2));
        assertFalse(Assets.instance().getUnlockLevel(2));
        assertEquals(500, Assets.instance().getPoints());

        for (int level = 2; level <= 6; level++) {
            // The price grows by 500 per level: 500 for level 2, 1500 for level 4 and 2500 for
            // level 6.
            long price = 500 * (level - 1);
            // One point short, so the unlock tap must change neither the lock nor the balance.
            Assets.instance().savePoints(price - 1);
            tap(240, row(level));
            game.render();
            tap(310, row(level));
            assertFalse(Assets.instance().getUnlockLevel(level));
            assertEquals(price - 1, Assets.instance().getPoints());

            // With exactly the price, the level opens and the balance drops to 0.
            Assets.instance().savePoints(price);
            tap(310, row(level));
            assertTrue(Assets.instance().getUnlockLevel(level));
            assertEquals(0, Assets.instance().getPoints());

            // an open level is not bought again
            Assets.instance().savePoints(price);
            game.render();
            tap(310, row(level));
            assertEquals(price, Assets.instance().getPoints());
        }
        // Assets.init() rebuilds the assets, and every unlock still reads as open afterwards.
        Assets.init();
        for (int level = 2; level <= 6; level++) {
            assertTrue(Assets.instance().getUnlockLevel(level));
        }
    }

    @Test
    public void startOpensTheGameOnlyForAPickedOpenLevel() throws Exception {
        MyGdxGame game = HeadlessGame.start();
        game.render();

        // Before any row is tapped, START leaves the list in place.
        tap(240, START_Y);
        game.render();
        assertTrue(game.getScreen() instanceof LevelScreen);

        // Level 2 is picked but locked, so START neither opens a game nor asks for banner 1; the
        // pick takes effect on the tap, with no render in between.
        tap(240, row(2));
        tap(240, START_Y);
        game.render();
        assertTrue(game.getScreen() instanceof LevelScreen);
        assertFalse(requests.contains("showAds(true, 1)"));

        // Once level 2 is unlocked through Assets while still picked, START opens GameStage2 and
        // asks for banner 1.
        Assets.instance().unlockLevel(2);
        tap(240, START_Y);
        game.render();
        assertTrue(game.getScreen() instanceof GameScreen);
        assertTrue(Gdx.input.getInputProcessor() instanceof GameStage2);
        assertEquals("showAds(true, 1)", requests.get(requests.size() - 1));

        // A fresh game that picks level 1, which needs no unlock, opens GameStage1.
        game = HeadlessGame.start();
        game.render();
        tap(240, row(1));
        tap(240, START_Y);
        game.render();
        assertTrue(Gdx.input.getInputProcessor() instanceof GameStage1);
    }

    @Test
    public void backOnTheLevelListEndsTheGame() throws Exception {
        MyGdxGame game = HeadlessGame.start();

        // The level list's input processor is live right after create(), with no render needed.
        Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);

        assertEquals("exitGame()", requests.get(requests.size() - 1));
    }
}
