package com.stein.drumkit.midisheetmusic;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;

/**
 * The ShapeRenderer the sheet music is drawn with. It projects the 800x480 space that SheetMusic
 * lays out in and every stage stretches to the screen, whatever the screen's pixel size. Its y
 * axis grows downward, as on a canvas, and world y = 0 is the middle of the screen; SheetMusic's
 * vertical offset and scroll place the staffs from there, and a larger offset moves the sheet up.
 */
public class TestShapeRenderer extends ShapeRenderer {
	public TestShapeRenderer() {
		int w = 800;
		int h = 480;
		setProjectionMatrix(new Matrix4().setToOrtho(0, w, h / 2f, -h / 2f, 0, 1));
	}
}
