/*
 * Shows a scrollable list of songs with each one's best score and date, loaded from ScoreDatabase
 * when the screen is built; clicking a row slides in a detail panel listing every score entry for
 * that song name. The constructor order matters: loadSongs fills songs and initStyles sets
 * labelStyle and skin before buildUi reads them. The shared detailTable field is named after the
 * shown song's id, and showSongDetail uses that name to choose between opening and closing the
 * panel, while DetailCloser clears the field after the panel slides out. Going back is a two-step
 * handshake: the Android back key or the top-bar button sets backPending, and render acts on it in
 * a frame where the back key is not held.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;
import java.util.List;

public class BrowseScreen extends BaseScreen {
	LabelStyle labelStyle = null;
	Label titleLabel = null;
	Table detailTable = null;
	Skin skin = null;
	/**
	 * Set while the back key is held or by the top-bar button; render switches to the menu once
	 * the key is up.
	 */
	boolean backPending = false;

	/**
	 * Scratch field rewritten by every createSongRow call, so it only holds the last row's text.
	 */
	String songText;
	TextureRegion rowBackground;// row背景纹理区域
	float textWidth; // 文本宽度
	float textHeight; // 文本高度
	float regionWidth; // 区域宽度
	float bgWidth; // 背景宽度

	/**
	 * Raw list of ScoreEntry that is never null after loadSongs.
	 */
	private List songs; // 存储歌曲信息的列表
	ScoreDatabase songDatabase; // 用于查询歌曲的数据库

	public BrowseScreen(GameApp2 game, String name) {
		super(game, name);

		// 加载和初始化所有ITEM
		loadSongs();
		initStyles();
		buildUi();
	}

	/**
	 * Starts the panel off the left edge at x = 20 - stageWidth - 50 (stage width 800 gives -830),
	 * then eases to -160 over 3 seconds.
	 */
	void slideInDetail() {
		// 左侧外侧
		detailTable.setPosition(20 + (-getStage().getWidth() - 50), -45);
		// 完全进入屏幕 3.0f表示3s完成移动
		detailTable.addAction(Actions.moveTo(-160, -45, 3.0f, Interpolation.elasticOut));
	}

	/**
	 * After the move to -780, DetailCloser removes the table and nulls the field, so the next
	 * click builds a new panel.
	 */
	void slideOutDetail() {
		// 滑动到左侧外侧
		detailTable.addAction(Actions.sequence(Actions.moveTo(-780, -45, 3.0f,
				Interpolation.elasticOut), Actions.run(new DetailCloser(this))));
	}

	/**
	 * A click on a different song (or with no panel) builds a new panel; a click on the song whose
	 * id matches the panel's name slides it out.
	 */
	void showSongDetail(ScoreEntry aDetail) {
		/*
		 * 显示指定歌曲的详情; 若该歌曲的详情已显示, 则滑到屏幕左侧外侧(隐藏)
		 */
		if (detailTable == null
				|| !detailTable.getName().equals(
						("detailContainer" + aDetail.getId()))) {
			String songName = aDetail.getName();

			// A null or empty result returns early and leaves any current panel as it is.
			List entries = songDatabase.queryByName("drumkit_score", songName);

			if (entries == null || entries.size() <= 0) {
				return;
			}
			// 获取批量关联的区域大小
			regionWidth = Assets.buttonRegion.getRegionWidth();
			// 用于标识用户查看的歌曲信息
			if (getStage().getRoot().findActor("detailContainer" + aDetail.getId()) == null) {
				getStage().getRoot().removeActor(detailTable);
			}
			detailTable = new Table();
			// This name is what the next click compares against.
			detailTable.setName("detailContainer" + aDetail.getId());
			getStage().addActor(detailTable);
			detailTable.setFillParent(true);
			// 向屏幕右侧滑动
			slideInDetail();
			Table t = new Table();

			t.pad(10).defaults().fill().padTop(4);
			ScrollPane s_pane = new ScrollPane(t, skin);
			t.setWidth(300);
			t.setPosition(400 - t.getWidth() / 2, 160);

			t.pad(10).defaults().spaceBottom(10);
			// Detail rows are built unclickable so they cannot reopen a panel.
			for (int i = 0; i < entries.size(); i++) {
				// 创建关联下的所有歌曲文本
				IconButton b = createSongRow((ScoreEntry) entries.get(i), false);
				t.row().expandX().fill();
				t.add(b);
			}

			// 在区分两侧布局后，设置ScrollPane的预设尺寸。
			detailTable.row().padTop(10).padBottom(10);
			detailTable.add(s_pane).expandY().expandX().fill().colspan(4);
		}
		// 取消之前显示的歌曲布局
		else {
			slideOutDetail();
		}

	}

	void loadSongs() {
		// 创建得分数据库
		songDatabase = new ScoreDatabase();
		// Tables are created before the query; a null result becomes an empty list so buildUi's
		// loop still runs.
		ScoreDatabase.createTables();
		// 通过查询得到所有歌曲的最大得分以及歌曲时间等信息
		songs = songDatabase.queryBestScores();
		if (songs == null) {
			songs = new ArrayList<ScoreEntry>();
		}
	}

	void buildUi() {
		// 批量大小
		regionWidth = Assets.buttonRegion.getRegionWidth();
		// 标题、滚动面板、顶部栏
		// 使用stage。如果我们希望填满屏幕,则添加一个根表头。 setFillParent使表格显示整个屏幕。
		Table t = new Table();
		// The root table fills the stage: a title row, then a scroll pane spanning 4 columns.
		getStage().addActor(t);
		t.setFillParent(true);

		Table t2 = new Table();
		t2.pad(10).defaults().fill().padTop(4);
		ScrollPane s_pane = new ScrollPane(t2, skin);
		t2.setWidth(300);
		t2.setPosition(400 - t2.getWidth() / 2, 160);

		t2.pad(10).defaults().spaceBottom(10);
		for (int i = 0; i < songs.size(); i++) {
			// 创建所有歌曲文本区域
			IconButton b = createSongRow((ScoreEntry) songs.get(i), true);
			t2.row().expandX().fill();
			t2.add(b);
		}
		// The placeholder text is replaced at once by setTitle, which needs titleLabel to be
		// assigned first.
		titleLabel = new Label("title", labelStyle);
		setTitle("MidiSheetMusic: Browse Files");
		t.add(titleLabel).center().fill();
		t.row().padTop(10).padBottom(10);
		// 在区分两侧布局后，设置ScrollPane的预设尺寸。
		t.add(s_pane).expandY().expandX().fill().colspan(4);
		// The top bar sits outside the root table at a fixed offset and carries the back button.
		Table topBar = WidgetFactory.createTopBar(true, Assets.getIconSkin());
		// 在表头之外创建TopBar事件
		topBar.setPosition(-370, 210);
		topBar.row();
		getStage().addActor(topBar);
		topBar.row();
		IconButton backButton = WidgetFactory.createIconButton(
				Assets.iconRegion, Assets.iconRegion);
		backButton.addListener(new TouchUpListener(this));
		topBar.add(backButton).size(64, 64).expand().pad(2);
	}

	void setTitle(String aTitle) {
		if (titleLabel != null) {
			titleLabel.setText(aTitle);
		}
	}

	private void initStyles() {
		// 初始化标签Style
		labelStyle = new LabelStyle();
		labelStyle.font = Assets.titleFont;
		skin = Assets.skin;
	}

	// 创建用于查看歌曲详细信息的按钮
	IconButton createSongRow(ScoreEntry aEntry, boolean clickable) {
		// 获取文件路径
		songText = aEntry.getName();
		// 去除路径首字符串
		int index = songText.lastIndexOf("\\");
		// A backslash path is tried first, then a slash; "songs/a.mid" gives index 5 and "a.mid",
		// and a name with neither separator is kept whole.
		if (index == -1) {
			index = songText.lastIndexOf("/");
		}
		if (index != -1) {
			songText = songText.substring(index + 1);
		}
		// 设置歌曲名、最大得分以及歌曲时间字符串
		songText = "歌曲名称: " + songText;
		// Builds the row text as name, then best score, then date, joined by dashes.
		songText = songText + "-最大得分数: " + aEntry.getScore();
		songText = songText + "-时间: " + aEntry.getDate();
		// 歌曲文本宽度
		textWidth = new GlyphLayout(Assets.bodyFont, songText).width;
		// 文本高度
		textHeight = new GlyphLayout(Assets.bodyFont, songText).height;
		// 背景纹理区域
		rowBackground = Assets.rowRegion;

		// 文本宽度与背景纹理宽度
		textWidth = new GlyphLayout(Assets.bodyFont, songText).width;
		bgWidth = rowBackground.getRegionWidth();
		IconButton r = WidgetFactory.createIconButton(Assets.buttonRegion,
				Assets.buttonRegion, rowBackground, 12, 10);
		// 使用自定义标签位置
		r.setLabel(Assets.bodyFont, songText, true);
		// An x of bgWidth + 20 places the text to the right of the row background image.
		r.setLabelPosition(bgWidth + 20, 45);
		// Only main-list rows get a listener that opens the detail panel.
		if (clickable) {
			r.addListener(new SongClickListener(this, aEntry));
		}
		return r;
	}

	@Override
	public void render(float aDelta) {
		super.render(aDelta);
		// android返回键功能实现
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			// Holding back only records the request, so the screen switches once, in the first
			// frame after release.
			backPending = true;
		} else {
			if (backPending) {
				// 返回主菜单
				backPending = false;
				this.getGame()
						.setCurrentScreen(new MenuScreen(getGame(), "CoolMainMenu"));
			}

			// 按下A键时,删除所有歌曲得分数据项
			if (Gdx.input.isKeyPressed(Keys.A)) {
				// Deletes every stored score while A is held; the rows already on screen stay as
				// they were built.
				songDatabase.deleteAllScores();
			}
		}
	}
}
