/*
 * Main menu screen: buildMenu fills four scene2d tables with icon buttons and slides three of them
 * into place, and a credits label can be animated up to mid-screen and back off. The base
 * constructor runs init first, which turns on back-key catching; buildMenu then adds the tables
 * and the label to the stage. Each frame, render draws the stage and dismisses the credits on any
 * touch while they are shown. It quits the game when a pending back request is seen with the back
 * key up, whether that request came from the back key or the exit icon.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class MenuScreen extends BaseScreen {////开始界面
	Table startTable, infoTable, optionsTable;
	Table iconTable;//图标列表


	/**
	 * Scratch values reused for every button in buildMenu; each is overwritten before the next
	 * button's label position is computed from it.
	 */
	String buttonText;//按钮文字
	TextureRegion buttonTexture;//按钮纹理
	float textWidth;//文字长度
	float panelWidth; //面板宽度
	float iconWidth;




	Label creditsLabel = null;
	/**
	 * True from showCredits until hideCredits; render only dismisses the credits on touch while it
	 * is set, so one touch starts one hide.
	 */
	boolean creditsVisible = false;

	//默认区域
	Rectangle leftButtonBounds = new Rectangle(50, 480 - 64, 60, 64);
	Rectangle topLeftBounds = new Rectangle(0, 480 - 64, 60, 64);
	Rectangle bottomRightBounds = new Rectangle(800 - 86, 32, 64, 64);
	/**
	 * Set while the back key is held or when the exit icon is released; render quits on the first
	 * frame it is set and the back key is up, then clears it.
	 */
	boolean backWasPressed;

	//开始界面
	public MenuScreen(GameApp2 game, String title) {
		super(game, title);//超类基础构造
		//构建菜单
		buildMenu();
		backWasPressed = false;
	}

	//显示制作人
	void createCredits() {
		LabelStyle style = new LabelStyle();
		style.font = Assets.font;
		style.fontColor = Color.GREEN;

	//贡献者字符串
		String credit = "开发者:" + "\n"
				+ "  A. Developer" + "\n"
				+ "联系方式是:" + "\n"
				+ "  developer@mail.example";

		//新建一个标签
		creditsLabel = new Label(credit, style);
		// Centers the label horizontally on the 800-wide stage; it starts at y = 0, hidden.
		creditsLabel.setX(400 - creditsLabel.getWidth() / 2);
		creditsLabel.setY(0);
		creditsLabel.setVisible(false);//不可见
		this.getStage().addActor(creditsLabel);
	}

	//隐藏贡献者
	void hideCredits() {
		creditsVisible = false;
		// Clearing pending actions stops a running show slide from fighting the hide.
		creditsLabel.clearActions();


		// Slides the label to y = -height, just below the bottom edge, over 5 s, and only then
		// runs HideCreditsAction to make it invisible.
		creditsLabel.addAction(Actions.sequence(
				Actions.moveTo(creditsLabel.getX(),
						0 - creditsLabel.getHeight(), 5f, Interpolation.elasticOut),
				Actions.run(new HideCreditsAction(this))
		));
	}

	//显示贡献文字
	public void showCredits() {
		creditsVisible = true;
		creditsLabel.setY(0);
		// Clearing actions also drops a pending hide, whose last step would otherwise make the
		// label invisible after it was shown again.
		creditsLabel.clearActions();
		creditsLabel.setVisible(true);


		// Target y = 240 - height/2 centers the label vertically on the 480-high stage; for
		// example, a 120-high label ends at y = 180.
		creditsLabel.addAction(Actions.moveTo(creditsLabel.getX(), 240
				- creditsLabel.getHeight() / 2, 5f, Interpolation.elasticOut));
	}

	//初始化
	@Override
	public void init() {
		super.init();
		// Makes BaseScreen.render call onBackPressed while the back key is down, and keeps the key
		// from the system.
		setCatchBackKey(true);//设置可以返回键
	}

	private void buildMenu() {

		//左侧面板入场
		panelWidth = Assets.buttonBackground.getRegionWidth();//纹理宽度

		startTable = WidgetFactory.createTable(true, Assets.getSkin());//小部件工厂
		infoTable = WidgetFactory.createTable(true, Assets.getSkin());//小部件工厂
		optionsTable = WidgetFactory.createTable(true, Assets.getSkin());//小部件工厂
		iconTable = WidgetFactory.createTable(true, Assets.getSkin());



		// The icon table holding the exit button gets no entry animation; it stays at this
		// position.
		iconTable.setPosition(346, -176);
		iconTable.row();//下个

		this.getStage().addActor(iconTable);


		iconTable.row();//下一行

		IconButton exitButton = WidgetFactory.createIconButton(Assets.exitIcon, Assets.exitIcon);
		// Releasing the exit icon sets backWasPressed, which render turns into a quit.
		exitButton.addListener(new IconTouchListener(this));
		iconTable.add(exitButton).size(64, 64).expand().pad(2);

		//开始菜单
		startTable.setPosition(0, 630);//y轴在后面，所以看不见  0 630
		// Starts at y = 630, above the 480-high stage, drops to 200 in 0.5 s, then settles to 160
		// in steps of 10, 10, 10, 5 and 5 px over growing durations, about 0.79 s in all.
		startTable.addAction(
				Actions.sequence(
						Actions.moveTo(0, 200, .5f),       //0 200
						Actions.moveTo(0, 190, .01515f), //0 190
						Actions.moveTo(0, 180, .02173f), //0 180
						Actions.moveTo(0, 170, .03846f), //0 170
						Actions.moveTo(0, 165, .05f), //0 165
						Actions.moveTo(0, 160, .166666f) //0 160
				));
		startTable.row();//下一行，把图标放进来

		//添加面板
		this.getStage().addActor(startTable);
		// Each button's text is looked up by key in the game's strings, and its width is measured
		// with the same font the label uses so that it can be centered.
		buttonText = this.getGame().strings.get("开始");
		buttonTexture = Assets.startIcon;
		textWidth = new GlyphLayout(Assets.font, buttonText).width;//返回最短宽度
		iconWidth = buttonTexture.getRegionWidth();//图标宽度

		//主页按钮
		IconButton menuBtnStart = WidgetFactory.createIconButton(Assets.buttonBackground, Assets.buttonBackground, this.buttonTexture, 12, 10);//小部件工厂
		menuBtnStart.setLabel(Assets.font, buttonText, true);

		// The start button cell is 640 wide, so x = 320 - textWidth/2 centers the text; y = 45 is
		// 25 below the top of the 70-high cell.
		menuBtnStart.setLabelPosition(320 - textWidth / 2, 70 - 25);

		menuBtnStart.addListener(new OpenSheetMusicListener(this));
		startTable.add(menuBtnStart).size(640, 70).expand().pad(5);


		startTable.row();//一行一个
		//次级菜单
		infoTable.setPosition(-getStage().getWidth() - 50, -50);//y轴向下移动50
		// Slides in from x = -850 (stage width 800, plus 50) to -220 in 0.5 s, then eases right in
		// 10, 10, 10, 5 and 5 px steps to rest at -180; optionsTable mirrors this from 850 to 180.
		infoTable.addAction(
				Actions.sequence(
						Actions.moveTo(-220, -50, .5f),
						Actions.moveTo(-220 + 10, -50, .01515f),
						Actions.moveTo(-220 + 10 + 10, -50, .02173f),
						Actions.moveTo(-220 + 10 + 10 + 10, -50, .03846f),
						Actions.moveTo(-220 + 10 + 10 + 10 + 5, -50, .05f),
						Actions.moveTo(-220 + 10 + 10 + 10 + 5 + 5, -50, .16666f)
				));
		infoTable.row();
		this.getStage().addActor(infoTable);

		buttonText = this.getGame().strings.get("得分");
		buttonTexture = Assets.scoreIcon;
		textWidth = new GlyphLayout(Assets.font, buttonText).width;
		iconWidth = buttonTexture.getRegionWidth();
		//得分按钮
		IconButton menuBtnScore = WidgetFactory.createIconButton(Assets.buttonBackground, Assets.buttonBackground, this.buttonTexture, 12, 10);
		menuBtnScore.setLabel(Assets.font, buttonText, true);


		// panelWidth is the button background width: the text is centered on it, then pushed right
		// by half the icon width to clear the icon; for example, widths of 280, 80 and 40 give 140
		// - 40 + 20 = 120.
		menuBtnScore.setLabelPosition(panelWidth / 2 - textWidth / 2 + iconWidth / 2, 70 - 25);

		//增加得分按钮监听实现
		menuBtnScore.addListener(new ScoreButtonListener(this));

		infoTable.add(menuBtnScore).size(280, 70).expand().pad(5);

		infoTable.row();//一行
		buttonText = getGame().strings.get("帮助");
		buttonTexture = Assets.helpIcon;
		textWidth = new GlyphLayout(Assets.font, buttonText).width;
		iconWidth = buttonTexture.getRegionWidth();
		IconButton menuBtnHelp = WidgetFactory.createIconButton(Assets.buttonBackground, Assets.buttonBackground, this.buttonTexture, 12, 10);
		menuBtnHelp.setLabel(Assets.font, buttonText, true);
		menuBtnHelp.setLabelPosition(panelWidth / 2 - textWidth / 2 + iconWidth / 2, 70 - 25);

		menuBtnHelp.addListener(new HelpButtonListener(this));
		infoTable.add(menuBtnHelp).size(280, 70).expand().pad(5);
		//一行
		infoTable.row();
		buttonText = getGame().strings.get("关于");
		buttonTexture = Assets.aboutIcon;
		textWidth = new GlyphLayout(Assets.font, buttonText).width;
		iconWidth = buttonTexture.getRegionWidth();
		IconButton menuBtnAbout = WidgetFactory.createIconButton(Assets.buttonBackground, Assets.buttonBackground, this.buttonTexture, 12, 10);
		menuBtnAbout.setLabel(Assets.font, buttonText, true);
		menuBtnAbout.setLabelPosition(panelWidth / 2 - textWidth / 2 + iconWidth / 2, 70 - 25);
		menuBtnAbout.addListener(new AboutButtonListener(this));
		infoTable.add(menuBtnAbout).size(280, 70).expand().pad(5);

		infoTable.row();
		//选项菜单
		optionsTable.setPosition(getStage().getWidth() + 50, -50);
		optionsTable.addAction(
				Actions.sequence(
						Actions.moveTo(220, -50, .5f),
						Actions.moveTo(220 - 10, -50, .01515f),
						Actions.moveTo(220 - 10 - 10, -50, .02173f),
						Actions.moveTo(220 - 10 - 10 - 10, -50, .03846f),
						Actions.moveTo(220 - 10 - 10 - 10 - 5, -50, .05f),
						Actions.moveTo(220 - 10 - 10 - 10 - 5 - 5, -50, .16666f)
				));
		optionsTable.row();
		getStage().addActor(optionsTable);

		optionsTable.row();//一行
		buttonText = getGame().strings.get("音乐选择");
		buttonTexture = Assets.musicIcon;
		textWidth = new GlyphLayout(Assets.font, buttonText).width;
		iconWidth = buttonTexture.getRegionWidth();

		IconButton menuBtnMusicSelect = WidgetFactory.createIconButton(Assets.buttonBackground,
				Assets.buttonBackground, this.buttonTexture, 12, 10);
		menuBtnMusicSelect.setLabel(Assets.font, buttonText, true);
		menuBtnMusicSelect.setLabelPosition(panelWidth / 2 - textWidth / 2 + iconWidth / 2, 70 - 25);

		//监听音乐选择按钮
		menuBtnMusicSelect.addListener(new MusicSelectButtonListener(this));
		optionsTable.add(menuBtnMusicSelect).size(280, 70).expand().pad(5);

		optionsTable.row();//一行
		optionsTable.row();//一行
		buttonText = getGame().strings.get("联系");
		buttonTexture = Assets.contactIcon;
		textWidth = new GlyphLayout(Assets.font, buttonText).width;
		iconWidth = buttonTexture.getRegionWidth();

		IconButton menuBtnContact = WidgetFactory.createIconButton(Assets.buttonBackground, Assets.buttonBackground,
				buttonTexture, 12, 10);
		menuBtnContact.setLabel(Assets.font, buttonText, true);
		menuBtnContact.setLabelPosition(panelWidth / 2 - textWidth / 2 + iconWidth / 2, 70 - 25);
		//联系按钮监听
		menuBtnContact.addListener(new ContactButtonListener(this));
		optionsTable.add(menuBtnContact).size(280, 70).expand().pad(5);

		optionsTable.row();//一行
		buttonText = getGame().strings.get("设置");
		buttonTexture = Assets.settingsIcon;
		textWidth = new GlyphLayout(Assets.font, buttonText).width;
		iconWidth = buttonTexture.getRegionWidth();

		IconButton menuBtnSettings = WidgetFactory.createIconButton(Assets.buttonBackground, Assets.buttonBackground,
				buttonTexture, 12, 10);
		menuBtnSettings.setLabel(Assets.font, buttonText, true);
		menuBtnSettings.setLabelPosition(panelWidth / 2 - textWidth / 2 + iconWidth / 2, 70 - 25);
		//设置按钮监听
		menuBtnSettings.addListener(new SettingsButtonListener(this));
		optionsTable.add(menuBtnSettings).size(280, 70).expand().pad(5);

		// Creating the credits last adds the label after the tables, so it is drawn on top of
		// them.
		createCredits();//创建贡献者
	}

	@Override
	public void onBackPressed() {
		// The base hook does nothing; quitting is handled in render when the back key is released.
		super.onBackPressed();

	}

	@Override
	public void render(float delta) {
		// The stage is acted and drawn first, so a hide started later in this frame begins moving
		// on the next act.
		super.render(delta);//调用超类


		if (creditsVisible) {//如果制作人可见
			// justTouched reports a touch anywhere on the screen, not only on the label.
			if (Gdx.input.justTouched()) {
				//隐藏制作者
				hideCredits();
			}
		}

		// Quits on release rather than on press: the flag is set on every frame the key is down,
		// and the first frame the key is up with the flag set clears it and quits.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			backWasPressed = true;
		} else {
			if (backWasPressed) {
				backWasPressed = false;
				this.getGame().quit();
			}
		}


	}


}
