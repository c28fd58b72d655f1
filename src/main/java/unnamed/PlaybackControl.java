package unnamed;

/**
 * What the sheet music screen's playback and side panel buttons ask of the screen.
 */
public interface PlaybackControl {
	void rewind();

	void startPlayback();

	void stopPlayback();

	void fastForward();

	void pausePlayback();

	void decreaseVerticalOffset();

	void increaseVerticalOffset();
}
