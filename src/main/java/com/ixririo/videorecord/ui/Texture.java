/*
 * Contract for drawing into a GLRootView at x, y, optionally with a width and height.
 */
package com.ixririo.videorecord.ui;

interface Texture {

	public void draw(GLRootView root, int x, int y);

	public void draw(GLRootView root, int x, int y, int w, int h);

}
