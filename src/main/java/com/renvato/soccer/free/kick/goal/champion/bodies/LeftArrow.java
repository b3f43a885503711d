/*
 * Places an arrow sprite on its own body at height 2, either at x 1 or at x -1, depending on the
 * direction argument.
 */
package com.renvato.soccer.free.kick.goal.champion.bodies;

import com.badlogic.gdx.physics.box2d.World;
import com.renvato.soccer.free.kick.goal.champion.Assets;
import com.renvato.soccer.free.kick.goal.champion.Utils.WorldUtils;

public class LeftArrow extends BodySprite {

	public LeftArrow(World world, int direction){
		super(WorldUtils.createArrow(world),Assets.instance().leftArrowSprite);
		resizeSprite(2.1f, 1.6f);
		reset(direction);
	}
	
	
	public void reset(int direction) {
		
		// Only a direction of exactly 1 gives x 1; every other value gives x -1.
		if(direction == 1)
		body.setTransform(1f,2f, 0f);
		else
			body.setTransform(-1f,2f, 0f);
	}
}
