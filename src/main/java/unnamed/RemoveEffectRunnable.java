package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** A finished effect (digit pop-up or "+1") is let go: off its stage, its actions dropped. */
class RemoveEffectRunnable implements Runnable {
	final SheetMusicScreen screen;
	final Actor effect;

	RemoveEffectRunnable(SheetMusicScreen screen, Actor effect) {
		this.screen = screen;
		this.effect = effect;
	}

	public void run() {
		effect.remove();
	}
}
