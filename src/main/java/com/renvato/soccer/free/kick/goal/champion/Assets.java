/*
 * Loads and holds the game's texture atlases, sprites and font, and wraps a libGDX Preferences
 * store of points, unlocked levels, last level and per-level best streaks. There is a single
 * shared instance: init() must run after libGDX has started, because the constructor reads
 * Preferences and loads textures. Until then, instance() returns null. Sprites drawn in the game
 * world are resized from pixels to world units by Constants.RATIO, while the rest keep their atlas
 * pixel size. dispose() frees every atlas, the standalone goal texture and the font.
 */
package com.renvato.soccer.free.kick.goal.champion;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.renvato.soccer.free.kick.goal.champion.Utils.Constants;

public class Assets {

    /**
     * Preferences file "goal", with keys "level"+n, "lastLevel", "POINTS" and "Streak"+n.
     */
    private Preferences userRecords;
    private static Assets assets;
    /**
     * Snapshot of the stored points taken at construction; savePoints writes to storage but does
     * not change this field.
     */
    public long points;

    TextureAtlas levelAtlas,bgAtlas;
    TextureAtlas level_bgAtlas;
    TextureAtlas gameAtlas, buyAtlas;

    public Sprite bgSprite, bgBuy;
    public Sprite ballSprite, goalSprite, rightArrowSprite, leftArrowSprite,defenderSprite;

    public BitmapFont font;

    public Sprite bg, level_0, level_1, level_2, level_3, level_4, level_5, level_6,
                  activeLevel_0, activeLevel_1, activeLevel_2, activeLevel_3, activeLevel_4, activeLevel_5, activeLevel_6,
                  start, lock_medium, lock_hard, lock_master, lock_grandMaster, lock_zen,buy_button,share_button,
            unlock,pop500,pop1000,pop1500,pop2000,pop2500;

    /**
     * Static, unlike the other sprites, and built from its own Texture rather than an atlas, which
     * is why dispose frees its texture separately.
     */
    public static  Sprite goalScored;
    public Sprite ball,sprite1000,sprite3000,sprite8000;

