/*
 * Keeps the ball as a sprite drawn over a physics body. Construction sizes the sprite to 1.4 by
 * 1.1 and resets it to a random kick spot. inBounds tells callers when the ball has left the
 * playing area.
 */
package com.renvato.soccer.free.kick.goal.champion.bodies;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.renvato.soccer.free.kick.goal.champion.Assets;

public class Ball extends BodySprite {

	public Ball(Body body){
		super(body,Assets.instance().ballSprite);
		resizeSprite(1.4f, 1.1f);
		reset();
	}
	
	
	public void reset() {
		// The random offset puts the start x anywhere from 5 to 7; with gravity off and zero
		// velocity, the ball rests at y 1, which is just inside inBounds' lower limit of 0.9.
		float posX = MathUtils.random(-1.0f,1.0f);
		body.setGravityScale(0f);
		body.setTransform(new Vector2(6.0f+posX,1), 0f);
		body.setLinearVelocity(0,0);
	}
	
	public boolean inBounds(){
		return body.getPosition().y < 20 && body.getPosition().y > 0.9 && 
				body.getPosition().x > 0 && body.getPosition().x < 12;
	}

}
