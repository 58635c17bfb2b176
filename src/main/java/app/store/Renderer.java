/*
 * Base type whose subclasses take timed updates, paint into a Graphics and respond to key and
 * pointer input.
 */
package app.store;

import javax.microedition.lcdui.Graphics;

public abstract class Renderer {
	protected abstract void update(int dt);

	protected abstract void paint(Graphics g);

	protected abstract void keyPressed(int keyCode);
	
	protected abstract void pointerPressed(int x, int y);

	protected abstract void setPosition(int x, int y);

	protected abstract void setBounds(int w, int h);
}