    /**
     * Private, so the only instance comes from init().
     */
    private Assets() {
        userRecords = Gdx.app.getPreferences("goal");
        points = getPoints();

        levelAtlas = new TextureAtlas("level.pack");
        bgAtlas = new TextureAtlas("bg.pack");
        level_bgAtlas = new TextureAtlas("level_bg.pack");
        gameAtlas = new TextureAtlas("game.pack");
        buyAtlas = new TextureAtlas("buy.pack");

        bgSprite = bgAtlas.createSprite("bg");
        // Scaled to world units; bgBuy below uses the same region but keeps its pixel size.
        makeSpriteForWorld(bgSprite);

        bgBuy = bgAtlas.createSprite("bg");

        goalSprite = gameAtlas.createSprite("goal");
        makeSpriteForWorld(goalSprite);

        ballSprite = gameAtlas.createSprite("ball");
        makeSpriteForWorld(ballSprite);

        rightArrowSprite = gameAtlas.createSprite("rightArrow");
        makeSpriteForWorld(rightArrowSprite);

        leftArrowSprite = gameAtlas.createSprite("leftArrow");
        makeSpriteForWorld(leftArrowSprite);

        defenderSprite = gameAtlas.createSprite("hurdle");
        makeSpriteForWorld(defenderSprite);

        font = new BitmapFont();
        font.setColor(Color.BLACK);

        bg = level_bgAtlas.createSprite("Levels");

        // Index 0 of each named region becomes level_n and index 1 becomes activeLevel_n, so the
        // atlas must hold both indexed variants of every level name.
        level_0 = levelAtlas.createSprite("Beginer",0);

        level_1 = levelAtlas.createSprite("Easy",0);

        level_2 = levelAtlas.createSprite("Medium",0);

        level_3 = levelAtlas.createSprite("Hard",0);

        level_4 = levelAtlas.createSprite("Master",0);

        level_5 = levelAtlas.createSprite("GrandMaster",0);

        level_6 = levelAtlas.createSprite("Zen",0);

        activeLevel_0 = levelAtlas.createSprite("Beginer",1);

        activeLevel_1 = levelAtlas.createSprite("Easy",1);

        activeLevel_2 = levelAtlas.createSprite("Medium",1);

        activeLevel_3 = levelAtlas.createSprite("Hard",1);

        activeLevel_4 = levelAtlas.createSprite("Master",1);

        activeLevel_5 = levelAtlas.createSprite("GrandMaster",1);

        activeLevel_6 = levelAtlas.createSprite("Zen",1);


        start = levelAtlas.createSprite("start_game");

        lock_medium = levelAtlas.createSprite("lock_medium");
        lock_hard = levelAtlas.createSprite("lock_hard");
        lock_master = levelAtlas.createSprite("lock_master");
        lock_grandMaster = levelAtlas.createSprite("lock_grandMaster");
        lock_zen = levelAtlas.createSprite("lock_zen");

        buy_button = levelAtlas.createSprite("buy_button");
        share_button = levelAtlas.createSprite("share_button");

        unlock = levelAtlas.createSprite("unlock");
        pop500 = levelAtlas.createSprite("500");
        pop1000 = levelAtlas.createSprite("1000");
        pop1500 = levelAtlas.createSprite("1500");
        pop2000 = levelAtlas.createSprite("2000");
        pop2500 = levelAtlas.createSprite("2500");

        goalScored = new Sprite(new Texture("GoalHappened.png"));
        makeSpriteForWorld(goalScored);

        sprite1000 = buyAtlas.createSprite("1000points");
        sprite3000 = buyAtlas.createSprite("3000points");
        sprite8000 = buyAtlas.createSprite("8000points");
    }
    /**
     * A level that was never unlocked reads as false.
     */
    public boolean getUnlockLevel(int level){
        return userRecords.getBoolean("level"+level,false);
    }
    /**
     * Put without flush: the value stays in the Preferences object and is written out by the next
     * flush, such as the one in savePoints or saveStreak.
     */
    public void unlockLevel(int level){
        userRecords.putBoolean("level"+level,true);
    }
    public void saveLastLevel(int lastLevel){
        userRecords.putInteger("lastLevel",lastLevel);
    }
    /**
     * Returns 0 when no level has been saved yet.
     */
    public int getLastLevel(){
        return userRecords.getInteger("lastLevel",0);
    }
    public void savePoints(long points){
        userRecords.putLong("POINTS",points);
        userRecords.flush();
    }
    public long getPoints(){
        return userRecords.getLong("POINTS",0);
    }
    public int getHighest(int level){
        return userRecords.getInteger("Streak"+level,0);
    }
    /**
     * Keeps only a strictly larger streak: with 5 stored, saveStreak(7, n) stores 7 and flushes,
     * while 5 or 3 leave storage untouched.
     */
    public void saveStreak(int streak,int level){
        int oldStreak = userRecords.getInteger("Streak"+level,0);
        if(oldStreak<streak) {
            userRecords.putInteger("Streak"+level, streak);
            userRecords.flush();
        }
    }

    public static Assets instance() {
        return assets;
    }

    /**
     * Atlases own the textures of every sprite created from them, so no sprite from this object
     * may be drawn after this call.
     */
    public void dispose() {
        levelAtlas.dispose();
        bgAtlas.dispose();
        level_bgAtlas.dispose();
        gameAtlas.dispose();
        buyAtlas.dispose();
        goalScored.getTexture().dispose();
        font.dispose();
    }

    public static void init() {
        assets = new Assets();
    }

    private void makeSpriteForWorld(Sprite sprite) {
        // World-space sprites all use Constants.RATIO as the pixels-per-unit divisor.
        makeSpriteForWorld(sprite,Constants.RATIO);
    }

    /**
     * With ratio r, a 128 by 64 pixel region becomes 128/r by 64/r world units.
     */
    private void makeSpriteForWorld(Sprite sprite, float ratio) {
        // scale the sprite's pixel size down to world units
        sprite.setSize(sprite.getWidth()/ratio, sprite.getHeight()/ratio);
    }
}
