package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Shows the frame rate in the sheet music screen's fps label, once a frame.
 */
class FpsLabelUpdater {
	final SheetMusicScreen screen;
	final Label label;

	FpsLabelUpdater(SheetMusicScreen screen, Label label) {
		this.screen = screen;
		this.label = label;
	}

	void update() {
		label.setText("fps:" + Gdx.graphics.getFramesPerSecond());
	}
}
