/*
 * Builds the Box2D world and the bodies placed in it: a world with sideways gravity, a static edge
 * wall, a dynamic ball, and kinematic goal, defender and arrow bodies. Each factory creates its
 * body at the origin unless it is given a position, attaches one fixture and disposes the shape
 * afterwards, so callers only receive and place the Body.
 */
package com.renvato.soccer.free.kick.goal.champion.Utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class WorldUtils {

	public static World createWorld() {
		// Gravity is 5 units/s² along +x with sleeping enabled; there is no downward pull, so
		// bodies only fall sideways, which the ball's gravity scale uses to curve shots.
		return new World(new Vector2(5, 0), true);
	}	
	

	/**
	 * Static body at (x, y); half-extents 1 and 20 make a wall 2 wide and 40 tall, with density 0.
	 */
	public static Body createEdge(World world,float x,float y){

		// Create our body definition
		BodyDef groundBodyDef =new BodyDef();  
		// Set its world position
		groundBodyDef.position.set(new Vector2(x, y));  

		// Create a body from the definition and add it to the world
		Body groundBody = world.createBody(groundBodyDef);  

		// Create a polygon shape
		PolygonShape groundBox = new PolygonShape();  
		// (setAsBox takes half-width and half-height as arguments)
		groundBox.setAsBox(1, 20);
		// Create a fixture from our polygon shape and add it to our ground body  
		groundBody.createFixture(groundBox, 0.0f); 
		// Clean up after ourselves
		groundBox.dispose();

		return groundBody;
	}


	public static Body createBall(World world){

		Body body;

		BodyDef bodyDef = new BodyDef();
		// Dynamic, so it reacts to impulses and gravity; radius 0.5 and density 0.5 give a mass of
		// about 0.39, so a 5.5 impulse starts it at roughly 14 units per second.
		bodyDef.type = BodyDef.BodyType.DynamicBody;

		body = world.createBody(bodyDef);

		CircleShape circle = new CircleShape();
		circle.setRadius(0.5f);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = circle;
		fixtureDef.density = 0.5f;
		// With zero friction and restitution the ball slides along what it hits and does not
		// bounce off it.
		fixtureDef.friction = 0.0f;
		fixtureDef.restitution = 0.00f;

		body.createFixture(fixtureDef);
		circle.dispose();

		return body;
	}

	public static Body createGoal(World world,float width,float height)
	{
		BodyDef bodyDef = new BodyDef();
		// Kinematic: moved only by the velocity set on it, not pushed by the ball or gravity;
		// width and height are half-extents, so the box is twice each value.
		bodyDef.type = BodyDef.BodyType.KinematicBody;

		PolygonShape groundBox = new PolygonShape();  
		groundBox.setAsBox(width, height);

		Body obst = world.createBody(bodyDef);
		obst.createFixture(groundBox, 0.5f);
		obst.resetMassData();

		groundBox.dispose();


		return obst;
	}

	public static Body createDefender(World world)
	{
				BodyDef bodyDef = new BodyDef();
				// Same kinematic box as the goal, fixed at 1.2 by 0.7 units.
				bodyDef.type = BodyDef.BodyType.KinematicBody;

				PolygonShape groundBox = new PolygonShape();  
				groundBox.setAsBox(0.6f, 0.35f);

				Body obst = world.createBody(bodyDef);
				obst.createFixture(groundBox, 0.5f);
				obst.resetMassData();

				groundBox.dispose();


		
		return obst;

	}

	/**
	 * Builds the same kinematic circle of radius 0.5 as createArrow.
	 */
	public static Body createLeftArrow(World world){

		Body body;

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.KinematicBody;

		body = world.createBody(bodyDef);

		CircleShape circle = new CircleShape();
		circle.setRadius(0.5f);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = circle;
		fixtureDef.density = 0.5f;
		fixtureDef.friction = 0.0f;
		fixtureDef.restitution = 0.00f;

		body.createFixture(fixtureDef);
		circle.dispose();

		return body;
	}
	
	public static Body createArrow(World world){

		Body body;

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.KinematicBody;

		body = world.createBody(bodyDef);

		CircleShape circle = new CircleShape();
		circle.setRadius(0.5f);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = circle;
		fixtureDef.density = 0.5f;
		fixtureDef.friction = 0.0f;
		fixtureDef.restitution = 0.00f;

		body.createFixture(fixtureDef);
		circle.dispose();

		return body;
	}

}
