/*
 * Runs one level of a free-kick game: a Box2D world holding a ball, a goal, two arrows and one
 * defender, stepped at a fixed rate and drawn through a 12 by 20 world-unit camera. touchDown
 * records where a swipe starts, and touchUp turns the swipe into an impulse on the ball. After
 * each physics catch-up, update decides whether the shot scored or missed. It then resets the
 * bodies, adjusts streak and points, and persists them through Assets under level number 3.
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

public class GameStage3 extends Stage implements InputProcessor {

    /**
     * The field is static, so one batch is shared by every instance of this class; draw binds it
     * to this stage's camera before each use.
     */
    private static SpriteBatch batch = new SpriteBatch();
    /**
     * Unsimulated time carried from frame to frame; act spends it in whole TIME_STEP slices.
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
     * goalDir is set to 1 and never changed here, so the goal and defender always reset the same
     * way. dir is -1 or 1 and drives both the arrows and the ball's gravity scale. shots counts
     * kicks since the last full-screen ad request.
     */
    int goalDir, dir, shots;
    private Sprite bg = Assets.instance().bgSprite;
    int streak = 0;
    /**
     * Starts from the stored total, so points earned here add to the saved value instead of
     * starting from zero.
     */
    long points = Assets.instance().getPoints();
    String pointsText;
    String streakText = "STREAK : ";
    /**
     * Best streak for level 3 as read at construction; update raises it in memory whenever the
     * current streak passes it.
     */
    int highest = Assets.instance().getHighest(3);
    float deltaGlobal;
    /**
     * Seconds the goal banner has been visible; update sets it to zero on each goal and draw
     * advances it.
     */
    float timer;
    boolean showGoal;

    public String getStreak() {
        return streakText;
    }


    public String getHighest()
    {
        return "HIGHEST : "+highest;
    }

    public GameStage3() {
        // Sixty physics steps per simulated second.
        TIME_STEP = 1 / 60f;
        accumulator = 0f;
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
        defender1 = new Defender(WorldUtils.createDefender(world), 2.0f, 0.0f, 10f);
        bodySprites.add(defender1);
        goalDir = 1;
        dir = 1;
        shots = 0;
        streakText = "STREAK : " + streak;
        renderer = new Box2DDebugRenderer();
        // Sends touch and key events straight to this stage, so touchDown, touchUp and keyDown
        // below receive the input.
        Gdx.input.setInputProcessor(this);
        setupCamera();

    }


    private void setupCamera() {
        camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
        // Centring the camera at half its size puts world point (0,0) at the bottom-left corner
        // and (12,20) at the top-right.
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0f);
        camera.update();
    }


    public void update() {

        // A goal is a ball above y = 15 whose vertical velocity is zero or downward: it reached
        // the top region and is no longer rising.
        if (!(ball.body.getLinearVelocity().y > 0) && ball.body.getPosition().y > 15) {
            Gdx.input.vibrate(100);
            // The same check appears in every reset path. Once 30 kicks have been made, the next
            // goal or miss asks for a full-screen ad and restarts the count; with no handler the
            // count still restarts.
            if (shots >= 30)
            {
                if (MyGdxGame.myRequestHandler !=null) {
                    MyGdxGame.myRequestHandler.showFull();
                }
                shots = 0;
            }
            timer = 0;
            showGoal = true;
            goal.reset(goalDir);
            defender1.reset(goalDir, 2f, 0.0f, 10f);
            ball.reset();
            streak++;
            Assets.instance().saveStreak(streak,3);
            if (highest<streak)
            {
                highest = streak;
            }
            streakText = "STREAK : " + streak;
            // Each goal is worth 15, and every fifth goal in a row adds 25 more, so reaching
            // streak 5 or 10 earns 40 for that goal.
            points += 15;
            if (streak % 5 == 0) {
                points += 25;
            }
            Assets.instance().savePoints(points);
            // randomSign yields -1 or 1; this flips which way the arrows point and, through
            // touchUp, the sign of the next shot's gravity scale.
            dir = MathUtils.randomSign();
            rightArrow.reset(dir);
            leftArrow.reset(dir);
        }

        // The goal moves on its own; once it leaves the play area, it and the defender are put
        // back for goalDir.
        if (!goal.inBounds()) {
            goal.reset(goalDir);
            defender1.reset(goalDir, 2f, 0.0f,10f);
        }

        // A ball leaving the play area counts as a miss. The ball returns, a new arrow direction
        // is drawn, and the in-memory streak drops to zero; the saved streak is not touched here.
        if (!ball.inBounds()) {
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
            streakText = "STREAK : " + streak;
        }

        // This is also a miss: the ball sits above y = 5 with exactly zero vertical speed, so it
        // stalled without scoring.
        if (ball.body.getPosition().y > 5 && ball.body.getLinearVelocity().y == 0) {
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
            streakText = "STREAK : " + streak;
        }
    }


    @Override
    public void act(float delta) {
        super.act(delta);

        // With a frame delta of 0.04 s, two 1/60 s steps run (0.0333 s) and about 0.0067 s waits
        // for the next frame. Each step uses 6 velocity and 2 position iterations.
        accumulator += delta;
        while (accumulator >= TIME_STEP) {

            world.step(TIME_STEP, 6, 2);
            accumulator -= TIME_STEP;
        }

        // Runs after stepping, so the goal and miss tests see the newest positions.
        update();

    }


    @Override
    public void draw() {
        // The stage's actors are drawn first; the background, bodies and banner then go on top
        // using the world camera.
        super.draw();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        bg.draw(batch);

        for (BodySprite bSprite : bodySprites)
            bSprite.draw(batch);

        // The banner stays up until timer passes half a second of frame time, then hides until the
        // next goal.
        if (showGoal) {
            Assets.goalScored.setCenter(VIEWPORT_WIDTH / 2, VIEWPORT_HEIGHT / 2 + 5);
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
        // Raw screen coordinates of the press, kept until touchUp computes the swipe from them.
        delta_x = x;
        delta_y = y;
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // The first release after construction only increments count and never kicks.
        if (count >0) {
            // A kick happens only while the ball is near the bottom (y below 1.5). At this point
            // delta_y still holds the press y, so a press at screen y 0 is ignored.
            if (ball.body.getPosition().y < 1.5 && delta_y > 0) {
                Gdx.app.log("timer ", "after 1 sec :>");
                delta_x = x - delta_x;
                // Screen y grows downward. A press at (100, 800) released at (200, 700) gives dx
                // 100 and dy +100, an upward swipe. The angle is atan2(100, 100) = 45 degrees, and
                // the impulse is about (3.89, 3.89), because its length is always 5.5.
                delta_y -= y;
                float angle = MathUtils.atan2(delta_y, delta_x);
                // The gravity scale is 1.5 times dir, so its sign matches the arrow direction
                // drawn for this shot.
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
        // Back or Escape switches the game to a new LevelScreen; returning false leaves the key
        // unmarked as handled.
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
