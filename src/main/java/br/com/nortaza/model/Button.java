/*
 * A tappable button: a position and a label, with its hit box taken from the shared button sprite.
 */
package br.com.nortaza.model;

import br.com.nortaza.utils.SpriteUtil;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Button {
	public static Sprite sprite = SpriteUtil.createSprite("images/button.png", 5f);
	public static Sprite spriteGooglePlus = SpriteUtil.createSprite("images/google_plus.png", 0.7f);
	public Vector2 position;
	public String label;

	public Button(float x, float y, String label) {
		this.position = new Vector2(x, y);
		this.label = label;
	}

	/**
	 * Builds a new rectangle on each call, sized by the shared sprite, so every button gets the
	 * same hit area whatever its label.
	 */
	public Rectangle getBoundingBox() {
		return new Rectangle(position.x, position.y, sprite.getWidth(), sprite.getHeight());
	}
}
