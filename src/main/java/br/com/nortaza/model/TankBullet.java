/*
 * A tank shot falling straight down at 6 units a second; nothing here stops or removes it.
 */
package br.com.nortaza.model;

import br.com.nortaza.utils.SpriteUtil;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

public class TankBullet {
	public static final float WIDTH = 0.2f;
	public static Sprite sprite = SpriteUtil.createSprite("images/tank_bullet.png", WIDTH);
	static final float SPEED = -6f;
	public Vector2 position;

	public TankBullet(float x, float y) {
		this.position = new Vector2(x, y);
	}

	public void update(float delta) {
		// A delta of 0.1 moves it 0.6 down.
		position.y += SPEED * delta;
	}
}
