/*
 * Shows the level list and lets the player pick a level, spend points to unlock levels 2 to 6,
 * share a score, open the purchase screen and start a game. Touches are converted to camera
 * coordinates and tested against the sprites' bounding rectangles. Those rectangles are placed
 * during render, so hit tests follow whatever the last frame drew. getLevel updates selectedLevel,
 * click, proceed and the saved unlocks. render draws the base list, then the highlight or price
 * popup for selectedLevel, and switches to a GameScreen once proceed is set. The sprites belong to
 * the Assets singleton; only the batch is created and freed here.
 */
package com.renvato.soccer.free.kick.goal.champion.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.renvato.soccer.free.kick.goal.champion.Assets;
import com.renvato.soccer.free.kick.goal.champion.InAppPurchase;
import com.renvato.soccer.free.kick.goal.champion.MyGdxGame;

public class LevelScreen implements InputProcessor, Screen {

    /**
     * Owned by this screen: it is created in create and disposed in dispose.
     */
    private SpriteBatch batch;
    /**
     * These fields hold references to the Assets singleton's sprites, so positions set here move
     * the shared sprites.
     */
    public Sprite bg, level_0, level_1, level_2, level_3, level_4, level_5, level_6;
    public Sprite activeLevel_0, activeLevel_1, activeLevel_2, activeLevel_3, activeLevel_4, activeLevel_5, activeLevel_6;
    public Sprite start, pop500, pop1000, pop1500, pop2000, pop2500, buy_button, share_button;
    public Sprite lock_medium, lock_hard, lock_master, lock_grandMaster, lock_zen, unlock, ball;
    /**
     * click becomes 1 once any level row has been tapped and is never reset. proceed becomes 1
     * when start is tapped while a playable level is chosen, and render then leaves for the game.
     */
    int proceed = 0, click = 0;
    GlyphLayout glyphLayout = new GlyphLayout();
    /**
     * Set by back or escape after the shared assets have been disposed.
     */
    boolean exit = false;
    int pop = 0;
    /**
     * Last points total read from Assets; it is used only to build pointString.
     */
    long points;
    /**
     * The locked level whose price popup was last drawn, or 0 when there is none; getLevel uses it
     * to decide what the unlock button buys.
     */
    int levelUnlock;
    String pointString;
    /**
     * This is a layout offset, not the frame time. render's parameter of the same name hides it
     * there, but displayInactive and displayActive use this value of 10, so row 0 sits at y = 630
     * and row 6 at y = 270.
     */
    int delta = 10;
    private OrthographicCamera camera = MyGdxGame.returnCamera();
    /**
     * 100 means no level has been chosen yet; render then draws no highlight.
     */
    int selectedLevel = 100;


    public LevelScreen() {
        create();
        // Input is routed here only after create has filled the sprite fields that touchDown
        // tests.
        Gdx.input.setInputProcessor(this);
    }

