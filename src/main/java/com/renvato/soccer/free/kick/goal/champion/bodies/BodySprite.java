/*
 * Pairs a physics body with its own copy of a sprite, keeping the half width and half height so
 * that draw centres the image on the body's current position.
 */
package com.renvato.soccer.free.kick.goal.champion.bodies;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;

public class BodySprite {
	public Body body;
	public Sprite sprite;
	protected float hWidth;
	protected float hHeight;
	
	public BodySprite(Body body, Sprite sprite){
		this.body = body;
		// Copying means that resizing one instance leaves the shared asset sprite unchanged.
		this.sprite = new Sprite(sprite);
		hWidth = this.sprite.getWidth()/2.0f;
		hHeight = this.sprite.getHeight()/2.0f;
	}
	

	/**
	 * Keep the half sizes in step with the sprite size, because draw subtracts them to find the
	 * corner.
	 */
	public void resizeSprite(float width, float height) {
		hWidth = width / 2.0f;
		hHeight = height / 2.0f;
		sprite.setSize(width, height);
	}
	
	public void draw(SpriteBatch batch) {
		// A ball at (6, 1) sized 1.4 by 1.1 is drawn with its corner at (5.3, 0.45).
		sprite.setPosition(body.getPosition().x - hWidth, body.getPosition().y - hHeight);
		sprite.draw(batch);
	}

}
