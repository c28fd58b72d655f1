package unnamed;

/** A "+1" reached the score label: the score grows by one. */
class ScoreMoveRunnable implements Runnable {
	final SheetMusicScreen screen;

	ScoreMoveRunnable(SheetMusicScreen screen) {
		this.screen = screen;
	}

	public void run() {
		int score = Integer.parseInt(SheetMusicScreen.scoreLabel.getText().toString());
		SheetMusicScreen.scoreLabel.setText(String.valueOf(score + 1));
	}
}
