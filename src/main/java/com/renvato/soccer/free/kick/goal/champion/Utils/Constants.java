/*
 * Holds fixed values for the game: the 480 by 800 app size, gravity and kick impulse, ground box
 * size and the ball start position.
 */
package com.renvato.soccer.free.kick.goal.champion.Utils;

import com.badlogic.gdx.math.Vector2;

public class Constants {
	public static final int APP_WIDTH = 480;
	public static final int APP_HEIGHT = 800;

	public static final Vector2 WORLD_GRAVITY = new Vector2(0, 0);
	public static final Vector2 BALL_KICKING_LINEAR_IMPULSE = new Vector2 (0, 5f);
	
	public static final float GROUND_DENSITY = 0.0f;
	public static final float GROUND_HEIGHT = 2.0f;
	public static final float GROUND_WIDTH = 50.0f;
	public static final float GROUND_X = 0.0f;
	public static final float GROUND_Y = 0.0f;
	
	public static final float BALL_X = 2.0f;
	public static final float BALL_Y = 2.0f;
	
	/**
	 * Pixels per world unit: 480 / 40 and 800 / 40 give the 12 by 20 view that GameStage6 uses.
	 */
	public static final float RATIO = 40f;

}