    /**
     * Tests the touch point against each control in turn. The tests are independent, so if
     * rectangles overlapped, the later match would win. Returns selectedLevel, which is unchanged
     * when no row was hit. Besides selecting a level, a tap can share a score, open the purchase
     * screen, spend points or set proceed.
     */
    public int getLevel(float x, float y) {
        if (level_0.getBoundingRectangle().contains(x, y)) {
            selectedLevel = 0;
            click = 1;
        }
        if (level_1.getBoundingRectangle().contains(x, y)) {
            selectedLevel = 1;
            click = 1;
        }
        if (level_2.getBoundingRectangle().contains(x, y)) {
            selectedLevel = 2;
            click = 1;
        }
        if (level_3.getBoundingRectangle().contains(x, y)) {
            selectedLevel = 3;
            click = 1;
        }
        if (level_4.getBoundingRectangle().contains(x, y)) {
            selectedLevel = 4;
            click = 1;
        }
        if (level_5.getBoundingRectangle().contains(x, y)) {
            selectedLevel = 5;
            click = 1;
        }
        if (level_6.getBoundingRectangle().contains(x, y)) {
            selectedLevel = 6;
            click = 1;
        }
        // Shares the last level played and its highest score, both as saved from GameScreen.
        if (share_button.getBoundingRectangle().contains(x, y)){
            MyGdxGame.myRequestHandler.shareScore(Assets.instance().getLastLevel(), Assets.instance().getHighest(Assets.instance().getLastLevel()));
        }
        if (buy_button.getBoundingRectangle().contains(x, y)) {
            // Replacing the screen runs hide, which disposes this screen's batch; the remaining
            // tests in this call still run.
            MyGdxGame.game.setScreen(new InAppPurchase());
        }

        // The price is 500 times (level - 1), so level 2 costs 500 and level 6 costs 2500. With
        // 1200 points, unlocking level 3 leaves 200; with 900 points nothing happens. When
        // levelUnlock is 0, as it is for an open level, no case matches, so a tap where the button
        // was last drawn does nothing.
        if (unlock.getBoundingRectangle().contains(x, y) ) {
            switch (levelUnlock) {
                case 2:
                    if (Assets.instance().getPoints() >= 500) {
                        Assets.instance().unlockLevel(2);
                        // The total is read again from Assets, so the saved value is the current
                        // points minus the price.
                        Assets.instance().savePoints(Assets.instance().getPoints() - 500);
                    }
                    break;

                case 3:
                    if (Assets.instance().getPoints() >= 1000) {
                        Assets.instance().unlockLevel(3);
                        Assets.instance().savePoints(Assets.instance().getPoints() - 1000);
                    }
                    break;

                case 4:
                    if (Assets.instance().getPoints() >= 1500) {
                        Assets.instance().unlockLevel(4);
                        Assets.instance().savePoints(Assets.instance().getPoints() - 1500);
                    }
                    break;

                case 5:
                    if (Assets.instance().getPoints() >= 2000) {
                        Assets.instance().unlockLevel(5);
                        Assets.instance().savePoints(Assets.instance().getPoints() - 2000);
                    }
                    break;

                case 6:
                    if (Assets.instance().getPoints() >= 2500) {
                        Assets.instance().unlockLevel(6);
                        Assets.instance().savePoints(Assets.instance().getPoints() - 2500);
                    }
                    break;
            }
        }

        // Levels 0 and 1 need no unlock, while higher levels must be unlocked first. click keeps
        // start inert until a row has been picked, since click and selectedLevel are set together.
        if (start.getBoundingRectangle().contains(x, y)) {

            if (selectedLevel <= 1) {
                if (click == 1) {
                    proceed = 1;
                }
            } else if ((Assets.instance().getUnlockLevel(selectedLevel)) && click == 1) {
                proceed = 1;
            }
        }
        return selectedLevel;
    }

