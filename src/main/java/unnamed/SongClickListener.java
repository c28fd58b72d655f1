/*
 * Passes a click on a song row to showSongDetail with the entry bound at construction, which opens
 * or closes that song's panel.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SongClickListener extends ClickListener {
	final BrowseScreen screen;
	private final ScoreEntry song;

	SongClickListener(BrowseScreen screen, ScoreEntry song) {
		this.screen = screen;
		this.song = song;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// 查看歌曲详细信息
		screen.showSongDetail(song);
	}
}
