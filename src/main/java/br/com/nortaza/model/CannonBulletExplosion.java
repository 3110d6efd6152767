/*
 * A separate type so World can keep these in a list of their own; frame and timing come from
 * Explosion.
 */
package br.com.nortaza.model;

/**
 * A cannon bullet's explosion, drawn 2 by 2 units by WorldRenderer.
 */
public class CannonBulletExplosion extends Explosion {

	public CannonBulletExplosion(float x, float y, float diameter) {
		super(x, y, diameter);
	}
}
