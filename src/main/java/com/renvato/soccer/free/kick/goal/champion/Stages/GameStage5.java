/*
 * Runs a third free-kick level in which two defenders patrol the field and bounce back whenever
 * they leave their range, while the goal takes a new random direction after every goal or when it
 * leaves the play area. As elsewhere, a swipe captured by touchDown and touchUp kicks the ball.
 * act advances the Box2D world in fixed steps before update judges goals and misses. Streak, best
 * streak and points go through Assets under level number 5.
 */
package com.renvato.soccer.free.kick.goal.champion.Stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.renvato.soccer.free.kick.goal.champion.Assets;
import com.renvato.soccer.free.kick.goal.champion.MyGdxGame;
import com.renvato.soccer.free.kick.goal.champion.Screens.LevelScreen;
import com.renvato.soccer.free.kick.goal.champion.Utils.WorldUtils;
import com.renvato.soccer.free.kick.goal.champion.bodies.Ball;
import com.renvato.soccer.free.kick.goal.champion.bodies.BodySprite;
import com.renvato.soccer.free.kick.goal.champion.bodies.Defender;
import com.renvato.soccer.free.kick.goal.champion.bodies.Goal;
import com.renvato.soccer.free.kick.goal.champion.bodies.LeftArrow;
import com.renvato.soccer.free.kick.goal.champion.bodies.RightArrow;

public class GameStage5 extends Stage implements InputProcessor {

    /**
     * This batch is static and shared across instances; each draw call sets its projection from
     * this stage's camera.
     */
    private static SpriteBatch batch = new SpriteBatch();
    /**
     * Frame time still owed to the physics world; act consumes it in 1/60 s steps.
     */
    private float accumulator;
    private final float TIME_STEP;
    private Array<BodySprite> bodySprites;
    Sprite goalScored;
    private final static float VIEWPORT_WIDTH = 12;
    private final static float VIEWPORT_HEIGHT = 20;
    private Body edgeLeft;
    private Body edgeRight;
    private Defender defender1;
    private Defender defender2;
    private Defender defender3;
    private Goal goal;
    private RightArrow rightArrow;
    private LeftArrow leftArrow;
    private Ball ball;
    private OrthographicCamera camera;
    private Box2DDebugRenderer renderer;
    private World world;
    private float delta_x;
    private float delta_y;
    int count = 0;
    /**
     * goalDir is the goal's current direction. dir is -1 or 1 and sets the arrows and the kick's
     * gravity sign. shots counts kicks since the last ad request.
     */
    int goalDir, dir, shots;
    private Sprite bg = Assets.instance().bgSprite;
    int streak =0;
    /**
     * Read from storage at construction, so points here accumulate on the saved total.
     */
    long points = Assets.instance().getPoints();
    String pointsText;
    /**
     * The constructor does not rebuild this text, so getStreak returns this initial string until
     * the first goal or miss.
     */
    String streakText = "STREAK :";
    /**
     * Level 5's stored best streak; update raises it when the live streak goes higher.
     */
    int highest = Assets.instance().getHighest(5);

    float deltaGlobal;
    float timer;
    boolean showGoal;

    public String getStreak()
    {
        return streakText;
    }

    public String getHighest()
    {
        return "HIGHEST : "+highest;
    }
    public GameStage5()
    {
        TIME_STEP = 1/60f;
        accumulator = 0f;
        goalDir = 1;
        dir = 1;
        shots = 0;
        goalScored = new Sprite(new Texture("GoalHappened.png"));
        bodySprites = new Array<BodySprite>(10);
        world = WorldUtils.createWorld();
        ball = new Ball(WorldUtils.createBall(world));
        bodySprites.add(ball);
        goal = new Goal(world);
        bodySprites.add(goal);
        rightArrow = new RightArrow(world, 1);
        bodySprites.add(rightArrow);
        leftArrow = new LeftArrow(world, 1);
        bodySprites.add(leftArrow);
        // The two defenders are created with different last values, 7 and 13, and third values 0
        // and 12.
        defender1 = new Defender(WorldUtils.createDefender(world), 2.0f, 0.0f, 7f);
        bodySprites.add(defender1);
        defender2 = new Defender(WorldUtils.createDefender(world), 2.0f, 12.0f, 13f);
        bodySprites.add(defender2);

        renderer = new Box2DDebugRenderer();
        // Input from touches and keys goes straight to this stage.
        Gdx.input.setInputProcessor(this);
        setupCamera();
    }

    private void setupCamera()
    {
        camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
        // The camera view spans world x 0 to 12 and y 0 to 20, with the origin at the bottom-left.
        camera.position.set(camera.viewportWidth/2f, camera.viewportHeight/2f, 0f);
        camera.update();
    }

