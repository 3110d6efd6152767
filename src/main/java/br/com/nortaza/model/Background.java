/*
 * Gives the renderer a backdrop at a fixed origin of (0, 0), sized to the camera so it follows
 * WorldRenderer's width and height.
 */
package br.com.nortaza.model;

import br.com.nortaza.view.WorldRenderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

/**
 * Fills the whole 9 by 17 world.
 */
public class Background {
	/**
	 * Loaded on first use of the class, so Gdx.files must be ready by then.
	 */
	public static Texture texture = new Texture(Gdx.files.internal("images/background.png"));
	Vector2 position = new Vector2(0, 0);

	public Vector2 getPosition() {
		return position;
	}

	public float getWidth() {
		return WorldRenderer.CAMERA_WIDTH;
	}

	public float getHeight() {
		return WorldRenderer.CAMERA_HEIGHT;
	}
}
