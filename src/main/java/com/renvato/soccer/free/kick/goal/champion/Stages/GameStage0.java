/*
 * Runs one free-kick level. It owns a Box2D world holding a ball, a goal, two arrows and one
 * defender, and steps that world on a fixed clock. A screen calls act and then draw each frame:
 * act steps the physics, and update then checks for a goal, a ball out of bounds or a ball stopped
 * high on the field. Each of those outcomes resets the ball, rolls a new dir and resets both
 * arrows with it. touchDown stores the press point and touchUp turns the swipe into a kick whose
 * gravity scale uses that dir. Streak, highest and points live in fields and are saved through
 * Assets after each goal.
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

public class GameStage0  implements InputProcessor
{
	private static final float VIEWPORT_WIDTH = 12f;
	private static final float VIEWPORT_HEIGHT = 20f;
	/**
	 * Counts releases before kicks are allowed. The first release only increments it, so that
	 * release never kicks; after that it stays at 1.
	 */
	int count  =0;
	private Sprite bg = Assets.instance ().bgSprite;
	private SpriteBatch batch = MyGdxGame.returnBatch();
	
	String pointsText;
	  /**
	   * Sign, +1 or -1, rolled with MathUtils.randomSign at every shot end. It is passed to both
	   * arrows and multiplies the ball's gravity scale on the next kick, so the two always agree.
	   */
	  int dir=1;
	  int streak=0;
	  long points= Assets.instance().getPoints();
	  String streakText="STREAK : " ;
	  /**
	   * Kicks taken since the request handler was last called. Every shot-end path checks it
	   * against 30 and sets it back to zero.
	   */
	  int shots=0;
	  float deltaGlobal;
	  boolean showGoal;
	  float timer;
	  
	  float getPositionOfCollisionY = 1f ;
	  /**
	   * Fixed physics step of 1/60 s. The accumulator below carries leftover frame time from one
	   * act call to the next.
	   */
	  private final float TIME_STEP = 1/60f; 
		  private float accumulator = 0f;
		  int goalDir=1;
	  /**
	   * Best streak for level index 0. It is loaded from Assets and raised in memory whenever the
	   * current streak passes it.
	   */
	  int highest;
	  Sprite goalScored=new Sprite(new Texture("GoalHappened.png"));
	  public String getStreak(){
		  return streakText;
	  }
	  
	  public String getHighest(){
		  return "HIGHEST : " + highest;
	  }
		private OrthographicCamera camera;
		private Array<BodySprite> bodySprites;
		private World world;
		private Body edgeLeft, edgeRight;
		private Ball ball;
		private Goal goal;
		private RightArrow rightArrow;
		private LeftArrow leftArrow;
		private Defender defender1;
		private Defender defender2;
		private Box2DDebugRenderer renderer;
		
	 public GameStage0 ()
	{
		 highest=Assets.instance().getHighest(0);
		 
		 bodySprites = new Array<BodySprite>(10);
		 world = WorldUtils.createWorld ();
		 
		 ball  = new Ball (WorldUtils.createBall (world));
			bodySprites.add (ball);
			
			goal  = new Goal (world);
			bodySprites.add (goal);
			
			rightArrow = new RightArrow (world , 1);
			bodySprites.add (rightArrow);
		
			leftArrow = new LeftArrow(world, 1);
			bodySprites.add (leftArrow);
			
			defender1 = new Defender (WorldUtils.createDefender (world) ,0 , 6.2f , 10);
		
			bodySprites.add (defender1);
			
			  streakText="STREAK : " + streak;
			  
		renderer = new Box2DDebugRenderer ();
		// Registers this object as the global input processor, so building the stage takes over
		// touch and key input.
		Gdx.input.setInputProcessor(this);
		setupCamera ();
	}
	
	private void setupCamera ()
	{
		camera = new OrthographicCamera (VIEWPORT_WIDTH , VIEWPORT_HEIGHT);
		// Centring the camera at half its size puts the world origin at the bottom-left corner, so
		// the view spans x 0 to 12 and y 0 to 20.
		camera.position.set (camera.viewportWidth/2, camera.viewportHeight/2  , 0);
		camera.update ();
	}
	
	private float delta_x , delta_y;
	
	
	public void update(){

		// goal: the ball is past the goal line and no longer rising
		if(!(ball.body.getLinearVelocity().y > 0) && ball.body.getPosition().y > 15 ){
			
			
			Gdx.input.vibrate(100);
			
			// All three shot-end paths repeat this check, so the handler is called at the first
			// outcome after 30 kicks, whether goal or miss.
			if(shots >= 30){
				if( MyGdxGame.myRequestHandler!= null)
			MyGdxGame.myRequestHandler.showFull();
				shots=0;
			}
			
			timer = 0;
			showGoal=true;
			
			  goal.reset(MathUtils.randomSign());
			  streak++;
			  // Saved under level index 0, the same index the constructor uses to load highest.
			  Assets.instance().saveStreak(streak, 0);
			  if(highest < streak){
				  highest = streak;
			  }
			  streakText="STREAK : " + streak;
			  // Each goal adds 5, and every fifth goal in a row adds 20 more. For example, going
			  // from streak 4 to 5 turns 100 points into 125.
			  points = points + 5;
			  if(streak % 5 == 0){
				  points = points + 20;
				 
			  }
			  Assets.instance().savePoints(points);		
			  ball.reset();
			  getPositionOfCollisionY = 0f;
			  // The same new sign goes to both arrows and, through dir, to the next kick's gravity
			  // scale.
			  dir = MathUtils.randomSign();
			  
			  rightArrow.reset(dir);
			 
			  leftArrow.reset(dir);
			  
		}
		
		// The goal is reset on its own whenever it leaves its bounds; streak and points are
		// untouched.
		if(!goal.inBounds()){
			goal.reset (MathUtils.randomSign());
		}
		
		// Leaving bounds is a miss: the ball and arrows are reset and the streak drops to zero,
		// while points stay as they are.
		if(!ball.inBounds()){
			ball.reset();
			if(shots >= 30){
				if(MyGdxGame.myRequestHandler != null)
			MyGdxGame.myRequestHandler.showFull();
				shots=0;
			}
		 
			getPositionOfCollisionY = 0f;
			dir = MathUtils.randomSign();
			rightArrow.reset(dir);
			
			leftArrow.reset(dir);
			
			streak=0;
			streakText="STREAK : " + streak;
		}
		
			
	
		
		// A ball resting above y 5 with no vertical speed is also a miss. The goal check runs
		// first, so a ball stopping above y 15 has already been scored and reset by then.
		if(ball.body.getPosition() .y > 5 && ball.body.getLinearVelocity().y == 0 ){
			ball.reset();
			
			if(shots >= 30){
				if(MyGdxGame.myRequestHandler != null)
			MyGdxGame.myRequestHandler.showFull();
				shots=0;
			}
			
			getPositionOfCollisionY = 0f;
			dir = MathUtils.randomSign();
			rightArrow.reset(dir);
			
			leftArrow.reset(dir);
			
			streak=0;
			streakText="STREAK : " + streak;
		}

	}

	public void act (float delta)
	{
		// With a 0.04 s frame, two steps of 1/60 s run and about 0.0067 s carries over. update
		// then judges the new positions once per frame.
		accumulator += delta;
		
		while(accumulator>=TIME_STEP)
			{
				world.step (TIME_STEP, 6, 2);
				accumulator-=TIME_STEP;
			}
	
		update();
	}

	public void draw () //draws screen specified
	{
		// The camera's matrix lets every sprite be placed in world units.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		bg.draw (batch);

		for (BodySprite bSprite : bodySprites)
				bSprite.draw (batch);
		
		  
		  // The goal banner is timed here, with graphics delta time, rather than in act. It stays
		  // up until timer passes 0.5 s after update sets it to zero.
		  if(showGoal){
				// (6, 15) is the horizontal middle of the view, three quarters of the way up.
				Assets.goalScored.setCenter (6 , 15);
				
				Assets.goalScored.draw(batch);
				timer= timer + Gdx.graphics.getDeltaTime();
				if(timer >0.5){
					showGoal=false;
				}
			}
				   		
		batch.end();
		
	}

	@Override
	public boolean touchDown (int x, int y, int pointer, int button)
	{
			// Only the press point is kept; touchUp measures the swipe from it.
			delta_x = x;
			delta_y = y;
	  	return true;
	}

	@Override
	public boolean touchUp (int x, int y, int pointer, int button)
	{
		   if(count > 0){
			// Kicks count only while the ball is below y 2.5, so a ball already in flight cannot
			// be kicked again.
			if(ball.body.getPosition() .y< 2.5 ){
					// delta_y still holds the press y here, so a press on screen row 0 gives no
					// kick.
					if (delta_y>0){
						delta_x = x - delta_x;
						// Screen y grows downward, so press y minus release y is positive for an
						// upward swipe. A press at (100, 800) released at (160, 500) gives (60,
						// 300), an angle of about 79 degrees, and an impulse of 5.5 along it.
						delta_y = delta_y - y;
						float angle = MathUtils.atan2(delta_y, delta_x);
						// With dir -1 the scale is -1.5, so world gravity acts on the ball
						// reversed.
						ball.body.setGravityScale(1.5f * dir);
						ball.body.applyLinearImpulse(MathUtils.cos (angle) * 5.5f , MathUtils.sin(angle) * 5.5f , ball.body.getPosition().x ,ball.body.getPosition().y , true  );
						shots++;
					}
				}
			

		}	else{
			count++;
		}
		return true;
	}

	@Override
	public boolean touchDragged (int screenX, int screenY, int pointer)
	{
		return false;
	}

	@Override
	public boolean mouseMoved (int screenX, int screenY)
	{
		return false;
	}

	@Override
	public boolean scrolled (float amountX, float amountY)
	{
		return false;
	}
	
	@Override
	public boolean keyDown (int keyCode)
	{
		// Back or Escape switches to a new LevelScreen.
		if(keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE){
			MyGdxGame.game.setScreen(new LevelScreen());
		}
		return true;
	}

	@Override
	public boolean keyUp (int keycode)
	{
		return false;
	}

	@Override
	public boolean keyTyped (char character)
	{
		return false;
	}

	/**
	 * Frees the physics world, the debug renderer and the stage's own texture; the
	 * GameScreen calls it when the game is left.
	 */
	public void dispose ()
	{
		world.dispose ();
		renderer.dispose ();
		goalScored.getTexture ().dispose ();
	}
}
