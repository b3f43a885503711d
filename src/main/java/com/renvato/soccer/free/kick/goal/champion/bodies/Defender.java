/*
 * Moves a defender sprite sideways across the field at a set speed. reset places it and picks its
 * direction. reverseVelocity flips it. inBounds and outOfBounds test x against 0 and 12 as exact
 * opposites.
 */
package com.renvato.soccer.free.kick.goal.champion.bodies;

import com.badlogic.gdx.physics.box2d.Body;
import com.renvato.soccer.free.kick.goal.champion.Assets;

public class Defender extends BodySprite {

	public Defender(Body body, float velocity, float posx, float posy) {
		super(body, Assets.instance().defenderSprite);
		resizeSprite(1.2f, 0.7f);
		reset(1, velocity, posx, posy);
	}

	
	/**
	 * An alignment of zero changes nothing, so the body keeps its old position and velocity.
	 */
	public void reset(int alignment, float velocity, float posx, float posy) {
		if(alignment > 0){
			// Only an exact x of 12 sends the defender left; a start of 11.9 still moves right.
			if(posx == 12f){
				body.setTransform(posx, posy, 0f);      //start from right hand side, moving left
				body.setLinearVelocity(-1f*velocity, 0);
			}
			else{
				body.setTransform(posx, posy, 0f);      //moving right
				body.setLinearVelocity(velocity, 0);
			}
		}
		else if (alignment < 0){   //moving left
			body.setTransform(posx, posy, 0f);
			body.setLinearVelocity(-1f * velocity, 0);
		}
	}
	
	public void reverseVelocity() {
		// Any vertical velocity is dropped to zero here.
		body.setLinearVelocity(-1f * body.getLinearVelocity().x, 0);
	}
	
	public boolean inBounds() {
		return body.getPosition().x < 12 && body.getPosition().x > 0;
	}
	
	public boolean outOfBounds() {
		return body.getPosition().x >= 12 || body.getPosition().x <= 0;
	}

}
