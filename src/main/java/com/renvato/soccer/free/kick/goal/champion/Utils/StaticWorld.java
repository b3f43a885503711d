package com.renvato.soccer.free.kick.goal.champion.Utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Makes a world with no gravity and fixed static boxes, which differ only in their height.
 */
public class StaticWorld {
	public static World createWorld() {
		// The true argument lets bodies at rest sleep so they are not simulated.
		return new World(new Vector2(0, 0), true);
	}	
	

	/**
	 * A static body centered at (7, 11), since BodyDef is static by default.
	 */
	public static Body createStage1(World world){
		// Create our body definition
		BodyDef groundBodyDef =new BodyDef();  
		// Set its world position
		groundBodyDef.position.set(new Vector2(7,11));  

		// Create a body from the definition and add it to the world
		Body groundBody = world.createBody(groundBodyDef);  

		// Create a polygon shape
		PolygonShape groundBox = new PolygonShape();
		// The half-extents make a 2 by 1 box, and density 0 is fine for a static body.
		groundBox.setAsBox(1, 0.5f);
		groundBody.createFixture(groundBox, 0.0f); 
		// Clean up after ourselves
		groundBox.dispose();

		return groundBody;
	}
	/**
	 * The same box as stage 1, set lower at y 9.5.
	 */
	public static Body createStage2(World world){
		// Create our body definition
				BodyDef groundBodyDef =new BodyDef();  
				// Set its world position
				groundBodyDef.position.set(new Vector2(7,9.5f));  

				// Create a body from the definition and add it to the world
				Body groundBody = world.createBody(groundBodyDef);  

				// Create a polygon shape
				PolygonShape groundBox = new PolygonShape();
				groundBox.setAsBox(1, 0.5f);
				groundBody.createFixture(groundBox, 0.0f); 
				// Clean up after ourselves
				groundBox.dispose();

				return groundBody;
	}
	/**
	 * The same box again, set lower still at y 8.
	 */
	public static Body createStage3(World world){
		// Create our body definition
				BodyDef groundBodyDef =new BodyDef();  
				// Set its world position
				groundBodyDef.position.set(new Vector2(7,8));  

				// Create a body from the definition and add it to the world
				Body groundBody = world.createBody(groundBodyDef);  

				// Create a polygon shape
				PolygonShape groundBox = new PolygonShape();
				groundBox.setAsBox(1, 0.5f);
				groundBody.createFixture(groundBox, 0.0f); 
				// Clean up after ourselves
				groundBox.dispose();

				return groundBody;
	}

}