    /**
     * Lays out and draws the base list each frame: the background, the seven rows 60 apart from y
     * = 630 down to 270, the buy and share buttons, the points line, lock images over locked rows
     * 2 to 6, and start last so it lies on top. The positions set here are also the hit areas that
     * getLevel tests.
     */
    public void displayInactive() {

        if (!exit) {
            bg.setCenterX(MyGdxGame.CAM_WIDTH / 2);
            bg.setCenterY(MyGdxGame.CAM_HEIGHT / 2);
            bg.draw(batch);
            level_0.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 600);
            level_0.draw(batch);
            level_1.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 540);
            level_1.draw(batch);
            level_2.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 480);
            level_2.draw(batch);
            level_3.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 420);
            level_3.draw(batch);
            level_4.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 360);
            // Row 4 is given row 0's size every frame, and its hit rectangle follows that size.
            level_4.setSize(level_0.getWidth(), level_0.getHeight());
            level_4.draw(batch);
            level_5.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 300);
            level_5.draw(batch);
            level_6.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 240);
            level_6.draw(batch);
            // Start is positioned here but drawn last, after the locks.
            start.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 170);
            // With delta at 10, the buy button is centred at x = 100 and share at CAM_WIDTH - 100,
            // both at y = 110.
            buy_button.setCenter(120 - delta * 2, 110);
            buy_button.draw(batch);
            share_button.setCenter(MyGdxGame.CAM_WIDTH - 120 + delta * 2, 110);
            share_button.draw(batch);

            // Points are re-read each frame, so a purchase or unlock shows at once; this string
            // replaces the one built in create.
            points = Assets.instance().getPoints();
            pointString = "POINTS :" + points;
            glyphLayout.setText(Assets.instance().font, (pointString));
            Assets.instance().font.draw(batch, pointString, (MyGdxGame.CAM_WIDTH / 2) - glyphLayout.width / 2, 730);

            // Locks cover only rows 2 to 6, at the same y as their rows; rows 0 and 1 are always
            // open.
            if (!Assets.instance().getUnlockLevel(2)) {
                lock_medium.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 480);
                lock_medium.draw(batch);
            }
            if (!Assets.instance().getUnlockLevel(3)) {
                lock_hard.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 420);
                lock_hard.draw(batch);
            }
            if (!Assets.instance().getUnlockLevel(4)) {
                lock_master.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 360);
                lock_master.draw(batch);
            }
            if (!Assets.instance().getUnlockLevel(5)) {
                lock_grandMaster.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 300);
                lock_grandMaster.draw(batch);
            }
            if (!Assets.instance().getUnlockLevel(6)) {
                lock_zen.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 240);
                lock_zen.draw(batch);
            }
            start.draw(batch);
        }
    }

    /**
     * Draws the highlight for the chosen level on top of the base layout. For a locked level it
     * shows the price popup and unlock button instead, and records that level in levelUnlock,
     * which is cleared for an open level. Nothing is drawn once exit is set.
     */
    public void displayActive(int selectedLevel) {
        if (exit) return;
        // Cleared every frame, so after an unlock or a new choice the unlock button no longer buys
        // the old level.
        levelUnlock = 0;

        switch (selectedLevel) {

            // Rows 0 and 1 have no lock check and always show their highlight.
            case 0:
                activeLevel_0.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 600);
                activeLevel_0.draw(batch);
                break;

            case 1:
                activeLevel_1.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 540);
                activeLevel_1.draw(batch);
                break;

            case 2:
                // The highlight is positioned even when the level is locked, but it is drawn only
                // for an open level.
                activeLevel_2.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 480);
                if (!Assets.instance().getUnlockLevel(2)) {
                    levelUnlock = 2;
                    // The centre y is the row's y plus half the popup's height, so the popup's
                    // bottom edge rests on the row's centre line; for row 2 that line is y = 510.
                    pop500.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 480 + pop500.getHeight() / 2);
                    pop500.draw(batch);
                    // The unlock button sits 70 to the right of the row centre (delta * 7), on the
                    // row's line.
                    unlock.setCenter((MyGdxGame.CAM_WIDTH / 2) + delta * 7, delta * 3 + 480);
                    unlock.draw(batch);
                } else activeLevel_2.draw(batch);
                break;

            case 3:
                activeLevel_3.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 420);
                if (!Assets.instance().getUnlockLevel(3)) {
                    levelUnlock = 3;
                    pop1000.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 420 + pop1000.getHeight() / 2);
                    pop1000.draw(batch);
                    unlock.setCenter((MyGdxGame.CAM_WIDTH / 2) + delta * 7, delta * 3 + 420);
                    unlock.draw(batch);
                } else activeLevel_3.draw(batch);
                break;

            case 4:
                activeLevel_4.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 360);
                if (!Assets.instance().getUnlockLevel(4)) {
                    levelUnlock = 4;
                    pop1500.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 360 + pop1500.getHeight() / 2);
                    pop1500.draw(batch);
                    unlock.setCenter((MyGdxGame.CAM_WIDTH / 2) + delta * 7, delta * 3 + 360);
                    unlock.draw(batch);
                } else activeLevel_4.draw(batch);
                break;

            case 5:
                activeLevel_5.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 300);
                if (!Assets.instance().getUnlockLevel(5)) {
                    levelUnlock = 5;
                    pop2000.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 300 + pop2000.getHeight() / 2);
                    pop2000.draw(batch);
                    unlock.setCenter((MyGdxGame.CAM_WIDTH / 2) + delta * 7, delta * 3 + 300);
                    unlock.draw(batch);
                } else activeLevel_5.draw(batch);
                break;

            case 6:
                activeLevel_6.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 240);
                if (!Assets.instance().getUnlockLevel(6)) {
                    levelUnlock = 6;
                    pop2500.setCenter(MyGdxGame.CAM_WIDTH / 2, delta * 3 + 240 + pop2500.getHeight() / 2);
                    pop2500.draw(batch);
                    unlock.setCenter((MyGdxGame.CAM_WIDTH / 2) + delta * 7, delta * 3 + 240);
                    unlock.draw(batch);
                } else activeLevel_6.draw(batch);
                break;
        }
    }

    /**
     * Requests banner 0, creates the batch and copies references to the shared sprites from
     * Assets; the constructor calls it before routing input here.
     */
    public void create() {

        if (MyGdxGame.myRequestHandler != null) {
            MyGdxGame.myRequestHandler.showAds(true,0);
        }

        batch = new SpriteBatch();
        bg = Assets.instance().bg;
        level_0 = Assets.instance().level_0;
        level_1 = Assets.instance().level_1;
        level_2 = Assets.instance().level_2;
        level_3 = Assets.instance().level_3;
        level_4 = Assets.instance().level_4;
        level_5 = Assets.instance().level_5;
        level_6 = Assets.instance().level_6;

        activeLevel_0 = Assets.instance().activeLevel_0;
        activeLevel_1 = Assets.instance().activeLevel_1;
        activeLevel_2 = Assets.instance().activeLevel_2;
        activeLevel_3 = Assets.instance().activeLevel_3;
        activeLevel_4 = Assets.instance().activeLevel_4;
        activeLevel_5 = Assets.instance().activeLevel_5;
        activeLevel_6 = Assets.instance().activeLevel_6;

        start = Assets.instance().start;

        lock_medium = Assets.instance().lock_medium;
        lock_hard = Assets.instance().lock_hard;
        lock_master = Assets.instance().lock_master;
        lock_grandMaster = Assets.instance().lock_grandMaster;
        lock_zen = Assets.instance().lock_zen;
        buy_button = Assets.instance().buy_button;
        share_button = Assets.instance().share_button;
        unlock = Assets.instance().unlock;

        pop500 = Assets.instance().pop500;
        pop1000 = Assets.instance().pop1000;
        pop1500 = Assets.instance().pop1500;
        pop2000 = Assets.instance().pop2000;
        pop2500 = Assets.instance().pop2500;

        // Initial points text; displayInactive rebuilds it every frame.
        points = Assets.instance().getPoints();
        pointString = "POINTS : " + points;
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(camera.combined);

        batch.begin();

        // displayInactive runs in both branches. The highlight layer is added only once a level is
        // chosen, and it is drawn after the base so it lies on top.
        if (selectedLevel == 100) {
            displayInactive();
        } else {
            displayInactive();
            displayActive(selectedLevel);
        }
        batch.end();
        // Switching screens after batch.end, since hide disposes this screen's batch.
        if (proceed == 1) {
            // selectedLevel is between 0 and 6 here, because proceed is only set after a row has
            // been tapped.
            MyGdxGame.game.setScreen(new GameScreen(selectedLevel));
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
    }

    /**
     * A new LevelScreen is built each time the list is shown, so leaving it frees its batch.
     */
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        // Only the batch is freed; the sprites belong to Assets and are freed by the Assets
        // dispose in keyDown.
        batch.dispose();
    }

    /**
     * BACK and ESCAPE free the shared assets and set exit, which stops displayInactive and
     * displayActive from drawing them afterwards.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            Assets.instance().dispose();
            exit = true;
            if (MyGdxGame.myRequestHandler != null) {
                MyGdxGame.myRequestHandler.exitGame();
            }
        }
        // Returns true for every key, so any key press counts as handled.
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Unprojecting turns the touch's pixel position, whose y grows downward, into camera
        // coordinates, the space the sprites were placed in. The result is stored in the shared
        // MyGdxGame.touchPoint.
        camera.unproject(MyGdxGame.touchPoint.set(screenX, screenY, 0));

        selectedLevel = (getLevel(MyGdxGame.touchPoint.x, MyGdxGame.touchPoint.y));
        // Returning false reports the touch as unhandled.
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // The remaining input callbacks ignore their events and report them as unhandled.
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
