/*
 * A still explosion picture with a lifetime: update adds delta to stateTime and sets finished once
 * it reaches DURATION. Subclasses hand their own frame to the package-private constructor.
 */
package br.com.nortaza.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * A tank's explosion: shows its frame for DURATION seconds, then is finished.
 */
public class Explosion {
	static final float DURATION = 0.5f;
	static TextureRegion frame = new TextureRegion(new Texture(Gdx.files.internal("images/explosion.png")));
	public Vector2 position;
	public float diameter;
	public TextureRegion currentFrame;
	public boolean finished;
	float stateTime;

	public Explosion(float x, float y, float diameter) {
		this(x, y, diameter, frame);
	}

	Explosion(float x, float y, float diameter, TextureRegion currentFrame) {
		this.position = new Vector2(x, y);
		this.diameter = diameter;
		this.currentFrame = currentFrame;
	}

	public void update(float delta) {
		stateTime += delta;
		// Recomputed on each call, so once stateTime passes 0.5 it stays true; at 60 updates a
		// second that is about the 30th.
		finished = stateTime >= DURATION;
	}
}
