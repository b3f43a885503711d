/*
 * Runs one free-kick level on a Box2D world: the constructor builds a ball, a moving goal, two
 * arrow bodies and three defenders, and makes this stage the input handler. A touch-down stores
 * the start point, and the matching touch-up turns the swipe into an impulse on the ball. Each act
 * call advances physics in fixed steps and then runs update, which scores goals, resets the ball
 * after misses and bounces the defenders. draw renders the sprites and a short goal banner.
 */
package com.renvato.soccer.free.kick.goal.champion.Stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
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

public class GameStage6 extends Stage implements InputProcessor {
	/**
	 * Together with VIEWPORT_HEIGHT this gives a 12 by 20 world-unit view, which is the 480 by 800
	 * app size divided by the 40 ratio in Constants.
	 */
	private static final float VIEWPORT_WIDTH = 12;
	private static final float VIEWPORT_HEIGHT = 20;
	private OrthographicCamera camera;
	/**
	 * Screen coordinates of the last touch-down; touchUp overwrites them with the swipe offsets.
	 */
	private float delta_x,delta_y;
	/**
	 * Static, so one batch is shared by every instance of this stage.
	 */
	private static SpriteBatch batch = new SpriteBatch();
	private Body edgeLeft,edgeRight;
	/**
	 * Counts skipped touch-ups; it goes from 0 to 1 once and then stays there.
	 */
	int count=0;
	private Sprite bg = Assets.instance().bgSprite;
	int streak=0;
	/**
	 * Loaded once at construction; update adds goal rewards to this copy and saves it back.
	 */
	long points = Assets.instance().getPoints();
	String pointsText,streakText = "STREAK : ";
	private final float TIME_STEP = 1f / 60f;
	private float accumulator = 0f;
	int goalDir =1 ;
	/**
	 * Sign, 1 or -1, that the next kick multiplies into the ball's gravity scale and that both
	 * arrows are reset with.
	 */
	int dir = 1;
	/**
	 * Kicks since the last full-screen ad request; each ended shot checks it for 30 or more and
	 * then clears it.
	 */
	int shots = 0;
	/**
	 * Best streak on level 6, raised in memory whenever the current streak passes it.
	 */
	int highest = Assets.instance().getHighest(6);
	
	float deltaGlobal,timer;
	boolean showGoal;


	private Array<BodySprite> bodySprites;
	private World world;
	private Ball ball;
	private Goal goal;
	private RightArrow rightArrow;
	private LeftArrow leftArrow;
	private Defender defender1;
	private Defender defender2;
	private Defender defender3;

	public String getStreak(){
		
		return streakText;
	}
	
	
	public String getHighest(){
		return "HIGHEST : " + highest;
	}

	private Box2DDebugRenderer renderer;

	public GameStage6() {


		// Bodies are drawn each frame in insertion order, so the ball is drawn first and the
		// defenders last.
		bodySprites = new Array<BodySprite>(10);

		world = WorldUtils.createWorld();
		ball = new Ball(WorldUtils.createBall(world));
		bodySprites.add(ball);

		goal = new Goal(world);
		bodySprites.add(goal);

		rightArrow = new RightArrow(world,1);
		bodySprites.add(rightArrow);
		
		leftArrow = new LeftArrow(world,1);
		bodySprites.add(leftArrow);

		defender1 = new Defender(WorldUtils.createDefender(world), 2, 0, 5);
		bodySprites.add(defender1);

		defender2 = new Defender(WorldUtils.createDefender(world), 2, 12, 9);
		bodySprites.add(defender2);

		defender3 = new Defender(WorldUtils.createDefender(world), 2, 0, 13);
		bodySprites.add(defender3);

		streakText = "STREAK : " + streak;

		renderer = new Box2DDebugRenderer();
		// Routes touches and keys straight to this stage's touchDown, touchUp and keyDown
		// overrides.
		Gdx.input.setInputProcessor(this);
		
		setupCamera();
	}


	private void setupCamera() {
		camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
		// Centres the camera at (6, 10), so world x runs 0 to 12 and y runs 0 to 20 on screen.
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		camera.update();

	}



	

