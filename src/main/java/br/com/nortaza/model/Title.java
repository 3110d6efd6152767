/*
 * A fixed 8 by 3 unit box at (0.5, 12.5), leaving half a unit on each side of the 9 unit width;
 * nothing changes it.
 */
package br.com.nortaza.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

/**
 * The game's title, near the top of the world.
 */
public class Title {
	public static Texture texture = new Texture(Gdx.files.internal("images/title.png"));
	Vector2 position = new Vector2(0.5f, 12.5f);

	public Vector2 getPosition() {
		return position;
	}

	public float getWidth() {
		return 8f;
	}

	public float getHeight() {
		return 3f;
	}
}
