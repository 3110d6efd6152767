/*
 * The game-over banner: one shared sprite and a fixed position at (1, 12) that nothing here
 * changes.
 */
package br.com.nortaza.model;

import br.com.nortaza.utils.SpriteUtil;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

public class GameOver {
	public static Sprite sprite = SpriteUtil.createSprite("images/game_over.png", 7f);
	public Vector2 position = new Vector2(1f, 12f);
}
