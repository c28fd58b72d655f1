/*
 * Builds a two-column settings screen whose controls write straight into the Settings singleton
 * loaded in the constructor. The left table holds stepper rows for the two display areas and for
 * drum width, height and gaps. The right table holds the back button, check box rows, a volume
 * slider and a row count stepper. Each stepper and check box reports through its own
 * SettingsListener, and the slider reports through VolumeSliderListener. The tables slide in when
 * the screen is built and slide out when the user leaves by the back button or the hardware back
 * key, after which a MenuScreen replaces this screen.
 */
package unnamed;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class SoundSettingsScreen extends BaseScreen {
	/**
	 * Set while the hardware back key is held. render switches screens on the first frame after
	 * the key is released.
	 */
	boolean exitPending = false;

	/**
	 * Scratch values that each row builder overwrites while measuring one piece of text at a time;
	 * they hold no lasting state between calls.
	 */
	String text;
	float textWidth;
	float textHeight;
	TextButton.TextButtonStyle buttonStyle = Assets.textButtonStyle;
	Label.LabelStyle labelStyle;
	float imageWidth;
	/**
	 * The shared Settings object that every listener reaches through screen.audioSettings.
	 */
	Settings audioSettings;
	CheckBox.CheckBoxStyle checkBoxStyle;
	Skin skin;
	/**
	 * Created in the constructor before slideInTables runs, because that method positions and
	 * animates both tables.
	 */
	Table leftTable;
	Table rightTable;
	
	public SoundSettingsScreen(GameApp2 game, String name) {
		super(game, name);
		// buttonStyle refers to the same object as Assets.textButtonStyle, so this font assignment
		// changes the shared style as well.
		buttonStyle.font = Assets.font;
		labelStyle = new Label.LabelStyle();
		labelStyle.font =  Assets.font;
		imageWidth = (float) Assets.panelBackground.getRegionWidth();
		audioSettings = Settings.getInstance();
		// Loads the stored values before any row reads its starting number or checked state from
		// audioSettings.
		audioSettings.loadAll();
		checkBoxStyle = new CheckBox.CheckBoxStyle(new TextureRegionDrawable(Assets.lidleft), new TextureRegionDrawable(Assets.lidright), Assets.font,  buttonStyle.fontColor);
		// Loaded from an internal file and used only for the slider. dispose releases it.
		skin = new Skin(Gdx.files.internal("data/skin/uiskin.json"));
		
		leftTable = WidgetFactory.createTable(true, Assets.tableBackground());
		rightTable = WidgetFactory.createTable(true, Assets.tableBackground());
		// Puts both tables off-screen and queues their entrance actions before they are added to
		// the stage.
		slideInTables();
		getStage().addActor(leftTable);
		getStage().addActor(rightTable);
		
		// 右边显示的音符个数
		leftTable.row();
		
		// Each stepper row starts with its current stored value as the middle label text, and its
		// listener decides which setting a click changes.
		Group displayAreaRightRow = createStepperRow("左--", String.valueOf(Settings.getDisplayAreaRight()),"右++","这个是提示信息:"+"\n"+ "     这个是设置五线谱,\t\t\t\t"+"\t\t右边显示的音符个数,"+"\n设置应该根据手机性能设置,不然会更卡!", new SoundLineListener(this));
		leftTable.add(displayAreaRightRow).size(280.0F, 70.0F).expand().pad(5.0F);
		
		leftTable.row();
		
		// 左边显示的音符个数
		Group displayAreaLeftRow = createStepperRow("左--",String.valueOf(Settings.getDisplayAreaLeft()), "右++","这个是提示信息:"+"\n"+ "     这个是设置五线谱,"+"\t\t\t\t\t\t左边显示的音符个数,"+"\n设置应该根据手机性能设置,不然会更卡!",  new ToneSizeListener(this));
		leftTable.add(displayAreaLeftRow).size(280.0F, 70.0F).expand().pad(5.0F);

		leftTable.row();

		// 设置鼓机宽度
		Group drumWidthRow = createStepperRow("左--",String.valueOf(audioSettings.getWidth()), "右++","这个是提示信息:"+"\n"+ "     这个是设置点击某个鼓的宽度,\t\t\t\t"+		"\t\t设置的范围的大小,"+"\n应该根据手机大小进行设置,"+"\n太小,会点不到,太大,会在屏幕显示不全!", new WidthListener(this));
		leftTable.add(drumWidthRow).size(280.0F, 70.0F).expand().pad(5.0F);

		leftTable.row();

		// 设置鼓机高度
		Group drumHeightRow = createStepperRow("左--",String.valueOf(audioSettings.getHeight()), "右++","这个是提示信息:"+"\n"+ "     这个是设置点击某个鼓的高度,\t\t\t\t"+		"\t\t设置的范围的大小,"+"\n应该根据手机大小进行设置,"+"\n太小,会点不到,太大,会在屏幕显示不全!", new HeightListener(this));
		leftTable.add(drumHeightRow).size(280.0F, 70.0F).expand().pad(5.0F);

		leftTable.row();

		// 设置鼓机宽度空隙
		Group xMarginRow = createStepperRow("左--",String.valueOf(audioSettings.getXMargin()), "右++", "这个是提示信息:"+"\n"+ "     这个是设置点击某个鼓和另一个鼓之间的横向间隔,"+		"\n\t\t\t\t\t\t设置的范围的大小,"+"\n应该根据手机大小进行设置,"+"\n太小,会点不到(无法区别另一个),太大,会在屏幕显示不全!", new HorizontalGapListener(this));
		leftTable.add(xMarginRow).size(280.0F, 70.0F).expand().pad(5.0F);

		leftTable.row();

		// 设置鼓机高度空隙
		Group yMarginRow = createStepperRow("左--",String.valueOf(audioSettings.getYMargin()), "右++", "这个是提示信息:"+"\n"+ "     这个是设置点击某个鼓和另一个鼓之间的纵向间隔,"+		"\n\t\t\t\t\t\t设置的范围的大小,"+"\n应该根据手机大小进行设置,"+"\n太小,会点不到(无法区别另一个),太大,会在屏幕显示不全!", new VerticalGapListener(this));
		// Unlike the rows above, this last left-hand row is aligned to the top and has no padding.
		leftTable.add(yMarginRow).size(280.0F, 70.0F).expand().top();
		
		// 右边的东西
		rightTable.row();
		IconButton backButton = WidgetFactory.createIconButton(Assets.backIcon,Assets.backIcon);// 返回
		// Releasing a touch on this button leaves the screen through ReturnToMenuListener.
		backButton.addListener(new ReturnToMenuListener(this));
		rightTable.add(backButton).size(64.0F, 64.0F).expand().top().pad(2.0F);
		rightTable.row();
		
		// The check box starts from the stored flag, and later toggles reach the setting through
		// the given listener.
		Group drumSoundRow = createCheckBoxRow("是否播放鼓机的声音", audioSettings.showDrumKitSound,"这个是提示信息:" + "\n" +"     这个是用来设置 播放某个音乐时是否播放鼓机的声音," + "\n" + "程序现在只提供给用户打开和关闭鼓机的声音," + "\n" + "其他的乐器的声音开关已经不对外开放," + "\n" + "因为这个应用只是针对鼓机的." , new DrumSoundToggleListener(this));
		rightTable.add(drumSoundRow).size(280.0F, 70.0F).expand().pad(5.0F);

		rightTable.row();

		// 鼓机按钮 始终存在
		Group playInErrorRow = createCheckBoxRow("始终存在"+"\n"+"点击鼓机时的声音", audioSettings.playInError,"这个是提示信息:" + "\n" + "     这个开关是控制是否在跟随音乐移动时," + "\n" + "当打击错了当前的鼓机类型时," + "\n" + "是否还播放点击的鼓机声音" , new SettingsAdapter(this));
		rightTable.add(playInErrorRow).size(280.0F, 70.0F).expand().pad(5.0F);

		rightTable.row();
		// 当前要打击的鼓 显示提示
		Group showPromptRow = createCheckBoxRow("提示当前需要打击的鼓", audioSettings.showPrompt,
			"这个是提示信息:" +
			"\n" +
			"     这个开关是控制是否在音乐移动的时候" +
			"\n" +
			"提示当前需要打击的鼓(如让它抖动)," +
			"\n" +
			"功能不实行了.",new ShowHitHintListener(this));

		// 当前鼓机的声音大小
		Group volumeRow = new Group();
		// The group itself ignores touches and passes them to its children. With the background
		// disabled below, touches reach only the slider and the hint button.
		volumeRow.setTouchable(Touchable.childrenOnly);
		Image volumeBackground = new Image(Assets.panelBackground);
		volumeBackground.setFillParent(true);
		volumeRow.addActor(volumeBackground);
		volumeBackground.setTouchable(Touchable.disabled);
		// The prompt row is added to the table only here, so it sits above the volume row even
		// though the volume group was started first.
		rightTable.add(showPromptRow).size(280.0F, 70.0F).expand().pad(5.0F);
		
		// 滑块
		rightTable.row();
		
		// The slider spans 0 to 100 in steps of 1, while the stored volume is a fraction: a volume
		// of 0.35 shows as 35.
		final Slider slider = new Slider(0f, 100f, 1f, false, skin);
		// The starting value is set before the change listener is attached on a later line, so
		// this setValue does not write the volume back.
		slider.setValue(audioSettings.volume*100);
		volumeRow.addActor(slider);
		slider.setX(5);
		slider.setWidth(205);
		slider.setY(35);
		
		text = getGame().strings.get(" ? ");
		textWidth = new GlyphLayout(Assets.font, text).width;
		HintButton hint_button = new HintButton(this, text, buttonStyle , "这个是提示信息:"+"\n"+ "     这个是设置鼓机播放的声音" + "\n" + "(就是敲击的声音大小)", labelStyle);
		hint_button.setWidth(textWidth);
		// The hint button is right-aligned in the 280-wide row: a 20-wide button lands at x = 280
		// - 20 - 10 = 250.
		hint_button.setX(280.0f-hint_button.getWidth()-10);
		hint_button.setY(5);
		volumeRow.addActor(hint_button);
		
		rightTable.add(volumeRow).size(280.0F, 70.0F).expand().pad(5.0F);
		// Each slider move stores value/100 as the volume: for example, 72 is stored as 0.72.
		slider.addListener(new VolumeSliderListener(this, slider));

		
		rightTable.row();

		// 设置鼓机每行显示的个数
		Group rowCountRow = createStepperRow("左--",String.valueOf(audioSettings.rows), "右++","这个是提示信息:"+"\n"+ "     这个是设置鼓机的每行是多少个," + "\n" +  "当前 的值乘以2,即为每行最大个数" + "\n" +  "设置就要是为了能够显示足够大," + "\n" +  "以便轻松点击到鼓按钮.", new RowCountListener(this));
		// The starting value comes from the rows field directly, not from a getter.
		rightTable.add(rowCountRow).size(280.0F, 70.0F).expand().pad(5.0F);
		
		rightTable.row();

	}

	/**
	 * Slides the tables out of the screen.
	 */
	void slideOutTables() {
		// Each table first moves toward x = ±540 over 0.5 s and then steps out to ±580 in five
		// short moves, about 0.79 s in all. The screen switch in render or in ReturnToMenuListener
		// does not wait for this sequence.
		leftTable.addAction(sequence(moveTo(-540,-15,0.5f),moveTo(-545,-15,0.01515f),moveTo(-550,-15,0.02173f),moveTo(-560,-15,0.03846f),moveTo(-570,-15,0.05f),moveTo(-580,-15,0.16666f)));
		rightTable.addAction(sequence(moveTo(540,-5,0.5f),moveTo(545,-5,0.01515f),moveTo(550,-5,0.02173f),moveTo(560,-5,0.03846f),moveTo(570,-5,0.05f),moveTo(580,-5,0.16666f)));
	}

	/**
	 * Slides the tables into the screen.
	 */
	void slideInTables() {
		// Starts the left table past the left edge. With a stage 800 wide, x = -70 - 800 - 50 =
		// -920.
		leftTable.setPosition(-70+(-getStage().getWidth()-50),0);
		// A fast 0.5 s move to -290, then short steps that settle the table at -250, about 0.79 s
		// in all.
		leftTable.addAction(sequence(moveTo(-290,0,0.5f),moveTo(-280,0,0.01515f),moveTo(-270,0,0.02173f),moveTo(-260,0,0.03846f),moveTo(-255,0,0.05f),moveTo(-250,0,0.16666f)));
		
		// Mirrors the left table: 800 wide gives a start of x = 920, and the table then settles at
		// 250 with y = -5.
		rightTable.setPosition(70+(getStage().getWidth()+50),-5);
		rightTable.addAction(sequence(moveTo(290,-5,0.5f),moveTo(280,-5,0.01515f),moveTo(270,-5,0.02173f),moveTo(260,-5,0.03846f),moveTo(255,-5,0.05f),moveTo(250,-5,0.16666f)));
	}

	/**
	 * Builds one 280x70 row with a panel background, a check box at x = 10 centred vertically, and
	 * a right-aligned hint button that shows the given hint text.
	 */
	Group createCheckBoxRow(String label, boolean value,final String hint, SettingsListener listener) {
		Group group = new Group();
		Image image = new Image(Assets.panelBackground);
		image.setFillParent(true);
		group.addActor(image);
	
		CheckBox checkBox = new CheckBox(label, checkBoxStyle);
		group.addActor(checkBox);
		// The state is set before the listener is attached at the end, so this starting value is
		// not reported back to Settings.
		checkBox.setChecked(value);
		checkBox.setX(10);
		checkBox.setY((70.0f-checkBox.getHeight())/2.0f);
		
		text = getGame().strings.get(" ? ");
		textWidth = new GlyphLayout(Assets.font, text).width;
		HintButton hint_button = new HintButton(this, text, buttonStyle , hint, labelStyle);
		hint_button.setWidth(textWidth);
		hint_button.setX(280.0f-hint_button.getWidth()-10);
		hint_button.setY(5);
		group.addActor(hint_button);
		
		checkBox.addListener(new CheckBoxListener(this, listener, checkBox));

		return group;
	}

	/**
	 * Builds one 280x70 stepper row from left to right: a decrement button at x = 25, the value
	 * label 20 units further on, the increment button directly after the label, and a hint button
	 * 10 units past that. The two text buttons look up their captions in the game's strings, and
	 * the clicks change the number shown in the label.
	 */
	Group createStepperRow(String leftTitle,String midTitle, String rightTitle, final String hint, SettingsListener listener) {
		Group group = new Group();
		Image image = new Image(Assets.panelBackground);
		image.setFillParent(true);
		group.addActor(image);
		
		text = getGame().strings.get(leftTitle);
		textWidth = new GlyphLayout(Assets.font, text).width;
		textHeight = new GlyphLayout(Assets.font, text).height;
		TextButton button_less = new TextButton(text, buttonStyle);
		// Buttons are padded by 25 on each axis around their measured text. Text 30 wide and 20
		// high gives a 55x45 button at y = (70 - 45)/2 = 12.5.
		button_less.setWidth(textWidth+25);
		button_less.setHeight(textHeight+25);
		button_less.setX(25);
	    button_less.setY((70.0f-button_less.getHeight())/2.0f);
	    group.addActor(button_less);
	    
	    // 中间的第一个选项
	    text = getGame().strings.get("110");
	    textWidth = new GlyphLayout(Assets.font, text).width;
	    textHeight = new GlyphLayout(Assets.font, text).height;
	    Label mid_label = new Label(text, labelStyle);
	    mid_label.setWidth(textWidth+25);
	    mid_label.setHeight(textHeight+25);
		mid_label.setY((70.0f-mid_label.getHeight())/2.0f);
	    // With the 55-wide button above, the label starts at x = 25 + 55 + 20 = 100.
	    mid_label.setX(button_less.getX()+button_less.getWidth()+20);
	    group.addActor(mid_label);
	    
	 // 中间的第二个选项
	    text = getGame().strings.get(rightTitle);
	    textWidth = new GlyphLayout(Assets.font, text).width;
	    textHeight = new GlyphLayout(Assets.font, text).height;
	    TextButton button_more = new TextButton(text, buttonStyle);
	    button_more.setWidth(textWidth+25);
	    button_more.setHeight(25+textHeight);
	    // The increment button is centred using the label's height, not its own.
	    button_more.setY((70.0f-mid_label.getHeight())/2.0f);
	    button_more.setX(mid_label.getX()+mid_label.getWidth());
	    group.addActor(button_more);

		// 添加问号按钮
		text = getGame().strings.get(" ? ");
		textWidth = new GlyphLayout(Assets.font, text).width;
		HintButton hint_button = new HintButton(this, text, buttonStyle , hint, labelStyle);
		hint_button.setWidth(textWidth);
		hint_button.setX(button_more.getX()+button_more.getWidth()+10);
		hint_button.setY(5);
		group.addActor(hint_button);

		
		// Replaces the sizing text with the value the row really starts from.
		mid_label.setText(midTitle);
	    // Both click listeners share this label as the value they read and write, so the row's
	    // number lives only in mid_label.
	    button_less.addListener(new DecrementClickListener(this, mid_label, listener));
	    
	    button_more.addListener(new IncrementClickListener(this, mid_label, listener));
	    hint_button.addListener(new NoOpClickListener(this));
	    
		return group;
	}

	// find out if the back key was pressed with this screen active
	@Override
	public void render(float deltaTime) {
		super.render(deltaTime);
		// While the back key is held, each frame sets exitPending and starts the slide-out
		// sequence again.
		if(Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			exitPending = true;
			slideOutTables();
		} else {
			// The screen changes only once the key is released, on the first frame after it was
			// held.
			if(exitPending) {
				exitPending = false;
				getGame().switchScreen(new MenuScreen(getGame(), "CoolMainMenu"));
			}
		}
	}

	// set to catch the back key presses
	@Override
	public void init() {
		super.init();
		setCatchBackKey(true);
	}

	@Override
	public void dispose() {
		super.dispose();
		// Releases the skin created in the constructor after the base class's own cleanup.
		skin.dispose();
	}

}
