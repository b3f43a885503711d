/*
 * Runs the level-2 free kick as a scene2d Stage with a ball, a goal, one defender and two arrows
 * in a Box2D world. act updates the actors, steps the world at 1/60 s per step and calls update,
 * which turns each shot into a goal or a miss. The defender here is reset whenever it leaves its
 * bounds. touchUp builds a kick from the press stored by touchDown, and dir, rolled at each shot
 * end, ties the arrows to the next kick's gravity sign. A goal adds 10 points, or 30 on every
 * fifth in a row, and streak and points are saved through Assets under level index 2.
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

public class GameStage2 extends Stage implements InputProcessor
{
	private static final float VIEWPORT_WIDTH = 12f;
	private static final float VIEWPORT_HEIGHT = 20f;
	  int dir=1;
	  int streak=0;
	  int shots=0;
	  /**
	   * Starts from the saved total and is saved back after each goal; misses never change it.
	   */
	  long points= Assets.instance().getPoints();
	boolean showGoal;
	  float timer;
	  Sprite goalScored=new Sprite(new Texture("GoalHappened.png"));
	  
	int count  =0;
	/**
	 * Created once per class load and shared by all GameStage2 instances.
	 */
	private static SpriteBatch batch = new SpriteBatch();
	private Sprite bg = Assets.instance ().bgSprite;
	String pointsText;

	float deltaGlobal;
	String streakText="STREAK : " ;
	private final float TIME_STEP = 1/60f; 
	private float accumulator = 0f;
	  /**
	   * Best streak for level index 2, updated in memory as the streak grows.
	   */
	  int highest;
	  public String getHighest(){
		  return "HIGHEST : " + highest;
	  }
	  public String getStreak(){
		  return streakText;
	  }
		private OrthographicCamera camera;
		private Array<BodySprite> bodySprites;
		private World world;
		private Body edgeLeft, edgeRight;
		private Ball ball;
		private Goal goal;
		private RightArrow rightArrow;
		private LeftArrow leftArrow;
		
		private Defender defender;
		
		
		 public GameStage2 ()
		{
			 highest=Assets.instance().getHighest(2);
			 bodySprites = new Array<BodySprite>(10);
			 world = WorldUtils.createWorld ();
			 
			 ball  = new Ball (WorldUtils.createBall (world));
				bodySprites.add (ball);
				
				goal  = new Goal (world);
				bodySprites.add (goal);
				
				// bodySprites sets draw order, so this defender, added before the arrows, is drawn
				// under them.
				defender = new Defender (WorldUtils.createDefender (world) ,2 , 0 , 10);
				
				
				bodySprites.add (defender);
		
				// The arrows start with dir's initial value of 1.
				rightArrow = new RightArrow (world , dir);
				bodySprites.add (rightArrow);
			
				leftArrow = new LeftArrow(world, dir);
				bodySprites.add (leftArrow);
	  	
				  streakText="STREAK : " + streak;	
		  
		renderer = new Box2DDebugRenderer ();
		Gdx.input.setInputProcessor(this);
		setupCamera ();
	}
	
	private void setupCamera ()
	{
		camera = new OrthographicCamera (VIEWPORT_WIDTH , VIEWPORT_HEIGHT);
		camera.position.set (camera.viewportWidth/2, camera.viewportHeight/2  , 0);
		camera.update ();
	}
	
	private float delta_x , delta_y;
	
	private Box2DDebugRenderer renderer;

	public void update(){
		
		// goal: the ball is past the goal line and no longer rising
		if(!(ball.body.getLinearVelocity().y > 0) && ball.body.getPosition().y > 15){
			
			Gdx.input.vibrate(100);
			
			if(shots >= 30){
				if(MyGdxGame.myRequestHandler != null)
			MyGdxGame.myRequestHandler.showFull();
				shots=0;
			}
			
			timer = 0;
			showGoal=true;
			
			  goal.reset(MathUtils.randomSign());
			   // Here the ball is reset before the streak and points change; nothing between reads
			   // the ball.
			   ball.reset();

			  streak++;
			  
			  Assets.instance().saveStreak(streak,2);
			  
			  if(highest < streak)
				  highest=streak;
			  
			  streakText="STREAK : " + streak;	
			  
			  // For example, reaching streak 5 adds 10 + 20, turning 40 points into 70.
			  points= points + 10;
			  if(streak % 5 == 0){
				  points = points + 20;
				 
			  }
			  Assets.instance().savePoints(points);		  
			   
			  dir = MathUtils.randomSign();
			  
			  leftArrow.reset(dir);
			  
			  rightArrow.reset(dir);
			  
		}
		
		if(!goal.inBounds()){
			goal.reset (MathUtils.randomSign());
		}
		
		// Unlike the other two stages, an out-of-bounds defender is put back with reset; streak
		// and points are unaffected.
		if(!defender.inBounds()){
			defender.reset(1 ,2, 0, 10);
		}
		
		// Out-of-bounds miss: the ball is reset, the shot counter is checked, the arrows get a new
		// dir and the streak returns to zero.
		if(!ball.inBounds()){
			ball.reset();
			
			if(shots >= 30){
				if(MyGdxGame.myRequestHandler != null)
			MyGdxGame.myRequestHandler.showFull();
				shots=0;
			}
			
			dir = MathUtils.randomSign();
			
			leftArrow.reset(dir);
			
			rightArrow.reset(dir);
			
			streak=0;
			streakText="STREAK : " + streak;	
		}
		
			
		
		// A ball resting above y 5 with zero vertical speed is a miss. Resting above y 15 was
		// already scored by the first branch.
		if(ball.body.getPosition() .y > 5 && ball.body.getLinearVelocity().y == 0 ){
			ball.reset();
			
			if(shots >= 30){
				if(MyGdxGame.myRequestHandler != null)
			MyGdxGame.myRequestHandler.showFull();
				shots=0;
			}
			
			dir = MathUtils.randomSign();
			
			rightArrow.reset(dir);
			
			leftArrow.reset(dir);
			
			streak=0;
			streakText="STREAK : " + streak;	
		}

	}

	@Override
	public void act (float delta)
	{
		// Actors are updated first, then the world is stepped at a fixed rate from the accumulated
		// frame time.
		super.act (delta);
		
		accumulator += delta;
		
		while(accumulator>=TIME_STEP)
			{
				world.step (TIME_STEP, 6, 2);
				accumulator-=TIME_STEP;
			}
	
		update();
	}

	@Override
	public void draw () //draws screen specified
	{
		// The field is drawn after the Stage's actors and so covers them.
		super.draw();
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		bg.draw (batch);

		for (BodySprite bSprite : bodySprites)
				bSprite.draw (batch);
		
		  
		  // The banner stays up until timer, advanced here by graphics delta time, passes 0.5 s.
		  if(showGoal){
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
			// Replaces the Stage's touch dispatch; only the press point is stored.
			delta_x = x;
			delta_y = y;
	  	return true;
	}
	

	@Override
	public boolean touchUp (int x, int y, int pointer, int button)
	{
		   
		   if(count > 0){
			// No kick while the ball is at or above y 1.5, which keeps a moving ball from being
			// kicked again.
			if(ball.body.getPosition() .y< 1.5 ){
					
					if (delta_y>0){
						
						Gdx.app.log("timer ", "after 1 sec :>");
						
						delta_x = x - delta_x;
						// Press y minus release y is positive for an upward swipe because screen y
						// grows downward; this gives the kick angle and an impulse of 5.5 along
						// it.
						delta_y = delta_y - y;
						float angle = MathUtils.atan2(delta_y, delta_x);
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
	public boolean keyDown (int keyCode)
	{
		if(keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE){
			MyGdxGame.game.setScreen(new LevelScreen());
		}
		// Returns false after a screen switch as well, so the key is never marked handled.
		return false;
	}

	
	
	/**
	 * Frees the physics world, the debug renderer and the stage's own texture; the
	 * GameScreen calls it when the game is left.
	 */
	@Override
	public void dispose ()
	{
		// The Stage is disposed first, then the world and the debug renderer.
		super.dispose ();
		world.dispose ();
		renderer.dispose ();
		goalScored.getTexture ().dispose ();
	}
}
