/*
 * update counts the time since the last shot and moves the tank at the shared speed, halting it on
 * columnLine. shoot zeroes that count and returns a bullet centred under the tank.
 */
package br.com.nortaza.model;

import br.com.nortaza.utils.SpriteUtil;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

/**
 * Drives down its column until it reaches y = columnLine, its place in the column's queue.
 */
public class Tank {
	/** Units per second, negative: downward. */
	public static float speed;
	/** Seconds between spawns. */
	public static float tankCreationInterval;
	public static Sprite sprite = SpriteUtil.createSprite("images/tank.png", 0.8f);
	public Vector2 position;
	public boolean tankStoped;
	public float timeSinceLastShot;
	public float columnLine;

	public Tank(float x, float y, float columnLine) {
		this.position = new Vector2(x, y);
		this.columnLine = columnLine;
	}

	public void update(float delta) {
		timeSinceLastShot += delta;
		if (position.y > columnLine) {
			// Clamped so a large delta never carries it past the line: at y 5.1, speed -3.105 and
			// delta 1/60, it goes to 5.048.
			position.y = Math.max(position.y + speed * delta, columnLine);
		}
		// Also true at once for a tank placed at or below its line.
		tankStoped = position.y <= columnLine;
	}

	/**
	 * Fires from the tank's front, its lower edge.
	 */
	public TankBullet shoot() {
		timeSinceLastShot = 0;
		return new TankBullet(position.x + sprite.getWidth() / 2 - TankBullet.WIDTH / 2,
				position.y - TankBullet.sprite.getHeight());
	}
}
