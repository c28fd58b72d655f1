/*
 * Opens the score browser, help viewer, sound settings and sheet music screens directly on a fresh
 * game and checks their controls against the stored data. Actors are found by walking the stage
 * tree and buttons by their label text, then clicked through the stage. Score rows come from
 * ScoreDatabase and settings from Settings and its preferences; the @After method clears both the
 * preferences and the Settings instance so each test starts from defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doReturn;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** The scores, help and settings screens as the menu opens them. */
public class ScoreScreensTest {

	/**
	 * Checks the root itself before its children, so results come in depth-first, parent-first
	 * order; matches are appended to out, which is also returned.
	 */
	static <T extends Actor> List<T> find(Actor root, Class<T> type, List<T> out) {
		if (type.isInstance(root))
			out.add(type.cast(root));
		if (root instanceof Group)
			for (Actor child : ((Group) root).getChildren())
				find(child, type, out);
		return out;
	}

	static TextButton button(Stage stage, String text) {
		for (TextButton b : find(stage.getRoot(), TextButton.class, new ArrayList<TextButton>()))
			if (b.getText().toString().equals(text))
				return b;
		// A missing button fails the test with the text that was sought.
		throw new AssertionError(text);
	}

	/**
	 * Holds the back key for one frame and releases it for the next, as a real press would.
	 */
	static void pressBack(GameApp2 game) {
		doReturn(true).when(Gdx.input).isKeyPressed(Keys.BACK);
		game.render();
		doReturn(false).when(Gdx.input).isKeyPressed(Keys.BACK);
		game.render();
	}

	@Test
	public void browseShowsBestScorePerSongAndItsHistory() {
		GameApp2 game = GdxTestSupport.newGame();
		ScoreDatabase db = new ScoreDatabase();
		ScoreDatabase.createTables();
		// Empties the table so that only the three scores inserted below are shown.
		db.deleteAllScores();
		// song1 gets scores 5 and 9, so its best row shows 9 with the later date; the third name
		// carries an apostrophe.
		db.insertScore(new ScoreEntry(-1, "/sdcard/a/song1.mid", "2024-01-01", 5), "drumkit_score");
		db.insertScore(new ScoreEntry(-1, "/sdcard/a/song1.mid", "2024-01-02", 9), "drumkit_score");
		db.insertScore(new ScoreEntry(-1, "/sdcard/b/it's.mid", "2024-01-03", 3), "drumkit_score");

		BrowseScreen screen = new BrowseScreen(game, "Browse");
		game.setCurrentScreen(screen);
		GdxTestSupport.render(game, 2);
		List<String> rows = new ArrayList<String>();
		List<IconButton> rowButtons = new ArrayList<IconButton>();
		// Only the row buttons carry a label; other icon buttons are skipped.
		for (IconButton b : find(screen.getStage().getRoot(), IconButton.class, new ArrayList<IconButton>()))
			if (b.label != null) {
				rows.add(b.label.getText().toString());
				rowButtons.add(b);
			}
		assertEquals(2, rows.size());
		assertEquals("歌曲名称: song1.mid-最大得分数: 9-时间: 2024-01-02", rows.get(0));
		assertEquals("歌曲名称: it's.mid-最大得分数: 3-时间: 2024-01-03", rows.get(1));
		// each row's text ends inside its scroll pane, so none of it is cut off
		ScrollPane pane = find(screen.getStage().getRoot(), ScrollPane.class, new ArrayList<ScrollPane>()).get(0);
		// The label's right edge in stage coordinates, taken at local x equal to its width, must
		// not pass the pane's right edge.
		for (IconButton b : rowButtons)
			assertTrue(b.label.localToStageCoordinates(new Vector2(b.label.getWidth(), 0)).x <= pane.getRight());

		// a row's click slides in that song's entries (the quoted name is read back too)
		GdxTestSupport.click(rowButtons.get(1));
		assertEquals(1, find(screen.detailTable, IconButton.class, new ArrayList<IconButton>()).size());
		GdxTestSupport.click(rowButtons.get(0));
		List<IconButton> detail = find(screen.detailTable, IconButton.class, new ArrayList<IconButton>());
		assertEquals(2, detail.size());
		assertEquals("歌曲名称: song1.mid-最大得分数: 5-时间: 2024-01-01", detail.get(0).label.getText().toString());
		// a second click on the same row slides the panel out and removes it
		GdxTestSupport.click(rowButtons.get(0));
		// A hundred frames let the panel's slide-out finish before it is removed.
		GdxTestSupport.render(game, 100);
		assertNull(screen.detailTable);

		// A deletes every score
		doReturn(true).when(Gdx.input).isKeyPressed(Keys.A);
		game.render();
		doReturn(false).when(Gdx.input).isKeyPressed(Keys.A);
		assertEquals(0, db.queryBestScores().size());
		pressBack(game);
		assertTrue(game.getCurrentScreen() instanceof MenuScreen);
	}

