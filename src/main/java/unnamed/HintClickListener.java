/*
 * The first click builds the hint label and slides it from x = 800 to the button's x over 2
 * seconds; the next click slides it back to 800 and removes it.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HintClickListener extends ClickListener
{
	final HintButton button;
	private final String text;
	
	HintClickListener(HintButton hintButton, String hintText)
	{
		button = hintButton;
		text = hintText;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		
		if (!button.shown)
		{
			button.hintLabel = new Label(text, button.hintStyle);
			// Disabled so the label doesn't take touches meant for the buttons under it.
			button.hintLabel.setTouchable(Touchable.disabled);
			
			button.screen.getStage().addActor(button.hintLabel);
			// The parent's y is added because the label sits directly on the stage while the
			// button's y is relative to its parent.
			button.hintLabel.setY(button.getParent().getY() + button.getY());
			button.hintLabel.setX(800);
			button.hintLabel.addAction(Actions.moveTo(button.getX(), button.hintLabel.getY(), 2, Interpolation.elasticOut));
			
			button.shown = true;
		}
		else
		{
			button.hintLabel.addAction(
					Actions.sequence(
							Actions.moveTo(800, button.hintLabel.getY(), 2, Interpolation.elasticOut), 
							Actions.removeActor()));
			
			button.shown = false;
		}
	}
}
