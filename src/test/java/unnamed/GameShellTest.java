/*
 * Starts the game through GdxTestSupport, waits for its menu, and checks what the menu's buttons
 * and the about panel do, as well as how ZipUtils extracts entries whose names use backslashes.
 * Every test except the zip one builds a fresh GameApp2 and advances it by rendering a fixed
 * number of frames, so those frame counts are what let animations finish before an assertion.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.verify;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.stein.midi_drumkit_android.MainActivity;

public class GameShellTest {

	/**
	 * Sixty frames are two seconds at the harness's 1/30 s frame; the cast assumes the game is
	 * still on its menu.
	 */
	static MenuScreen menu(GameApp2 game) {
		GdxTestSupport.render(game, 60); // the panels slide into place
		return (MenuScreen) game.getCurrentScreen();
	}

	/**
	 * Clicks the centre of the actor in the given cell, counting cells in the order the table
	 * holds them.
	 */
	static void clickCell(Table table, int index) {
		GdxTestSupport.click(table.getCells().get(index).getActor());
	}

	@Test
	public void startShowsTheMenuAfterTheIntroAndWritesOutTheDrumSounds() {
		GameApp2 game = GdxTestSupport.newGame();
		assertTrue(game.getCurrentScreen() instanceof MenuScreen);
		// Checks three of the drum sample files that startup writes under the external storage
		// path.
		for (int note : new int[] { 35, 38, 81 })
			assertTrue(Gdx.files.external(AppConfig.storagePath + "/data/drumkigogg/" + note + ".ogg").exists());
	}

	@Test
	public void zipEntriesNamedWithBackslashesGoIntoTheirFolders() throws Exception {
		File zip = new File(System.getProperty("java.io.tmpdir"), "sounds.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// The entry name uses a backslash separator, and the assertion below expects it to
			// come out as drumkigogg/36.ogg.
			out.putNextEntry(new ZipEntry("drumkigogg\\36.ogg"));
			out.write(new byte[] { 1, 2, 3 });
		}
		File folder = new File(System.getProperty("java.io.tmpdir"), "unzipped");
		// Removes output left by an earlier run, so the length check sees only this extraction.
		Gdx.files.absolute(folder.getPath()).deleteDirectory();
		assertTrue(ZipUtils.unzip(zip, folder.getPath()));
		assertEquals(3, new File(folder, "drumkigogg/36.ogg").length());
	}

	@Test
	public void aboutShowsTheCreditsAndATouchHidesThem() {
		GameApp2 game = GdxTestSupport.newGame();
		MenuScreen menu = menu(game);
		clickCell(menu.infoTable, 2);
		GdxTestSupport.render(game, 30);
		assertTrue(menu.creditsVisible && menu.creditsLabel.isVisible());
		assertTrue(menu.creditsLabel.getY() > 0);

		// Gdx.input is a spy, so this stubs a touch for one frame; reset then clears the stub so
		// later frames see no touch.
		doReturn(true).when(Gdx.input).justTouched();
		GdxTestSupport.render(game, 1);
		reset(Gdx.input);
		assertFalse(menu.creditsVisible);
		// The flag drops at once, but the label is expected to hide only after these 160 frames
		// let its slide-out run.
		GdxTestSupport.render(game, 160);
		assertFalse(menu.creditsLabel.isVisible());
	}

	@Test
	public void eachMenuButtonOpensItsScreen() {
		Object[][] buttons = { { "start", SheetMusicScreen.class }, { "score", BrowseScreen.class },
				{ "help", HelpScreen.class }, { "music", ItemListView.class }, { "settings", SoundSettingsScreen.class } };
		for (Object[] b : buttons) {
			GameApp2 game = GdxTestSupport.newGame();
			MenuScreen menu = menu(game);
			switch ((String) b[0]) {
			case "start": clickCell(menu.startTable, 0); break;
			case "score": clickCell(menu.infoTable, 0); break;
			case "help": clickCell(menu.infoTable, 1); break;
			case "music": clickCell(menu.optionsTable, 0); break;
			default: clickCell(menu.optionsTable, 2);
			}
			assertTrue(b[0] + " opens " + game.getCurrentScreen(), ((Class<?>) b[1]).isInstance(game.getCurrentScreen()));
		}
	}

	@Test
	public void contactAndExitAskTheActivity() {
		GameApp2 game = GdxTestSupport.newGame();
		MenuScreen menu = menu(game);
		// The mocked activity and handler replace the real ones so that the codes passed to
		// sendEmptyMessage can be verified.
		game.activity = mock(MainActivity.class);
		game.activity.handler = mock(MessageHandler.class);
		clickCell(menu.optionsTable, 1);
		verify(game.activity.handler).sendEmptyMessage(14);

		clickCell(menu.iconTable, 0);
		// The exit request is checked only after one frame has been rendered.
		GdxTestSupport.render(game, 1);
		verify(game.activity.handler).sendEmptyMessage(33);
		assertEquals("退出", game.activity.dialogTitle);
	}
}
