/*
 * Boots the game headless and checks three things: its first screen, its loaded art, and the host
 * requests made while it starts.
 */
package com.renvato.soccer.free.kick.goal.champion;

import com.renvato.soccer.free.kick.goal.champion.Screens.LevelScreen;

import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class GameStartTest {

    @Test
    public void createLoadsTheAssetsAndShowsTheLevelListWithItsBanner() throws Exception {
        // start() clears the request log before it creates the game, so the log holds only what
        // create() asked for.
        MyGdxGame game = HeadlessGame.start();

        assertTrue(game.getScreen() instanceof LevelScreen);
        // every region and image that Assets asks for is in the art ("ball" is never loaded or read)
        for (Field field : Assets.class.getFields()) {
            // Only public Sprite fields are checked, and the field name is the assertion message,
            // so a missing image names itself.
            if (field.getType() == Sprite.class && !field.getName().equals("ball")) {
                assertNotNull(field.getName(), field.get(Assets.instance()));
            }
        }
        // create() makes exactly one host request, which shows banner 0.
        assertEquals("[showAds(true, 0)]", HeadlessGame.requests.toString());
    }
}
