/*
 * Maps the volume slider's 0 to 100 value to a 0 to 1 volume in the screen's Settings on each
 * change. For example, 50 is stored as 0.5.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

	class VolumeSliderListener extends ChangeListener {
		final SoundSettingsScreen screen;

		private final Slider slider; 
		VolumeSliderListener(SoundSettingsScreen screen,Slider slider) {
			this.screen = screen;
			this.slider = slider;
		}

		@Override
		public void changed (ChangeEvent event, Actor actor) {
		    screen.audioSettings.setVolume(slider.getValue()/100.0f);
		}
	}
