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
	boolean shown = false;
	LabelStyle hintStyle;
	
	public HintButton(SoundSettingsScreen soundSettingsScreen, String text, TextButtonStyle style, String hintText, LabelStyle style2)
	{
		super(text, style);
		screen = soundSettingsScreen;
		
		shown = false;
		// This holds the hint text, not the button caption given to super.
		this.text = hintText;
		
		// A fresh style, so the green colour leaves style2 untouched; only its font is shared.
		hintStyle = new LabelStyle();
		hintStyle.font = style2.font;
		hintStyle.fontColor = Color.GREEN;
		
		addListener(new HintClickListener(this, hintText));
	}	
}
