/*
 * Only the shared life icon; it keeps no count or position.
 */
package br.com.nortaza.model;

import br.com.nortaza.utils.SpriteUtil;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Life {
	public static Sprite sprite = SpriteUtil.createSprite("images/life.png", 0.4f);
}
