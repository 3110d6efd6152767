/*
 * A cannon shot moving in a straight line along angle at SPEED units a second; nothing here stops
 * or removes it.
 */
package br.com.nortaza.model;

import br.com.nortaza.utils.SpriteUtil;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class CannonBullet {
	public static final float WIDTH = 0.2f;
	public static Sprite sprite = SpriteUtil.createSprite("images/cannon_bullet.png", WIDTH);
	static final float SPEED = 12f;
	public Vector2 position;
	public float angle;

	public CannonBullet(float x, float y, float angle) {
		this.position = new Vector2(x, y);
		this.angle = angle;
	}

	public void update(float delta) {
		// At angle 180 and delta 0.5 it moves 6 units left and none up.
		position.add(MathUtils.cosDeg(angle) * SPEED * delta, MathUtils.sinDeg(angle) * SPEED * delta);
	}
}
