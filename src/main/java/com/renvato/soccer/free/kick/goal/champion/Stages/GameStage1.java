/*
 * Runs the level-1 free kick as a scene2d Stage. A Box2D world holds the ball, goal, two arrows
 * and two defenders. act advances the Stage's actors, then the world in fixed 1/60 s steps, and
 * update then scores the shot or resets it. touchDown records the press, touchUp converts the
 * swipe into an impulse, and the dir rolled at each shot end sets both arrows and the next kick's
 * gravity scale. Goals earn 10 points, plus 20 on every fifth in a row, and streak and points are
 * saved through Assets under level index 1.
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

public class GameStage1 extends Stage implements InputProcessor
{
	private static final float VIEWPORT_WIDTH = 12f;
	private static final float VIEWPORT_HEIGHT = 20f;
	int count  =0;
	/**
	 * Static, so one batch is created when the class loads and shared by every GameStage1; it is
	 * separate from the Stage's own batch.
	 */
	private static SpriteBatch batch = new SpriteBatch();
	private Sprite bg = Assets.instance ().bgSprite;
	String pointsText;
	  int dir=1;
	  int streak=0;
	  int shots=0;
	  long points= Assets.instance().getPoints();
	  float deltaGlobal;
	  boolean showGoal;
	  float timer;
	  
	  Sprite goalScored=new Sprite(new Texture("GoalHappened.png"));
	  
	  String streakText="STREAK : " ;
	  
	  
	  private final float TIME_STEP = 1/60f; 
	  private float accumulator = 0f;
	  int goalDir=1;
	  /**
	   * Best streak for level index 1, kept in memory and raised past the saved value as goals
	   * come in.
	   */
	  int highest;
	  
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
	
	 public GameStage1 ()
	{
		 highest=Assets.instance().getHighest(1);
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
			
			// The two defenders differ only in their third argument, 3 and 9. Both are added after
			// the arrows, so they are drawn over them.
			defender1 = new Defender (WorldUtils.createDefender (world) ,0 , 3 , 10);
		
			bodySprites.add (defender1);
  	
			defender2 = new Defender (WorldUtils.createDefender (world) ,0 , 9 , 10);
			
			bodySprites.add(defender2);
			
			  streakText="STREAK : " + streak;
			  
		renderer = new Box2DDebugRenderer ();
		// Setting this stage as input processor sends touches to the overrides below.
		Gdx.input.setInputProcessor(this);
		
		setupCamera ();
	}


	private Box2DDebugRenderer renderer;
	
	private void setupCamera ()
	{
		camera = new OrthographicCamera (VIEWPORT_WIDTH , VIEWPORT_HEIGHT);
		camera.position.set (camera.viewportWidth/2, camera.viewportHeight/2  , 0);
		camera.update ();
	}
	
	private float delta_x , delta_y;
	
	
	public void update(){

		// goal: the ball is past the goal line and no longer rising
		if(!(ball.body.getLinearVelocity().y > 0) && ball.body.getPosition().y > 15 ){
			
			Gdx.input.vibrate(100);
			
			if(shots >= 30){
				if( MyGdxGame.myRequestHandler!= null)
			MyGdxGame.myRequestHandler.showFull();
				shots=0;
			}
			
			timer = 0;
			showGoal=true;
			
			  // Here the goal is always reset with sign 1, both after a goal and when it leaves
			  // its bounds, where GameStage0 rolls a random sign.
			  goal.reset(1);
			  streak++;
			  
			  Assets.instance().saveStreak(streak,1);
			  if(highest < streak)
				  highest=streak;
			  
			  streakText="STREAK : " + streak;
			  // A goal is worth 10 here. Going from streak 9 to 10 adds 10 + 20, so 200 points
			  // become 230.
			  points= points + 10;
			  if(streak % 5 == 0){
				  points = points + 20;
				 
			  }
			  
			  Assets.instance().savePoints(points);
			  ball.reset();
			  dir = MathUtils.randomSign();
			  
			  rightArrow.reset(dir);
			 
			  leftArrow.reset(dir);
			  
			  
		}
		
		if(!goal.inBounds()){
			goal.reset (1);
			
			
		}
		
		// Out-of-bounds miss: the ball is reset, the ad counter is checked, a new dir is rolled
		// for both arrows and the streak returns to zero.
		if(!ball.inBounds()){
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
		
			
	
		
		// A ball stopped with zero vertical speed above y 5 also ends the shot as a miss. The goal
		// test above has already handled stops past y 15.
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
		// Stage actors are updated before the physics steps and the shot checks.
		super.act (delta);
		
		accumulator += delta;
		
		while(accumulator>=TIME_STEP)
			{
				// Runs as many 1/60 s steps as the accumulated time allows; the remainder waits
				// for the next frame.
				world.step (TIME_STEP, 6, 2);
				accumulator-=TIME_STEP;
			}
	
		update();
	}

	@Override
	public void draw () //draws screen specified
	{
		// Stage actors are drawn first, so the field drawn next with the static batch lies over
		// them.
		super.draw();
		
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		bg.draw (batch);

		for (BodySprite bSprite : bodySprites)
				bSprite.draw (batch);
		
		  
		  // The banner shows for just over half a second of rendered time after a goal resets
		  // timer.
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
			// Overrides the Stage's own touch handling without calling super, so touches are not
			// dispatched to actors.
			delta_x = x;
			delta_y = y;
	  	return true;
	}
	

	@Override
	public boolean touchUp (int x, int y, int pointer, int button)
	{
		   if(count > 0){
			// The kick zone here ends lower than in GameStage0, at y 1.5.
			if(ball.body.getPosition() .y< 1.5 ){
					
					if (delta_y>0){
						
						Gdx.app.log("timer ", "after 1 sec :>");
						
						// Screen y points down, so press y minus release y is positive for an
						// upward swipe, and atan2 turns the swipe into the kick angle.
						delta_x = x - delta_x;
						delta_y = delta_y - y;
						float angle = MathUtils.atan2(delta_y, delta_x);
						// Gravity on the ball is scaled by 1.5 with the sign of dir, which
						// reverses it when dir is -1.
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
		// Returns false even after switching screens, so the key is reported as not handled.
		return false;
	}


	/**
	 * Frees the physics world, the debug renderer and the stage's own texture; the
	 * GameScreen calls it when the game is left.
	 */
	@Override
	public void dispose ()
	{
		// The Stage's own resources are freed first, then the world and the debug renderer.
		super.dispose ();
		world.dispose ();
		renderer.dispose ();
		goalScored.getTexture ().dispose ();
	}
}
