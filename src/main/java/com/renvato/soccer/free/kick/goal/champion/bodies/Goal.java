/*
 * Slides the goal sprite along y 17 at speed 2, starting from either side edge according to
 * reset's alignment.
 */
package com.renvato.soccer.free.kick.goal.champion.bodies;

import com.badlogic.gdx.physics.box2d.World;
import com.renvato.soccer.free.kick.goal.champion.Assets;
import com.renvato.soccer.free.kick.goal.champion.Utils.WorldUtils;

public class Goal extends BodySprite {

	public Goal(World world){
		super(WorldUtils.createGoal(world,1f,0.5f),Assets.instance().goalSprite);
		resizeSprite(2f, 1f);
		// Positive alignment starts at x 0, where inBounds is strict and returns false until the
		// goal has moved.
		reset(1);
	}
	
	/**
	 * Zero alignment matches neither branch, so the goal keeps its old position and velocity.
	 */
	public void reset(int alignment) {
		if(alignment > 0){   //starts on the left position
			body.setTransform(0f, 17f, 0f);
			body.setLinearVelocity(2f, 0);
		}
		if(alignment < 0){   //starts on the right position
			body.setTransform(12f, 17f, 0f);
			body.setLinearVelocity(-2f, 0);
		}
	}
	
	public boolean inBounds(){
		return body.getPosition().x < 12 && body.getPosition().x > 0;
	}


}
