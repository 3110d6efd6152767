/*
 * A wall burst: an Explosion whose frame is the wall-hit image, with the same lifetime and sizing.
 */
package br.com.nortaza.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A tank bullet bursting on the wall.
 */
public class ExplosionShotWall extends Explosion {
	/**
	 * Hides Explosion.frame rather than replacing it.
	 */
	static TextureRegion frame = new TextureRegion(new Texture(Gdx.files.internal("images/explosion_shot_wall.png")));

	public ExplosionShotWall(float x, float y, float diameter) {
		super(x, y, diameter, frame);
	}
}
