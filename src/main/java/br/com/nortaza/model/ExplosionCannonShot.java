/*
 * A muzzle flash: an Explosion whose frame is the shot image, with the same lifetime and sizing.
 */
package br.com.nortaza.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The muzzle flash of a cannon or tank shot.
 */
public class ExplosionCannonShot extends Explosion {
	/**
	 * Hides Explosion.frame rather than replacing it.
	 */
	static TextureRegion frame = new TextureRegion(new Texture(Gdx.files.internal("images/explosion_shot.png")));

	public ExplosionCannonShot(float x, float y, float diameter) {
		super(x, y, diameter, frame);
	}
}
