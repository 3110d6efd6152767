/*
 * Static helpers for loading sprites scaled to world units and for reading and writing values in
 * one named preferences store.
 */
package br.com.nortaza.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteUtil {

	/**
	 * Scales the image to the requested width and keeps its aspect ratio: a 200×100 pixel image
	 * with width 3 gets height 3 × 100 / 200 = 1.5. A new Texture is loaded on every call.
	 */
	public static Sprite createSprite(String caminhoImagem, float width) {
		Sprite sprite = new Sprite(
				new Texture(Gdx.files.internal(caminhoImagem)));
		float widthInPixels = sprite.getWidth();
		float heightInPixels = sprite.getHeight();

		float heightInUnits = width * heightInPixels / widthInPixels;

		sprite.setSize(width, heightInUnits);
		return sprite;
	}
	
	/**
	 * Returns the stored int boxed as an Object, so callers must cast it.
	 */
	public static Object getIntPreference(String prefName)
	{
		Preferences prefs = Gdx.app.getPreferences("smtPreferences");

		return prefs.getInteger(prefName);
	}
	
	public static Object getStringPreference(String prefName)
	{
		Preferences prefs = Gdx.app.getPreferences("smtPreferences");

		return prefs.getString(prefName);
	}
	
	public static void setIntPreference(String prefName, int value)
	{
		Preferences prefs = Gdx.app.getPreferences("smtPreferences");

		prefs.putInteger(prefName, value);
		
		// flush() writes the change out to storage.
		prefs.flush();
	}
	
	public static void setStringPreference(String prefName, String value)
	{
		Preferences prefs = Gdx.app.getPreferences("smtPreferences");

		prefs.putString(prefName, value);
	}

}
