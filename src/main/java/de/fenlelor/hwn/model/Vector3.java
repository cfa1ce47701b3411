package de.fenlelor.hwn.model;

/**
 * Simple 3D vector class.
 */
public final class Vector3 {

	/**
	 * The vector's x value.
	 */
	public float x = 0.0f;

	/**
	 * The vector's y value.
	 */
	public float y = 0.0f;

	/**
	 * The vector's z value.
	 */
	public float z = 0.0f;

}
