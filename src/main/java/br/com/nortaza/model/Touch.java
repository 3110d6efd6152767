/*
 * A plain mutable pair of coordinates with no behaviour.
 */
package br.com.nortaza.model;

/**
 * A touch point in camera units.
 */
public class Touch {
	public float x;
	public float y;

	public Touch(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
