package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Song chooser: lists the MIDI files under the app's storage folder (sub-folders included), sorted
 * by title; choosing one remembers it as the last played song and plays it.
 */
public class ItemListView extends BaseScreen {
	/**
	 * Set by the back button and while BACK is held; render returns to the menu on the first frame
	 * after that when BACK is not held.
	 */
	boolean released;
	List<MidiFileEntry> songs; // 找到的MIDI文件, 按标题排序

	public ItemListView(GameApp2 game, String name) {
		super(game, name);
		loadSongs();
		buildUi();
	}

	void loadSongs() {
		songs = new ArrayList<MidiFileEntry>();
		findMidiFiles(Gdx.files.external(AppConfig.storagePath));
		// MidiFileEntry的比较器只比较两个参数的标题
		Collections.sort(songs, new MidiFileEntry(""));
	}

	// 递归查找目录下的 .mid 文件
	void findMidiFiles(FileHandle dir) {
		for (FileHandle f : dir.list()) {
			if (f.isDirectory()) {
				findMidiFiles(f);
			} else {
				String ext = f.extension().toLowerCase();
				if (ext.equals("mid"))
					songs.add(new MidiFileEntry(f.file().getAbsolutePath()));
			}
		}
	}

	void buildUi() {
		Table t = new Table();
		getStage().addActor(t);
		t.setFillParent(true);

		Table t2 = new Table();
		t2.pad(10).defaults().space(10);
		for (int i = 0; i < songs.size(); i++) {
			// 每首歌一行
			ListItem item = new ListItem(i, songs.get(i).toString());
			item.addListener(new ItemClickListener(this, item));
			t2.row();
			t2.add(item).fillX();
		}
		ScrollPane s_pane = new ScrollPane(t2, Assets.skin);

		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = Assets.titleFont;
		Label titleLabel = new Label(getGame().strings.get("音乐选择"), labelStyle);
		t.add(titleLabel).padTop(10);
		t.row();
		t.add(s_pane).expand().fill().pad(10);

		Table topBar = WidgetFactory.createTopBar(true, Assets.getIconSkin());
		topBar.setPosition(-370, 210);
		getStage().addActor(topBar);
		topBar.row();
		IconButton backButton = WidgetFactory.createIconButton(Assets.backIcon, Assets.backIcon);
		backButton.addListener(new GestureReleaseListener(this));
		topBar.add(backButton).size(64, 64).expand().pad(2);
	}

	// 记住所选歌曲并打开乐谱
	void select(int id) {
		String path = songs.get(id).getPath();
		SheetMusicScreen screen = new SheetMusicScreen(getGame(), "SheetMusicActivity", path, true);
		// 只记住载入成功的歌曲: a bad file leaves the screen without its sheet view
		if (screen.sheetView != null) {
			Settings.getPreferences();
			Settings.setLastPlaySound(path);
		}
		getGame().switchScreen(screen);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// android返回键: 按住时只记下, 松开后返回主菜单
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			released = true;
		} else if (released) {
			released = false;
			getGame().switchScreen(new MenuScreen(getGame(), "CoolMainMenu"));
		}
	}
}
