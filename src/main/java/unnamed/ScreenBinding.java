package unnamed;

import com.badlogic.gdx.audio.Sound;

/**
 * The sheet music screen's SheetMusic, bound to the screen for what the player hands it while
 * playing: the position with the symbol due there, and the drum sounds of passing notes.
 */
class ScreenBinding extends SheetMusic {
	final SheetMusicScreen screen;

	ScreenBinding(SheetMusicScreen screen) {
		super();
		this.screen = screen;
	}

	void updatePosition(int pulse, MusicSymbol symbol) {
		SheetMusicScreen.updatePosition(pulse, symbol);
	}

	/** Plays the drum's loaded sound at the screen's volume; a drum without a sound is silent. */
	void playDrumSound(int channel) {
		Sound sound = (Sound) screen.soundEffects.get(channel);
		if (sound != null)
			sound.play(screen.volume);
	}
}
