package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.stein.drumkit.midisheetmusic.MidiOptions;
import com.stein.drumkit.midisheetmusic.TimeSignature;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The sheet's player. While playing, each frame (run through the sheet's TaskQueue) advances the
 * pulse time by the elapsed time at the file's tempo times the speed slider's percent, hands the
 * screen the position with the note group due there, and redraws the sheet between the previous and
 * the new pulse time. Its listener hears false when playback starts and true when it pauses or
 * stops. Drawn (when shown) as a play or pause sign.
 */
public class ViewLayout extends Actor implements Runnable {
	static final int stopped = 1;
	static final int playing = 2;
	static final int paused = 3;

	static TextureRegion playRegion;
	static TextureRegion pauseRegion;

	/** Extra height between staffs, grown with the screen's height. */
	public int staffSpacing;

	int playstate = stopped;
	MidiFile midiFile;
	MidiOptions options;
	ScreenBinding sheet;
	Slider slider;
	BooleanListener listener;
	final TaskQueue timer = new TaskQueue();
	/** The percussion note groups in start order, the ones the pads are scored against. */
	ArrayList<NoteGroup> groups = new ArrayList<NoteGroup>();
	double currentPulseTime;
	double prevPulseTime;

	public static ViewLayout forScreen(int width, int height) {
		ViewLayout layout = new ViewLayout();
		layout.staffSpacing = height / 12;
		return layout;
	}

	public static void loadRegions(TextureAtlas atlas) {
		playRegion = atlas.findRegion("play");
		pauseRegion = atlas.findRegion("pause");
	}

	public void setListener(BooleanListener listener) {
		this.listener = listener;
	}

	public void setSlider(Slider slider) {
		this.slider = slider;
	}

	/**
	 * Takes the file and the sheet drawn from it, becomes the sheet's scroll listener, and takes
	 * the note groups of the sheet's staffs in start order.
	 */
	public void load(MidiFile midiFile, MidiOptions options, SheetMusic sheet) {
		this.midiFile = midiFile;
		this.options = options;
		this.sheet = (ScreenBinding) sheet;
		sheet.setScrollListener(timer);
		playstate = stopped;
		currentPulseTime = prevPulseTime = 0;

		groups = new ArrayList<NoteGroup>();
		for (StaffRow row : (ArrayList<StaffRow>) sheet.staffs) {
			for (MusicSymbol symbol : row.symbols) {
				if (symbol instanceof NoteGroup)
					groups.add((NoteGroup) symbol);
			}
		}
		// rows of several tracks interleave
		Collections.sort(groups, (a, b) -> a.getStartTime() - b.getStartTime());
	}

	/** Pulses per millisecond at the file's tempo, scaled by the slider's 0..100 percent. */
	double pulsesPerMsec() {
		TimeSignature time = midiFile.getTimeSignature();
		float percent = slider == null ? 100 : slider.getValue();
		return time.getQuarter() * 1000.0 / time.getTempo() * percent / 100.0;
	}

	public void startPlayback() {
		if (playstate == playing)
			return;
		playstate = playing;
		timer.clear();
		timer.post(this);
		listener.onValueChanged(false);
	}

	public void pausePlayback() {
		if (playstate != playing)
			return;
		playstate = paused;
		timer.clear();
		listener.onValueChanged(true);
	}

	/** Stops and goes back to the start of the song. */
	public void stopPlayback() {
		boolean wasStopped = playstate == stopped;
		playstate = stopped;
		timer.clear();
		prevPulseTime = currentPulseTime;
		currentPulseTime = 0;
		moveTo();
		if (!wasStopped)
			listener.onValueChanged(true);
	}

	/** One measure back. */
	public void rewind() {
		shift(-midiFile.getTimeSignature().getMeasure());
	}

	/** One measure forward. */
	public void fastForward() {
		shift(midiFile.getTimeSignature().getMeasure());
	}

	void shift(int pulses) {
		prevPulseTime = currentPulseTime;
		currentPulseTime = Math.max(0, Math.min(midiFile.getEndTime(), currentPulseTime + pulses));
		moveTo();
	}

	/** Has the sheet draw at the moved position on its next render, and tells the screen. */
	void moveTo() {
		sheet.lastPulseTime = (int) currentPulseTime;
		sheet.lastPrevPulseTime = (int) prevPulseTime;
		sheet.updatePosition((int) currentPulseTime, groupAt(currentPulseTime));
	}

	/** The last note group started at or before the pulse, or null before the first. */
	NoteGroup groupAt(double pulse) {
		NoteGroup due = null;
		for (int i = 0; i < groups.size() && groups.get(i).getStartTime() <= pulse; i++)
			due = groups.get(i);
		return due;
	}

	/** One frame of playback; at the end of the song playback stops. */
	public void run() {
		if (playstate != playing)
			return;
		prevPulseTime = currentPulseTime;
		currentPulseTime += Gdx.graphics.getDeltaTime() * 1000 * pulsesPerMsec();
		if (currentPulseTime > midiFile.getEndTime()) {
			stopPlayback();
			return;
		}
		if (SheetMusic.playDrumKitSound) {
			for (NoteGroup group : groups) {
				if (group.getStartTime() >= prevPulseTime && group.getStartTime() < currentPulseTime) {
					NoteHit[] hits = group.getNoteHits();
					for (int i = 0; i < hits.length; i++)
						sheet.playDrumSound(hits[i].channel);
				}
			}
		}
		// the due group first, so the sheet shades it in this frame
		sheet.updatePosition((int) currentPulseTime, groupAt(currentPulseTime));
		sheet.drawSheet((int) currentPulseTime, (int) prevPulseTime, true);
		timer.post(this);
	}

	/** The sheet draws again, e.g. after the app resumes. */
	public void invalidate() {
		sheet.requestRedraw();
	}

	/** Drops the pending frame step, so nothing runs while the app is in the background. */
	public void suspend() {
		timer.clear();
	}

	/** Stops for good when the screen goes: no more frame steps, the sheet no longer asks, its helper ends. */
	public void shutdown() {
		playstate = stopped;
		timer.clear();
		sheet.setScrollListener(null);
		// Ends the sheet's helper thread, which would otherwise poll on after the screen is gone.
		sheet.helper.stopRequested = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion region = playstate == playing ? pauseRegion : playRegion;
		if (region != null)
			batch.draw(region, getX(), getY());
	}
}
