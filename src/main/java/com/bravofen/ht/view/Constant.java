/*
 * Holds two global mutable ints, WIDTH and HEIGHT, both starting at 0.
 */
package com.bravofen.ht.view;

public class Constant {
	public static int WIDTH = 0;
	public static int HEIGHT = 0;

}
