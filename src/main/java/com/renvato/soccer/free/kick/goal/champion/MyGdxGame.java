/*
 * Game entry point that holds the state screens share: the current Game, a portrait 480 by 800
 * camera, one SpriteBatch, a scratch touch vector and an activity request handler, all static.
 * create builds these in order and then shows LevelScreen. Screens read the batch and camera
 * through returnBatch and returnCamera, which return null until create has run.
 */
package com.renvato.soccer.free.kick.goal.champion;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.renvato.soccer.free.kick.goal.champion.AdPassing.IActivityRequestHandler;
import com.renvato.soccer.free.kick.goal.champion.Screens.LevelScreen;

public class MyGdxGame extends Game {
	
	Texture img;
	 private static OrthographicCamera camera;
	 public static Game game;
		private static SpriteBatch batch;
		/**
		 * World size in camera units; the camera viewport and screen layouts use these values.
		 */
		public final static float CAM_HEIGHT = 800;
		public final static float CAM_WIDTH = 480;
		/**
		 * One vector reused by touch handlers, so each touch overwrites the previous unprojected
		 * point.
		 */
		public final static Vector3 touchPoint = new Vector3();
		public static IActivityRequestHandler myRequestHandler;

		/**
		 * The handler is kept in a static field so other classes can reach it without a reference
		 * to this game.
		 */
		public MyGdxGame(IActivityRequestHandler handler){
		myRequestHandler = handler;
		}

		/**
		 * gets SpriteBatch 
		 * Large number of textures in a single batch.
		 * @return SpriteBatch object 
		 * */
			public static SpriteBatch returnBatch(){
				return batch;
			}	
			/**
			 * gets OrthographicCamera
			 * @return OrthographicCamera object 
			 * */
			public static OrthographicCamera returnCamera(){
				return camera;
			}
			/**
			 * Create a new spritebatch.
			 * intialising spritebatch
			 * */
			public static void initBatch(){
				batch = new SpriteBatch();
			}	
			/**
			 * OrthographicCamera - initialising camera
			 * */
			public static void initCamera() {
				camera = new OrthographicCamera(MyGdxGame.CAM_WIDTH,MyGdxGame.CAM_HEIGHT);
				// Centring the camera on half the viewport puts the world origin at the
				// bottom-left, making x run 0 to 480 and y 0 to 800.
				camera.position.set(camera.viewportWidth /2f, camera.viewportHeight /2f, 0);
				camera.update();
			}
	@Override
	public void create () {
		game = this;
		// Assets, batch and camera must exist before setScreen, because a screen such as
		// InAppPurchase reads all three in its constructor.
		Assets.init();
		MyGdxGame.initBatch();
		MyGdxGame.initCamera();
		setScreen(new LevelScreen());
		//catch the back key
		Gdx.input.setCatchBackKey(true);
	}
	
	@Override
	public void setScreen(Screen screen) {
		
		super.setScreen(screen);
	}	

}
