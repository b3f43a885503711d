/*
 * Runs another level of the free-kick game, with the same ball, goal, arrows and one defender in a
 * fixed-step Box2D world seen through a 12 by 20 camera. A swipe between touchDown and touchUp
 * kicks the ball, and update judges each shot after physics has caught up. Here every goal, and
 * every time the goal leaves the play area, draws a new random direction for the goal. The
 * defender is repositioned to match that direction. Streak and points are saved through Assets
 * under level number 4.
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

public class GameStage4 extends Stage implements InputProcessor {

    /**
     * The field is static, so all instances of this class share this batch; draw sets its
     * projection from this stage's camera each frame.
     */
    private static SpriteBatch batch = new SpriteBatch();
    /**
     * Leftover frame time that has not yet been simulated; act drains it in 1/60 s slices.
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
     * goalDir is -1 or 1 once a goal or goal reset has happened and picks the side the defender
     * starts from. dir is -1 or 1 and sets the arrows and the kick's gravity sign. shots counts
     * kicks toward the next ad request.
     */
    int goalDir, dir, shots;
    private Sprite bg = Assets.instance().bgSprite;
    int streak =0;
    /**
     * Loaded from storage, so goals here add onto the player's saved total.
     */
    long points = Assets.instance().getPoints();
    String pointsText;
    String streakText = "STREAK : ";
    /**
     * Best streak stored for level 4; raised in memory when the live streak exceeds it.
     */
    int highest = Assets.instance().getHighest(4);

    float deltaGlobal;
    float timer;
    boolean showGoal;

    public String getStreak() {
        return streakText;
    }

    public String getHighest()
    {
        return "HIGHEST : "+highest;
    }

    public GameStage4()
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
        defender1 = new Defender(WorldUtils.createDefender(world), 2.0f, 0.0f, 10f);
        bodySprites.add(defender1);

        streakText = "STREAK : "+streak;
        renderer = new Box2DDebugRenderer();
        // Makes this stage receive touch and key input directly.
        Gdx.input.setInputProcessor(this);
        setupCamera();
    }

    private void setupCamera()
    {
        camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
        // With the camera centred at (6, 10), world coordinates run from 0 to 12 across and 0 to
        // 20 up the screen.
        camera.position.set(camera.viewportWidth/2f, camera.viewportHeight/2f, 0f);
        camera.update();

    }

    public void update()
    {
        // The shot scores when the ball is above y = 15 and no longer moving upward.
        if (!(ball.body.getLinearVelocity().y > 0) && ball.body.getPosition().y>15){
            Gdx.input.vibrate(100);
            // After 30 kicks, the next goal or miss requests a full-screen ad if a handler exists,
            // and the counter restarts either way.
            if (shots >= 30)
            {
                if (MyGdxGame.myRequestHandler !=null) {
                    MyGdxGame.myRequestHandler.showFull();
                }
                shots = 0;
            }
            timer = 0;
            showGoal = true;
            // Each goal sends the goal off in a fresh random direction.
            goalDir = MathUtils.randomSign();
            goal.reset(goalDir);
            streak++;
            Assets.instance().saveStreak(streak,4);
            if (highest<streak)
            {
                highest = streak;
            }
            streakText = "STREAK : "+streak;
            // A goal is worth 20; every fifth consecutive goal adds 40, so streak 5 earns 60 for
            // that goal.
            points+=20;
            if (streak%5 ==0)
            {
                points+=40;
            }
            Assets.instance().savePoints(points);
            // randomSign gives only -1 or 1, so exactly one of these branches runs. The defender
            // gets 0.0 as its third value for a positive direction and 12 for a negative one; 13
            // is passed as the last value after a goal.
            if (goalDir>0)
            {
                defender1.reset(goalDir, 2.0f, 0.0f, 13);
            }
            if (goalDir<0)
            {
                defender1.reset(goalDir, 2.0f, 12f, 13);
            }

            ball.reset();
            dir = MathUtils.randomSign();
            rightArrow.reset(dir);
            leftArrow.reset(dir);
        }

        // When the goal drifts out of the play area, it is relaunched in a new random direction.
        // The defender is reset as after a goal, except that 10 is passed instead of 13.
        if(!goal.inBounds()) {
            goalDir = MathUtils.randomSign();
            goal.reset(goalDir);
            if (goalDir>0)
            {
                defender1.reset(goalDir, 2.0f, 0.0f, 10);
            }
            if (goalDir<0)
            {
                defender1.reset(goalDir, 2.0f, 12f, 10);
            }
        }

        // Losing the ball off the field is a miss: new arrow direction and streak back to zero,
        // with the saved streak left as it was.
        if (!(ball.inBounds())) {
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

        // A ball above y = 5 with exactly zero vertical speed has stalled without scoring, which
        // also counts as a miss.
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

        // A 0.05 s frame runs three 1/60 s steps (0.05 s); any remainder below one step waits for
        // the next frame.
        accumulator +=delta;
        while(accumulator >= TIME_STEP)
        {
            world.step(TIME_STEP, 6, 2);
            accumulator -= TIME_STEP;
        }

        // Evaluated after the steps so decisions use the current positions.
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

        // Shows the goal banner centred at (6, 15) until more than half a second of frame time has
        // passed since the goal.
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
        // Stores the press position in screen pixels for touchUp.
        delta_x = x;
        delta_y = y;
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // The first release only increments count; kicks start from the second release onward.
        if (count >0) {
            // A kick needs the ball resting low, below y = 1.5. delta_y is still the raw press y
            // here, so only a press at y above 0 qualifies.
            if (ball.body.getPosition().y < 1.5 && delta_y > 0) {
                Gdx.app.log("timer ", "after 1 sec :>");
                delta_x = x - delta_x;
                // Press (300, 900), release (200, 700): dx is -100, dy is +200, and atan2 gives
                // about 116.6 degrees. The impulse is about (-2.46, 4.92), always of length 5.5.
                delta_y -= y;
                float angle = MathUtils.atan2(delta_y, delta_x);
                // With dir at -1 the gravity scale becomes -1.5, so the ball's gravity is reversed
                // for this shot.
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
        // Back or Escape opens a new LevelScreen; false is returned, so the key is not reported as
        // consumed.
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
