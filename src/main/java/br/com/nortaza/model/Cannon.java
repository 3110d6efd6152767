/*
 * The player's cannon: update feeds a reload timer, and shoot returns at most one bullet per
 * RELOAD_TIME, placed at the barrel's tip along angle.
 */
package br.com.nortaza.model;

import br.com.nortaza.utils.SpriteUtil;
import br.com.nortaza.view.WorldRenderer;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Stands at the bottom centre and turns about a pivot at 26% of its height (as WorldRenderer
 * draws it). angle is in degrees, 90 straight up.
 */
public class Cannon {
	public static Sprite sprite = SpriteUtil.createSprite("images/cannon.png", 0.6f);
	static final float RELOAD_TIME = 0.4f;
	public Vector2 position = new Vector2(WorldRenderer.CAMERA_WIDTH / 2 - sprite.getWidth() / 2, 0.2f);
	public float angle = 90;
	/**
	 * Starts at RELOAD_TIME so the first shot needs no wait.
	 */
	float timeSinceLastShot = RELOAD_TIME;

	/**
	 * Returns a bullet leaving the muzzle along angle, or null while reloading.
	 */
	public CannonBullet shoot() {
		if (timeSinceLastShot < RELOAD_TIME) {
			return null;
		}
		timeSinceLastShot = 0;
		// The barrel is the 74% of the sprite above the pivot, so at angle 90 the muzzle lands at
		// the sprite's top centre.
		float barrel = sprite.getHeight() * 0.74f;
		float x = position.x + sprite.getWidth() / 2 + MathUtils.cosDeg(angle) * barrel;
		float y = position.y + sprite.getHeight() * 0.26f + MathUtils.sinDeg(angle) * barrel;
		// Offsets by half the bullet's width and height so the bullet is centred on the muzzle.
		return new CannonBullet(x - CannonBullet.WIDTH / 2, y - CannonBullet.sprite.getHeight() / 2, angle);
	}

	public void update(float delta) {
		timeSinceLastShot += delta;
	}
}