    public void update()
    {
        // A goal is the ball above y = 15 with no upward velocity.
        if (!(ball.body.getLinearVelocity().y > 0) && ball.body.getPosition().y>15){
            Gdx.input.vibrate(100);
            // After 30 kicks, the next goal or miss asks for a full-screen ad when a handler is
            // set, then restarts the count.
            if (shots >= 30)
            {
                if (MyGdxGame.myRequestHandler !=null) {
                    MyGdxGame.myRequestHandler.showFull();
                }
                shots = 0;
            }
            timer = 0;
            showGoal = true;
            // Each goal relaunches the goal in a random direction; the defenders are left where
            // they are.
            goalDir = MathUtils.randomSign();
            goal.reset(goalDir);
            streak++;
            Assets.instance().saveStreak(streak,5);
            if (highest<streak)
            {
                highest = streak;
            }
            streakText = "STREAK : "+streak;
            // A goal is worth 25, plus 30 on every fifth goal in a row, so streak 5 earns 55 for
            // that goal.
            points+=25;
            if (streak%5 ==0)
            {
                points+=30;
            }
            Assets.instance().savePoints(points);
            ball.reset();
            dir = MathUtils.randomSign();
            rightArrow.reset(dir);
            leftArrow.reset(dir);
        }

        if(!goal.inBounds()) {
            goalDir = MathUtils.randomSign();
            goal.reset(goalDir);

        }
        // These checks run every frame, so a defender that crosses its limit turns back at once
        // instead of leaving the field.
        if (defender1.outOfBounds())
        defender1.reverseVelocity();
        if (defender2.outOfBounds())
        defender2.reverseVelocity();

        // The ball leaving the field is a miss. It resets the ball and arrows and zeroes the live
        // streak, but not the saved one.
        if (!(ball.inBounds())) {
            ball.reset();
            dir = MathUtils.randomSign();
            if (shots >= 30)
            {
                if (MyGdxGame.myRequestHandler !=null) {
                    MyGdxGame.myRequestHandler.showFull();
                }
                shots = 0;
            }
            rightArrow.reset(dir);
            leftArrow.reset(dir);
            streak = 0;
            streakText = "STREAK : "+streak;

        }

        // A ball above y = 5 with exactly zero vertical velocity has stalled before scoring, which
        // is also a miss.
        if (ball.body.getPosition().y>5 && ball.body.getLinearVelocity().y==0)
        {

            ball.reset();
            if (shots >= 30)
            {
                if (MyGdxGame.myRequestHandler !=null) {
                    MyGdxGame.myRequestHandler.showFull();
                }
                shots = 0;
            }
            dir = MathUtils.randomSign();
            rightArrow.reset(dir);
            leftArrow.reset(dir);
            streak = 0;
            streakText = "STREAK : "+streak;

        }

    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // A 0.02 s frame runs one 1/60 s step and keeps about 0.0033 s; two such frames add up,
        // and the next one may run two steps.
        accumulator +=delta;
        while(accumulator >= TIME_STEP)
        {
            world.step(TIME_STEP, 6, 2);
            accumulator -= TIME_STEP;
        }

        // Runs after the physics steps so its tests use fresh positions.
        update();

    }



    @Override
    public void draw() {
        super.draw();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        bg.draw(batch);

        for( BodySprite bSprite: bodySprites)
            bSprite.draw(batch);

        // The banner shows at world (6, 15) until timer exceeds 0.5 s of frame time.
        if (showGoal) {
            Assets.goalScored.setCenter(VIEWPORT_WIDTH / 2,VIEWPORT_HEIGHT / 2 + 5);
            Assets.goalScored.draw(batch);
            timer += Gdx.graphics.getDeltaTime();
            if (timer > 0.50) {
                showGoal = false;
            }
        }

        batch.end();

    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Screen pixel position of the press, consumed by touchUp.
        delta_x = x;
        delta_y = y;
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // The first release after construction is swallowed by count and never kicks.
        if (count >0) {
            // The ball must be below y = 1.5. delta_y here is still the raw press y, so only a
            // press below the top pixel row passes.
            if (ball.body.getPosition().y < 1.5 && delta_y > 0) {
                Gdx.app.log("timer ", "after 1 sec :>");
                delta_x = x - delta_x;
                // Because screen y increases downward, an upward swipe makes delta_y positive.
                // Press (100, 600) and release (100, 400) give angle 90 degrees and an impulse of
                // (0, 5.5).
                delta_y -= y;
                float angle = MathUtils.atan2(delta_y, delta_x);
                // The gravity scale takes the sign of dir, so the arrows and the ball's curve
                // follow the same random choice.
                ball.body.setGravityScale(1.5f * dir);
                ball.body.applyLinearImpulse(MathUtils.cos(angle) * 5.5f, MathUtils.sin(angle) * 5.5f, ball.body.getPosition().x, ball.body.getPosition().y, true);
                shots++;
            }
        }
        else
            count++;

        return true;
    }

    @Override
    public boolean keyDown(int keyCode) {
        // Back or Escape replaces the screen with a new LevelScreen; false leaves the key event
        // unhandled.
        if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE)
        {
            MyGdxGame.game.setScreen(new LevelScreen());
        }
        return false;
    }

    /**
     * Frees the physics world, the debug renderer and the stage's own texture; the
     * GameScreen calls it when the game is left.
     */
    @Override
    public void dispose() {
        super.dispose();
        world.dispose();
        renderer.dispose();
        goalScored.getTexture().dispose();
    }
}
