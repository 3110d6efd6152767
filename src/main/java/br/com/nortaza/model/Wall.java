/*
 * One shared sprite and a fixed position at (2.5, 3), two units under the tanks' firing line;
 * nothing here changes it.
 */
package br.com.nortaza.model;

import br.com.nortaza.utils.SpriteUtil;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

/**
 * Guards the middle columns between the tanks' firing line (y 5) and the cannon. Bullets from
 * the outer columns pass it and reach y 2.
 */
public class Wall {
	public static Sprite sprite = SpriteUtil.createSprite("images/wall.png", 4f);
	public Vector2 position = new Vector2(2.5f, 3f);
}
