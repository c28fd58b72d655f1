package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A button drawn as a background picture, with an optional icon and a text label placed where the
 * caller asks.
 */
public class IconButton extends Button {
	Label label;

	public IconButton(TextureRegion up, TextureRegion down, TextureRegion icon, float iconX, float iconY) {
		super(new TextureRegionDrawable(up), new TextureRegionDrawable(down));
		if (icon != null) {
			Image image = new Image(icon);
			image.setPosition(iconX, iconY);
			image.setTouchable(Touchable.disabled);
			addActor(image);
		}
	}

	public void setLabel(BitmapFont font, String text, boolean visible) {
		if (label == null) {
			label = new Label(text, new LabelStyle(font, Color.WHITE));
			label.setTouchable(Touchable.disabled);
			addActor(label);
		} else {
			label.setStyle(new LabelStyle(font, Color.WHITE));
			label.setText(text);
		}
		label.setSize(label.getPrefWidth(), label.getPrefHeight());
		label.setVisible(visible);
	}

	/** x is the label's left edge and y the top of its text, both inside the button. */
	public void setLabelPosition(float x, float y) {
		label.setPosition(x, y - label.getHeight());
	}
}