	/**
	 * Runs once per act after the physics steps and applies the rules in order: goal check, goal
	 * bounds, defender bounds, then the two miss checks.
	 */
	public void update() {

		// Only a ball that is no longer rising counts, so a shot still moving upward past y 15 is
		// not scored yet.
		if (!(ball.body.getLinearVelocity().y > 0))
		{
			if (ball.body.getPosition().y > 15) {
				Gdx.input.vibrate(100);
				// Once 30 or more kicks have been made, a full-screen ad is requested if a handler
				// is set, and the counter starts over; the same block follows each miss.
				if(shots >=30){
					if(MyGdxGame.myRequestHandler!=null)
	  		        	MyGdxGame.myRequestHandler.showFull();
					shots = 0;
				}

				timer = 0;
				showGoal = true;
				goalDir = MathUtils.randomSign();
				goal.reset(goalDir);
				streak += 1;
				
				
				// Saved before the highest check, so the stored streak is the current one.
				Assets.instance().saveStreak(streak,6);
				if(highest < streak)
					highest = streak;
				
				streakText = "STREAK : " + streak;
				// Each goal adds 30 points, and every fifth goal in a streak adds 60 more: going
				// from streak 4 to 5 adds 90, and from 5 to 6 adds 30.
				points+=30;
				if(streak%5 ==0)
					points += 60;
				Assets.instance().savePoints(points);
				ball.reset();
				// One new random side is shared by both arrows and by the gravity scale of the
				// next kick.
				dir = MathUtils.randomSign();
				rightArrow.reset(dir);
				leftArrow.reset(dir);
				
			}
		}

		// A goal that leaves its bounds restarts with a new random direction instead of reversing
		// like the defenders.
		if (!goal.inBounds()) {
			goalDir = MathUtils.randomSign();
			goal.reset(goalDir);
		}

		if (defender1.outOfBounds()) {
			defender1.reverseVelocity();
		}

		if (defender2.outOfBounds()) {
			defender2.reverseVelocity();
		}

		if (defender3.outOfBounds()) {
			defender3.reverseVelocity();
		}

		// A ball leaving its bounds is a miss: it is reset, a new direction is drawn and the
		// streak is cleared to 0.
		if (!ball.inBounds()) {

			ball.reset();
			
			
			if(shots >=30){
				if(MyGdxGame.myRequestHandler!=null)
		        	MyGdxGame.myRequestHandler.showFull();
				shots = 0;
			}
			dir = MathUtils.randomSign();
			rightArrow.reset(dir);
			leftArrow.reset(dir);
			streak = 0;
			
			streakText = "STREAK : " + streak;
		}
		// A ball that has stopped moving vertically above y 5 also counts as a miss, so a shot
		// that stalls short of the goal line ends the attempt.
		if (ball.body.getPosition().y > 5 && ball.body.getLinearVelocity().y == 0) {
			ball.reset();
			
			
			if(shots >=30){
				if(MyGdxGame.myRequestHandler!=null)
		        	MyGdxGame.myRequestHandler.showFull();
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

		// Whole physics steps are taken while the accumulator holds at least one TIME_STEP,
		// and each step removes one TIME_STEP from it.
		accumulator += delta;

		// Example: with a 0.04 s frame, two steps of 1/60 s run and about 0.0067 s stays in the
		// accumulator for the next frame.
		while (accumulator >= TIME_STEP) {
			// Each step uses 6 velocity and 2 position iterations.
			world.step(TIME_STEP,6,2);
			accumulator -= TIME_STEP;
		}

		// Runs after stepping, so the rules see this frame's positions and velocities.
		update();

	}


	@Override
	public void draw() {
		super.draw();

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		bg.draw(batch);

		for (BodySprite bSprite : bodySprites) {
			bSprite.draw(batch);
		}
		
		// update restarts the timer on each goal; here it advances by the frame time until it
		// passes half a second.
		if (showGoal==true) {
			
			Assets.goalScored.setCenter(6, 15);
			Assets.goalScored.draw(batch);
			
			timer+= Gdx.graphics.getDeltaTime();

			if(timer > 0.5)
			{
				showGoal = false;
			}
			
		}

		batch.end();
	}


	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		// Only stored here; the kick happens on release in touchUp.
		delta_x = screenX;
		delta_y = screenY;
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// The first touch-up is ignored
		if(count >0)
		{
			// A kick is taken only while the ball sits below y 1.5, so a ball already in flight
			// cannot be kicked again, and the stored start y must be above 0.
			if(ball.body.getPosition().y < 1.5 && delta_y>0)
			{
				Gdx.app.log("timer ", "after 1 sec :>");
				delta_x = screenX- delta_x;
				// Screen y grows downward, so start minus end is positive for an upward swipe.
				// Example: (100, 700) to (160, 640) gives (60, 60), an angle of 45 degrees and an
				// impulse of about (3.89, 3.89).
				delta_y = delta_y -  screenY;
				
				float angle = MathUtils.atan2(delta_y ,delta_x );

				float impulseMagnitude = 5.5f;

				// World gravity points along +x, so this makes the ball curve right when dir is 1
				// and left when dir is -1, at 1.5 times the world's pull.
				ball.body.setGravityScale(1.5f*dir);

				ball.body.applyLinearImpulse(impulseMagnitude * MathUtils.cos(angle), impulseMagnitude * MathUtils.sin(angle),
						ball.body.getPosition().x, ball.body.getPosition().y, true);
				shots += 1;
			}
		
		}
		else
			count++;
	
		return true;
	}

	@Override
	public boolean keyDown(int  keyCode) {

		// Handles the back keys to go back to the level screen
		if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
			MyGdxGame.game.setScreen(new LevelScreen());
		}
		// Returns false even after switching screens, so the key event is reported as not handled.
		return false;
	}

	/**
	 * Frees the physics world and the debug renderer; the GameScreen calls it when the game
	 * is left.
	 */
	@Override
	public void dispose() {
		super.dispose();
		world.dispose();
		renderer.dispose();
	}
}
