/*
 * Runs one game at a chosen level by building the stage object for that level, drawing and
 * stepping it each frame, and drawing three lines of text over it. The constructor picks the stage
 * from the level, records the level as the last one played and asks the platform for banner 1.
 * render then switches on the stored level to reach that same stage and re-reads its streak and
 * highest texts. Points come from the Assets singleton each frame. Leaving the screen disposes the
 * stage.
 */
package com.renvato.soccer.free.kick.goal.champion.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.renvato.soccer.free.kick.goal.champion.Assets;
import com.renvato.soccer.free.kick.goal.champion.MyGdxGame;
import com.renvato.soccer.free.kick.goal.champion.Stages.GameStage0;
import com.renvato.soccer.free.kick.goal.champion.Stages.GameStage1;
import com.renvato.soccer.free.kick.goal.champion.Stages.GameStage2;
import com.renvato.soccer.free.kick.goal.champion.Stages.GameStage3;
import com.renvato.soccer.free.kick.goal.champion.Stages.GameStage4;
import com.renvato.soccer.free.kick.goal.champion.Stages.GameStage5;
import com.renvato.soccer.free.kick.goal.champion.Stages.GameStage6;

public class GameScreen implements Screen {

    /**
     * Texts drawn each frame: streak centred near the top, highest at the lower left and points at
     * the lower right.
     */
    private String streak = "";
    private String highest = "";
    private String points = "";
    GlyphLayout glyphLayout = new GlyphLayout();
    /**
     * The batch comes from MyGdxGame and is never disposed here; dispose frees only the stage.
     */
    SpriteBatch batch = MyGdxGame.returnBatch();
    private GameStage0 stage0;
    private GameStage1 stage1;
    private GameStage2 stage2;
    private GameStage3 stage3;
    private GameStage4 stage4;
    private GameStage5 stage5;
    private GameStage6 stage6;
    /**
     * Level given to the constructor; render's switch relies on it naming the one stage that was
     * built.
     */
    int stage;

    /**
     * Only one of stage0..stage6 is built, chosen by level; the others stay null, so render must
     * switch on the same value.
     */
    public GameScreen(int level) {

        if (MyGdxGame.myRequestHandler != null) {
            // Banner number 1 is requested here, while LevelScreen asks for banner 0.
            MyGdxGame.myRequestHandler.showAds(true, 1);
        }

        // A level outside 0..6 builds no stage and leaves the texts empty.
        switch (level) {
            case 0:
                stage0 = new GameStage0();
                streak = stage0.getStreak();
                highest = stage0.getHighest();
                break;
            case 1:
                stage1 = new GameStage1();
                streak = stage1.getStreak();
                highest = stage1.getHighest();
                break;
            case 2:
                stage2 = new GameStage2();
                streak = stage2.getStreak();
                highest = stage2.getHighest();
                break;
            case 3:
                stage3 = new GameStage3();
                streak = stage3.getStreak();
                highest = stage3.getHighest();
                break;
            case 4:
                stage4 = new GameStage4();
                streak = stage4.getStreak();
                highest = stage4.getHighest();
                break;
            case 5:
                stage5 = new GameStage5();
                streak = stage5.getStreak();
                highest = stage5.getHighest();
                break;
            case 6:
                stage6 = new GameStage6();
                streak = stage6.getStreak();
                highest = stage6.getHighest();
                break;
        }
        stage = level;
        // Saved so LevelScreen's share button can send this level together with its highest score.
        Assets.instance().saveLastLevel(level);
    }

    @Override
    public void show() {
    }


    @Override
    public void render(float delta) {
        // Clears to opaque white before the stage draws over it.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        switch (stage) {
            case 0:
                // Texts are re-read every frame, so changes made while the stage acts appear on
                // the next frame. Because draw comes before act, each frame shows the state left
                // by the previous act.
                streak = stage0.getStreak();
                highest = stage0.getHighest();
                stage0.draw();
                stage0.act(delta);
                break;
            case 1:
                streak = stage1.getStreak();
                highest = stage1.getHighest();
                stage1.draw();
                stage1.act(delta);
                break;
            case 2:
                streak = stage2.getStreak();
                highest = stage2.getHighest();
                stage2.draw();
                stage2.act(delta);
                break;
            case 3:
                streak = stage3.getStreak();
                highest = stage3.getHighest();
                stage3.draw();
                stage3.act(delta);
                break;
            case 4:
                streak = stage4.getStreak();
                highest = stage4.getHighest();
                stage4.draw();
                stage4.act(delta);
                break;
            case 5:
                streak = stage5.getStreak();
                highest = stage5.getHighest();
                stage5.draw();
                stage5.act(delta);
                break;
            case 6:
                streak = stage6.getStreak();
                highest = stage6.getHighest();
                stage6.draw();
                stage6.act(delta);
                break;
            default: {
                streak = stage0.getStreak();
                stage0.draw();
                stage0.act(delta);
                break;
            }

        }

        // Points are read from Assets every frame rather than kept, so points earned or spent
        // elsewhere show at once.
        points = "POINTS : " + Assets.instance().getPoints();
        // The layout measures streak in the shared font so it can be centred. With a camera 480
        // wide and text 100 wide, x = 240 - 50 = 190.
        glyphLayout.setText(Assets.instance().font, streak);


        // Drawing uses the shared camera, so the fixed y values 650 and 200 are camera units, not
        // screen pixels.
        batch.setProjectionMatrix(MyGdxGame.returnCamera().combined);
        batch.begin();
        Assets.instance().font.draw(batch, streak, (MyGdxGame.CAM_WIDTH / 2) - glyphLayout.width / 2, 650);
        Assets.instance().font.draw(batch, highest, 80, 200);
        // Points start 80 to the right of the centre and highest starts 80 from the left edge,
        // both on the line y = 200.
        Assets.instance().font.draw(batch, points, MyGdxGame.CAM_WIDTH / 2 + 80, 200);
        batch.end();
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
     * The game calls hide when another screen takes over; a new GameScreen is built for every game,
     * so the stage is freed here.
     */
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        // The null checks are needed because only the stage for the chosen level was built.
        if (stage0 != null) stage0.dispose();
        if (stage1 != null) stage1.dispose();
        if (stage2 != null) stage2.dispose();
        if (stage3 != null) stage3.dispose();
        if (stage4 != null) stage4.dispose();
        if (stage5 != null) stage5.dispose();
        if (stage6 != null) stage6.dispose();
    }

}
