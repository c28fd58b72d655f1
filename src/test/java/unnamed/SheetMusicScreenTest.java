package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class SheetMusicScreenTest {

	/**
	 * The menu's "start" as a person presses it, with the given last played file ("" for none):
	 * returns the sheet screen once it has passed its loading phase and its panels have slid in.
	 */
	static SheetMusicScreen start(String lastFile) {
		GameApp2 game = GdxTestSupport.newGame();
		GdxTestSupport.render(game, 60);
		Settings.getPreferences();
		Settings.setLastPlaySound(lastFile);
		MenuScreen menu = (MenuScreen) game.getCurrentScreen();
		GdxTestSupport.click(menu.startTable.getCells().get(0).getActor());
		SheetMusicScreen screen = (SheetMusicScreen) game.getCurrentScreen();
		for (int i = 0; i < 300 && (screen.loading || !screen.digitsReady); i++)
			game.render();
		assertFalse(screen.loading || !screen.digitsReady);
		GdxTestSupport.render(game, 30);
		return screen;
	}

	/** The bundled song copied to a plain file under target/, as a song picked from storage. */
	static String songFile() {
		GdxTestSupport.start();
		FileHandle file = Gdx.files.absolute(new File(System.getProperty("java.io.tmpdir"), "songs/drums.mid").getAbsolutePath());
		Gdx.files.internal("data/test1.mid").copyTo(file);
		return file.path();
	}

	static List<String> pads(SheetMusicScreen screen) {
		List<String> keys = new ArrayList<String>();
		for (Actor actor : screen.menuGroup.getChildren())
			if (actor instanceof TextButton)
				keys.add(((TextButton) actor).getText().toString());
		return keys;
	}

	static void clickCell(Table table, int index) {
		GdxTestSupport.click(table.getCells().get(index).getActor());
	}

	/**
	 * The drums due at a pulse of the bundled song's first measure: a hi-hat every eighth, the
	 * bass drum on beats 1 and 3, the snare on beats 2 and 4, in the order the file has them.
	 */
	static String dueInFirstMeasure(int pulse) {
		int eighth = pulse / 240;
		return (eighth % 4 == 0 ? "36;" : "") + (eighth % 4 == 2 ? "38;" : "") + "42;";
	}

	@Test
	public void theBundledSongAndAPickedFileShowOnePadPerDrumMostFrequentFirst() {
		for (String lastFile : new String[] { "", songFile() }) {
			SheetMusicScreen screen = start(lastFile);
			// hi-hat 32 times, bass drum 10, snare 8; the melody track gets no pad
			assertEquals(lastFile, List.of("42", "36", "38"), pads(screen));
			assertEquals(!lastFile.isEmpty(), screen.recordScore);
		}
	}

	@Test
	public void playAdvancesAndShowsTheDueNotesPauseHoldsStopGoesBackToTheStart() {
		SheetMusicScreen screen = start("");
		GameApp2 game = screen.getGame();
		clickCell(screen.playControls, 1);
		GdxTestSupport.render(game, 3); // the panels slide out while playing: pause is pressed early
		int playing = SheetMusicScreen.position;
		assertTrue("position " + playing, playing > 0 && playing < 1920);
		assertEquals(dueInFirstMeasure(playing), SheetMusicScreen.notesLabel.getText().toString());
		assertEquals("position=" + playing, SheetMusicScreen.positionLabel.getText().toString());

		clickCell(screen.playControls, 2);
		GdxTestSupport.render(game, 30);
		assertEquals(playing, SheetMusicScreen.position);
		// the due group, which the sheet shades, is one of the symbols it shows
		assertTrue(((StaffRow) screen.sheetMusic.staffs.get(0)).symbols.contains(SheetMusicScreen.currentState));

		clickCell(screen.playControls, 1);
		GdxTestSupport.render(game, 3);
		assertTrue(SheetMusicScreen.position > playing);
		clickCell(screen.playControls, 3);
		GdxTestSupport.render(game, 30);
		assertEquals(0, SheetMusicScreen.position);

		// one measure forward and back again, and the song's end stops playback at the start
		clickCell(screen.playControls, 4);
		assertEquals(1920, SheetMusicScreen.position);
		clickCell(screen.playControls, 0);
		assertEquals(0, SheetMusicScreen.position);
		for (int i = 0; i < 3; i++)
			clickCell(screen.playControls, 4);
		clickCell(screen.playControls, 1);
		GdxTestSupport.render(game, 80);
		assertEquals(0, SheetMusicScreen.position);
		assertEquals(ViewLayout.stopped, screen.sheetView.playstate);
	}

	@Test
	public void onlyTheDuePadScoresAndBackSavesTheScoreForTheFile() {
		String song = songFile();
		SheetMusicScreen screen = start(song);
		GameApp2 game = screen.getGame();
		screen.startPlayback();
		GdxTestSupport.render(game, 2);
		screen.pausePlayback();
		assertEquals("36;42;", SheetMusicScreen.notesLabel.getText().toString());

		GdxTestSupport.click((Actor) SheetMusicScreen.buttonsByKey.get(38));
		GdxTestSupport.render(game, 45);
		assertEquals("0", SheetMusicScreen.scoreLabel.getText().toString());
		GdxTestSupport.click((Actor) SheetMusicScreen.buttonsByKey.get(36));
		GdxTestSupport.render(game, 45);
		assertEquals("1", SheetMusicScreen.scoreLabel.getText().toString());

		ScoreDatabase db = new ScoreDatabase();
		int before = db.queryByName("drumkit_score", song).size();
		doReturn(true).when(Gdx.input).isKeyPressed(Input.Keys.BACK);
		GdxTestSupport.render(game, 1);
		reset(Gdx.input);
		assertTrue(game.getCurrentScreen() instanceof MenuScreen);
		List<ScoreEntry> rows = db.queryByName("drumkit_score", song);
		assertEquals(before + 1, rows.size());
		assertEquals(1, rows.get(rows.size() - 1).getScore());
	}

	static void cornerTap(GameApp2 game, int x, int y) {
		doReturn(true).when(Gdx.input).justTouched();
		doReturn(x).when(Gdx.input).getX();
		doReturn(y).when(Gdx.input).getY();
		GdxTestSupport.render(game, 1);
		reset(Gdx.input);
		GdxTestSupport.render(game, 30);
	}

	static void clickChild(Table table, int cell, int child) {
		GdxTestSupport.click(((Group) table.getCells().get(cell).getActor()).getChildren().get(child));
	}

	@Test
	public void panelButtonsAdjustTheSheetAndCornerTapsTogglePanels() {
		SheetMusicScreen screen = start("");
		GameApp2 game = screen.getGame();
		for (int i = ViewConfig.displayAreaLeft; i >= 0; i--)
			clickChild(screen.settingsControls, 2, 0); // 左-- once more than there are notes
		assertEquals(0, ViewConfig.displayAreaLeft);
		assertEquals(0, Settings.getDisplayAreaLeft());
		clickChild(screen.settingsControls, 2, 1); // 左++
		assertEquals(1, Settings.getDisplayAreaLeft());
		int right = ViewConfig.displayAreaRight;
		clickChild(screen.settingsControls, 3, 1); // 右++
		assertEquals(right + 1, Settings.getDisplayAreaRight());
		clickChild(screen.settingsControls, 3, 0); // 右--
		assertEquals(right, ViewConfig.displayAreaRight);
		int staffSpacing = StaffRow.staffSpacingShift;
		clickChild(screen.settingsControls, 1, 0); // 上++
		assertEquals(staffSpacing + 1, StaffRow.staffSpacingShift);

		// the bottom left corner hides the playback panels, the top left one the pads, the top
		// right one brings the side panel (touch y runs downward)
		cornerTap(game, 30, 460);
		assertFalse(screen.playControls.isVisible() || screen.settingsControls.isVisible());
		cornerTap(game, 30, 30);
		assertFalse(screen.menuOpen);
		assertFalse(screen.sidePanel.isVisible());
		cornerTap(game, 780, 30);
		assertTrue(screen.sidePanel.isVisible());
		int offset = screen.sheetMusic.verticalOffset;
		clickChild(screen.sidePanel, 0, 0); // 上
		assertEquals(offset + 5, screen.sheetMusic.verticalOffset);
		int noteSpacing = StaffRow.noteSpacingShift;
		clickChild(screen.sidePanel, 1, 1); // 右
		assertEquals(noteSpacing + 1, StaffRow.noteSpacingShift);
		cornerTap(game, 780, 30);
		assertFalse(screen.sidePanel.isVisible());
		Settings.setDisplayAreaLeft(5);
	}

	@Test
	public void aBadMidiFileChosenInTheListEndsTheAppCleanlyAndIsNotRemembered() {
		String earlier = songFile();
		FileHandle bad = Gdx.files.external(AppConfig.storagePath + "/bad.mid");
		bad.writeString("not a midi file", false);
		Application app = Gdx.app;
		try {
			GameApp2 game = GdxTestSupport.newGame();
			Settings.getPreferences();
			Settings.setLastPlaySound(earlier);
			ItemListView list = new ItemListView(game, "ItemListView");
			game.switchScreen(list);
			Gdx.app = spy(app);
			doNothing().when(Gdx.app).exit();
			for (int i = 0; i < list.songs.size(); i++)
				if (list.songs.get(i).getPath().equals(bad.file().getAbsolutePath()))
					list.select(i);
			verify(Gdx.app).exit();
			GdxTestSupport.render(game, 1);
			assertEquals(earlier, Settings.getLastPlaySound());
		} finally {
			Gdx.app = app;
			bad.delete();
			Settings.setLastPlaySound("");
		}
	}
}