	@Test
	public void helpPagesWrapZoomAndReturn() {
		GameApp2 game = GdxTestSupport.newGame();
		HelpScreen screen = new HelpScreen(game, "Help");
		game.setCurrentScreen(screen);
		// Waits up to 300 frames while the help pages load.
		for (int i = 0; i < 300 && screen.loading; i++)
			game.render();
		int pages = screen.regions.size;
		// At least three pages are needed, so that wrapping from the first to the last differs
		// from stepping forward once.
		assertTrue(pages >= 3);
		Stage stage = screen.getStage();
		assertSame(screen.regions.get(0), page(screen));
		// Previous on page 0 wraps to the last page; next on the last page wraps back to page 0.
		GdxTestSupport.click(button(stage, "上一页"));
		assertSame(screen.regions.get(pages - 1), page(screen));
		GdxTestSupport.click(button(stage, "下一页"));
		assertSame(screen.regions.get(0), page(screen));
		GdxTestSupport.click(button(stage, "下一页"));
		assertSame(screen.regions.get(1), page(screen));

		// Each zoom button changes the scale by 0.2: from 1.0 to 1.2, then two steps down to 0.8.
		GdxTestSupport.click(button(stage, "放大"));
		assertEquals(1.2f, screen.pageImage.getScaleX(), 1e-4f);
		GdxTestSupport.click(button(stage, "缩小"));
		GdxTestSupport.click(button(stage, "缩小"));
		assertEquals(0.8f, screen.pageImage.getScaleX(), 1e-4f);
		// a double tap on the page zooms around the tapped point
		Vector2 p = stage.stageToScreenCoordinates(new Vector2(600, 400));
		for (int i = 0; i < 2; i++) {
			stage.touchDown((int) p.x, (int) p.y, 0, 0);
			stage.touchUp((int) p.x, (int) p.y, 0, 0);
		}
		assertEquals(1.2f, screen.pageImage.getScaleX(), 1e-4f);
		// zooming out stops at one step: the page neither vanishes nor flips
		for (int i = 0; i < 8; i++)
			GdxTestSupport.click(button(stage, "缩小"));
		// Eight steps of 0.2 from 1.2 would reach -0.4; the scale is expected to stop at 0.2.
		assertEquals(0.2f, screen.pageImage.getScaleX(), 1e-4f);

		pressBack(game);
		assertTrue(game.getCurrentScreen() instanceof MenuScreen);
		// leaving released the help atlas
		assertEquals(0, screen.assetManager.getLoadedAssets());
	}

	static TextureRegion page(HelpScreen screen) {
		return ((TextureRegionDrawable) screen.pageImage.getDrawable()).getRegion();
	}

