/*
 * Plays the game stages headless. The stage in play is whatever Gdx.input holds as its input
 * processor, and the helpers reach into it by reflection for its ball, arrows, streak and
 * textures. ballAt() moves the ball and renders one frame, so a goal or a miss is judged at once;
 * swipe() drags upward from the ball's spot. The tests cover kicking and its curve, points and
 * streaks on each level, the full-screen ad after thirty shots, leaving with BACK or ESCAPE, and
 * sharing the last level's best streak.
 */
package com.renvato.soccer.free.kick.goal.champion.Stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.renvato.soccer.free.kick.goal.champion.Assets;
import com.renvato.soccer.free.kick.goal.champion.HeadlessGame;
import com.renvato.soccer.free.kick.goal.champion.MyGdxGame;
import com.renvato.soccer.free.kick.goal.champion.Screens.GameScreen;
import com.renvato.soccer.free.kick.goal.champion.Screens.LevelScreen;
import com.renvato.soccer.free.kick.goal.champion.bodies.Ball;
import com.renvato.soccer.free.kick.goal.champion.bodies.BodySprite;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;

import static com.renvato.soccer.free.kick.goal.champion.HeadlessGame.requests;
import static com.renvato.soccer.free.kick.goal.champion.HeadlessGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlayTest {

    /** A body of the stage that plays now, such as its ball. */
    private static BodySprite body(String name) throws Exception {
        Object stage = Gdx.input.getInputProcessor();
        // getDeclaredField looks only in the stage's own class, so the field must be declared
        // there rather than inherited.
        Field field = stage.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (BodySprite) field.get(stage);
    }

    private static String streak() throws Exception {
        Object stage = Gdx.input.getInputProcessor();
        // getMethod finds public methods, inherited ones included.
        return (String) stage.getClass().getMethod("getStreak").invoke(stage);
    }

    /** Sets the ball still at a point of the 12x20 field, then plays one frame. */
    private static void ballAt(MyGdxGame game, float x, float y) throws Exception {
        Ball ball = (Ball) body("ball");
        // Zeroing the velocity after the move leaves the ball still, so the next frame judges only
        // its position.
        ball.body.setTransform(x, y, 0);
        ball.body.setLinearVelocity(0, 0);
        game.render();
    }

    /** A swipe up from the ball's spot. */
    private static void swipe() {
        InputProcessor stage = Gdx.input.getInputProcessor();
        // Screen y 790 and 500 are world y 10 and 300 on the 800-high screen, a 290-unit drag
        // upward.
        stage.touchDown(240, 790, 0, 0);
        stage.touchUp(240, 500, 0, 0);
    }

    @Test
    public void aSwipeUpFromTheSpotKicksTheBallAlongTheArrowsCurve() throws Exception {
        MyGdxGame game = HeadlessGame.start();
        game.setScreen(new GameScreen(0));
        Ball ball = (Ball) body("ball");

        // The first swipe on a new stage leaves the ball still; only later swipes kick it.
        swipe();
        game.render();
        assertEquals(0, ball.body.getLinearVelocity().y, 0);

        for (int shot = 0; shot < 3; shot++) {
            swipe();
            game.render();
            assertTrue(ball.body.getLinearVelocity().y > 0);
            // the left arrow is on the field (x 1) when the ball bends right, else it is parked
            float bend = body("leftArrow").body.getPosition().x == 1 ? 1.5f : -1.5f;
            assertEquals(bend, ball.body.getGravityScale(), 0);

            // Twenty frames of flight, a third of a second at the fixed 1/60 s delta.
            for (int frame = 0; frame < 20; frame++) {
                game.render();
            }
            // A swipe while the ball is in flight leaves its speed unchanged.
            float speed = ball.body.getLinearVelocity().y;
            swipe();
            assertEquals(speed, ball.body.getLinearVelocity().y, 0);
            ballAt(game, 6, 25); // out over the top: the shot ends
        }

        // physics takes whole steps of 1/60 s: half a step's time moves nothing yet
        game.setScreen(new GameScreen(6));
        GameStage6 stage = (GameStage6) Gdx.input.getInputProcessor();
        ball = (Ball) body("ball");
        // Two swipes are needed, because the first swipe on a stage does not kick.
        swipe();
        swipe();
        float y = ball.body.getPosition().y;
        // This is half a step: the time is held but no step runs, so the ball has not moved.
        stage.act(1 / 120f);
        assertEquals(y, ball.body.getPosition().y, 0);
        // The second half completes one 1/60 s step, and the ball moves up.
        stage.act(1 / 120f);
        assertTrue(ball.body.getPosition().y > y);
    }

    @Test
    public void goalsRaiseTheStreakAndEarnEachLevelsPointsAndAMissEndsTheStreak() throws Exception {
        // points for a goal, and the bonus on every fifth goal in a row, on levels 0 to 6
        int[][] figures = {{5, 20}, {10, 20}, {10, 20}, {15, 25}, {20, 40}, {25, 30}, {30, 60}};
        // Each level starts a fresh game, so points, streaks and bests begin at 0.
        for (int level = 0; level <= 6; level++) {
            MyGdxGame game = HeadlessGame.start();
            game.setScreen(new GameScreen(level));
            long points = 0;
            for (int goal = 1; goal <= 5; goal++) {
                // The point (6, 15.5) counts as a goal.
                ballAt(game, 6, 15.5f);
                // Level 3 as an example: goals 1 to 4 add 15 each for 60, and goal 5 adds 15 + 25,
                // for a total of 100.
                points += figures[level][0] + (goal == 5 ? figures[level][1] : 0);
                assertEquals("level " + level, points, Assets.instance().getPoints());
                assertEquals("STREAK : " + goal, streak());
            }
            // The level's best streak is now 5.
            assertEquals(5, Assets.instance().getHighest(level));

            // The point (6, 8) is a miss and resets the streak.
            ballAt(game, 6, 8);
            assertEquals("STREAK : 0", streak());
            ballAt(game, 6, 15.5f);
            // x 13 lies past the 12-wide field, so after one more goal this also drops the streak
            // to 0.
            ballAt(game, 13, 3);
            assertEquals("STREAK : 0", streak());
            // That streak of 1 is below 5, so the best stays at 5.
            assertEquals(5, Assets.instance().getHighest(level));
        }
    }

    @Test
    public void theShotThatEndsAfterThirtyShotsAsksForTheFullScreenAdOnce() throws Exception {
        MyGdxGame game = HeadlessGame.start();
        game.setScreen(new GameScreen(3));
        GameStage3 stage = (GameStage3) Gdx.input.getInputProcessor();
        Ball ball = (Ball) body("ball");
        // The stage's first swipe does not kick, so each swipe in the loop below is one shot.
        swipe();

        for (int shot = 1; shot <= 31; shot++) {
            swipe();
            // Frame 0 always renders, so the kick is applied before the velocity is read; frames
            // then run until the ball stops, up to 1000 frames.
            for (int frame = 0; frame < 1000 && (frame == 0 || ball.body.getLinearVelocity().y != 0); frame++) {
                game.render();
            }
            // The full-screen ad is asked for once, when shot 30 ends, and not again after shot
            // 31.
            assertEquals("shot " + shot, shot < 30 ? 0 : 1, Collections.frequency(requests, "showFull()"));
        }
        // After 31 shots the counter reads 1, so the shot count restarted after the ad.
        assertEquals(1, stage.shots);
    }

    @Test
    public void backOrEscapeInAGameReturnsToTheLevelList() throws Exception {
        MyGdxGame game = HeadlessGame.start();
        for (int key : new int[]{Input.Keys.BACK, Input.Keys.ESCAPE}) {
            game.setScreen(new GameScreen(1));
            Gdx.input.getInputProcessor().keyDown(key);
            assertTrue(game.getScreen() instanceof LevelScreen);
        }
        // the game left frees its stage's own texture
        for (int level = 4; level <= 5; level++) {
            game.setScreen(new GameScreen(level));
            Object stage = Gdx.input.getInputProcessor();
            Field field = stage.getClass().getDeclaredField("goalScored");
            field.setAccessible(true);
            Texture texture = ((Sprite) field.get(stage)).getTexture();
            ((InputProcessor) stage).keyDown(Input.Keys.BACK);
            // renderer() gives every new texture id 1, so a handle of 0 means BACK disposed the
            // texture.
            assertEquals(0, texture.getTextureObjectHandle());
        }
    }

    @Test
    public void shareNamesTheLastLevelPlayedAndItsBestStreak() throws Exception {
        MyGdxGame game = HeadlessGame.start();
        // Level 3 is unlocked up front so that START opens it; the HARD row at 450 is row(3).
        Assets.instance().unlockLevel(3);
        game.render();
        tap(240, 450); // the HARD row
        tap(240, 200); // START
        game.render();
        // One goal, so level 3's best streak becomes 1.
        ballAt(game, 6, 15.5f);
        Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);

        game.render();
        tap(380, 110); // SHARE

        // The share request carries level 3 and its best streak of 1.
        assertEquals("shareScore(3, 1)", requests.get(requests.size() - 1));
    }
}
