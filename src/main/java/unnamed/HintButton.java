/*
 * A text button that toggles a green hint label beside itself on each click; HintClickListener
 * builds, slides in and removes the label using hintStyle.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

class HintButton extends TextButton
{
	Label hintLabel;
	final SoundSettingsScreen screen;
	String text = "";
	/**
	 * True while the hint label is on screen or sliding in; each click flips it.
	 */
	boolean shown = false;
	LabelStyle hintStyle;
	
	public HintButton(SoundSettingsScreen soundSettingsScreen, String text, TextButtonStyle style, String hintText, LabelStyle labelStyle)
	{
		super(text, style);
		screen = soundSettingsScreen;
		
		shown = false;
		this.text = hintText;
		
		// A fresh style, so the green colour leaves labelStyle untouched; only its font is shared.
		hintStyle = new LabelStyle();
		hintStyle.font = labelStyle.font;
		hintStyle.fontColor = Color.GREEN;
		
		addListener(new HintClickListener(this, hintText));
	}	
}