	@Test
	public void settingsStepsChecksAndVolumeAreStored() {
		GameApp2 game = GdxTestSupport.newGame();
		// Clearing and flushing the preferences makes the screen show its defaults.
		Settings.getPreferences().clear();
		Settings.getPreferences().flush();
		SoundSettingsScreen screen = new SoundSettingsScreen(game, "Settings");
		game.setCurrentScreen(screen);
		GdxTestSupport.render(game, 30);
		Settings s = screen.audioSettings;

		// steppers in screen order: right area, left area, width, height, x gap, y gap, rows
		List<Label> values = new ArrayList<Label>();
		List<TextButton> more = new ArrayList<TextButton>();
		List<TextButton> less = new ArrayList<TextButton>();
		for (TextButton b : find(screen.getStage().getRoot(), TextButton.class, new ArrayList<TextButton>()))
			if (b.getText().toString().equals("右++")) {
				more.add(b);
				// The value label is the third child of the same parent that holds the stepper's
				// buttons.
				values.add((Label) b.getParent().getChildren().get(2));
			} else if (b.getText().toString().equals("左--"))
				less.add(b);
		assertEquals(7, more.size());
		int[] shown = new int[7];
		for (int i = 0; i < 7; i++) {
			shown[i] = Integer.parseInt(values.get(i).getText().toString());
			GdxTestSupport.click(more.get(i));
		}
		// These are the defaults of the first six steppers; the default of the row count is not
		// fixed here.
		assertEquals("15 5 64 64 20 20", shown[0] + " " + shown[1] + " " + shown[2] + " " + shown[3] + " " + shown[4] + " " + shown[5]);
		int[] stored = { Settings.getDisplayAreaRight(), Settings.getDisplayAreaLeft(), s.getWidth(), s.getHeight(),
				s.getXMargin(), s.getYMargin(), s.getRows() };
		for (int i = 0; i < 7; i++) {
			// Each click raised the stored value by one, and the label shows the stored value.
			assertEquals(shown[i] + 1, stored[i]);
			assertEquals(String.valueOf(stored[i]), values.get(i).getText().toString());
		}
		// decrementing past 0 stays at 0
		for (int i = 0; i < stored[6] + 2; i++)
			GdxTestSupport.click(less.get(6));
		// Clicking the rows stepper's decrement two more times than its value leaves it at 0
		// rather than negative.
		assertEquals(0, s.getRows());
		assertEquals("0", values.get(6).getText().toString());

		List<Slider> sliders = find(screen.getStage().getRoot(), Slider.class, new ArrayList<Slider>());
		sliders.get(0).setValue(35);
		// A slider value of 35 is stored as a volume of 0.35.
		assertEquals(0.35f, s.getVolume(), 1e-4f);

		// check boxes in screen order: drum sound, play in error, show prompt
		List<CheckBox> boxes = find(screen.getStage().getRoot(), CheckBox.class, new ArrayList<CheckBox>());
		assertEquals(3, boxes.size());
		boolean[] before = { s.isShowDrumKitSound(), s.isPlayInError(), s.isShowPrompt() };
		for (CheckBox b : boxes)
			GdxTestSupport.click(b);
		assertEquals(!before[0], s.isShowDrumKitSound());
		assertEquals(!before[1], s.isPlayInError());
		assertEquals(!before[2], s.isShowPrompt());
	}

	@Test
	public void sheetMusicLaysPadsOutFromStoredSettings() {
		GameApp2 game = GdxTestSupport.newGame();
		Settings s = Settings.getInstance();
		Settings.getPreferences();
		// Pad size 50 by 40 with margins 10 and 15, set before the screen is built.
		s.setWidth(50);
		s.setHeight(40);
		s.setXMargin(10);
		s.setYMargin(15);
		s.setRows(1);
		// Built directly and never rendered, so the pads checked below are already laid out by the
		// constructor.
		SheetMusicScreen screen = new SheetMusicScreen(game, "SheetMusicActivity", "data/test1.mid", false);
		assertTrue(screen.menuGroup.getChildren().size >= 4);
		Actor[] pad = new Actor[3];
		for (int i = 0; i < 3; i++) {
			pad[i] = screen.menuGroup.getChildren().get(i + 1);
			assertEquals(50, pad[i].getWidth(), 0);
			assertEquals(40, pad[i].getHeight(), 0);
		}
		// one pad each side of x 400 per row, rows 40 + 15 apart
		assertEquals(400 - 50 - 10, pad[0].getX(), 0);
		assertEquals(400 + 10, pad[1].getX(), 0);
		assertEquals(pad[0].getX(), pad[2].getX(), 0);
		assertEquals(pad[0].getY(), pad[1].getY(), 0);
		assertEquals(pad[0].getY() - 55, pad[2].getY(), 0);
	}

	/** Leaves the stored settings as a first start has them, for the tests that follow. */
	@After
	public void forgetSettings() {
		Settings.getPreferences().clear();
		Settings.getPreferences().flush();
		// Drops the shared Settings object as well as the stored values.
		Settings.instance = null;
	}
}
