/*
 * Exercises the song list: MIDI files are written into external storage, the list is opened from
 * the menu, and a row click must remember the song and open the sheet screen for it. Helpers
 * locate actors by their class or by the class of a listener they carry, then click them through
 * the stage as GdxTestSupport does. The second test checks that both the back button and the back
 * key lead to the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doReturn;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ItemListViewTest {

	/** A small drum track (channel 10) written with javax.sound.midi into the storage folder. */
	static String writeMidi(String name) throws Exception {
		// 480 pulses per quarter; eight quarter notes alternate 36 and 38 on channel index 9, each
		// lasting 240 pulses.
		Sequence seq = new Sequence(Sequence.PPQ, 480);
		Track track = seq.createTrack();
		for (int i = 0; i < 8; i++) {
			int note = i % 2 == 0 ? 36 : 38;
			track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 9, note, 100), i * 480));
			track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 9, note, 0), i * 480 + 240));
		}
		FileHandle f = Gdx.files.external(AppConfig.storagePath + "/" + name);
		// Needed for names that include a folder, such as rock/alpha.mid.
		f.parent().mkdirs();
		MidiSystem.write(seq, 0, f.file());
		// The absolute path is what the list's entries report, so callers compare against it.
		return f.file().getAbsolutePath();
	}

	/** Every actor under the group that is of the given type or carries a listener of it. */
	static List<Actor> find(Group group, Class<?> type) {
		// Walks the tree depth first, adding each match before its own descendants, so the order
		// follows the stage's child order.
		List<Actor> found = new ArrayList<Actor>();
		for (Actor a : group.getChildren()) {
			boolean hit = type.isInstance(a);
			for (EventListener l : a.getListeners())
				hit |= type.isInstance(l);
			if (hit)
				found.add(a);
			if (a instanceof Group)
				found.addAll(find((Group) a, type));
		}
		return found;
	}

	/**
	 * Sixty frames first let the screen's layout and slide-in settle; then the first match is
	 * clicked.
	 */
	static void tap(GameApp2 game, Group root, Class<?> listenerType) {
		GdxTestSupport.render(game, 60);
		GdxTestSupport.click(find(root, listenerType).get(0));
	}

	static void tap(GameApp2 game, Class<?> listenerType) {
		tap(game, game.getCurrentScreen().getStage().getRoot(), listenerType);
	}

	@Test
	public void listsSongsSortedAndPlaysTheChosenOne() throws Exception {
		GameApp2 game = GdxTestSupport.newGame();
		String zulu = writeMidi("Zulu_Beat.mid");
		String alpha = writeMidi("rock/alpha.mid");
		// Only .mid endings are expected in the list, so this .midi file must be left out.
		writeMidi("rock/beta.midi");
		try {
			tap(game, MusicSelectButtonListener.class);
			assertTrue(game.getCurrentScreen() instanceof ItemListView);
			ItemListView view = (ItemListView) game.getCurrentScreen();
			List<String> paths = new ArrayList<String>();
			for (MidiFileEntry e : view.songs)
				paths.add(e.getPath());
			// Besides both songs being present, alpha under rock must be listed ahead of
			// Zulu_Beat.
			assertTrue(paths.contains(zulu) && paths.indexOf(alpha) >= 0 && paths.indexOf(alpha) < paths.indexOf(zulu));
			for (String p : paths)
				assertTrue(p, p.endsWith(".mid"));
			List<Actor> rows = find(view.getStage().getRoot(), ListItem.class);
			assertEquals(paths.size(), rows.size());

			GdxTestSupport.render(game, 1);
			ListItem row = (ListItem) rows.get(paths.indexOf(alpha));
			ScrollPane pane = (ScrollPane) find(view.getStage().getRoot(), ScrollPane.class).get(0);
			// Scrolls the row into view and applies the scroll at once, since the click goes
			// through the stage and must land inside the pane's visible area.
			pane.scrollTo(row.getX(), row.getY(), row.getWidth(), row.getHeight());
			pane.updateVisualScroll();
			GdxTestSupport.click(row);
			assertEquals(alpha, Settings.getLastPlaySound());
			assertTrue(game.getCurrentScreen() instanceof SheetMusicScreen);
			assertEquals(alpha, ((SheetMusicScreen) game.getCurrentScreen()).fileName);

			// the sheet's "进入选择界面" stops the player (hiding only pauses it) and opens the chooser
			SheetMusicScreen sheet = (SheetMusicScreen) game.getCurrentScreen();
			GdxTestSupport.render(game, 60);
			sheet.startPlayback();
			GdxTestSupport.click(find(sheet.settingsControls, OpenFileBrowserTap.class).get(0));
			assertTrue(game.getCurrentScreen() instanceof ItemListView);
			assertEquals(ViewLayout.stopped, sheet.sheetView.playstate);

			// back to the menu; its "start" reopens the chosen song
			game.switchScreen(new MenuScreen(game, "CoolMainMenu"));
			tap(game, OpenSheetMusicListener.class);
			assertEquals(alpha, ((SheetMusicScreen) game.getCurrentScreen()).fileName);
		} finally {
			// Removes the written files so that the song lists of later tests do not include them.
			Gdx.files.external(AppConfig.storagePath + "/rock").deleteDirectory();
			Gdx.files.external(AppConfig.storagePath + "/Zulu_Beat.mid").delete();
		}
	}

	@Test
	public void backButtonAndBackKeyReturnToMenu() {
		GameApp2 game = GdxTestSupport.newGame();
		game.switchScreen(new ItemListView(game, "ItemListView"));
		IconButton back = (IconButton) find(game.getCurrentScreen().getStage().getRoot(), GestureReleaseListener.class).get(0);
		assertSame(Assets.backIcon, ((TextureRegionDrawable) back.getStyle().up).getRegion());
		tap(game, GestureReleaseListener.class);
		GdxTestSupport.render(game, 1);
		assertTrue(game.getCurrentScreen() instanceof MenuScreen);

		game.switchScreen(new ItemListView(game, "ItemListView"));
		// While the back key is held the screen does not change; the switch only shows after a
		// frame with the key released.
		doReturn(true).when(Gdx.input).isKeyPressed(Keys.BACK);
		try {
			GdxTestSupport.render(game, 2);
			assertFalse(game.getCurrentScreen() instanceof MenuScreen);
		} finally {
			doReturn(false).when(Gdx.input).isKeyPressed(Keys.BACK);
		}
		GdxTestSupport.render(game, 1);
		assertTrue(game.getCurrentScreen() instanceof MenuScreen);
	}
}
