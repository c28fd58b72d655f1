/*
 * Loads a MIDI file, shows its sheet music, and gives the player one tap button per drum channel;
 * a tap scores when it matches a note that is currently due. initialize reads the file bytes and
 * builds MidiFile and MidiOptions, merging saved per-file options keyed by the file's CRC32. It
 * then creates the stages, the sheet view, the channel buttons, a side panel and the playback
 * controls, and queues one sound per channel in an AssetManager. render shows a splash screen with
 * a progress bar until the sounds and digit textures are ready, then draws the sheet and the three
 * extra stages each frame. updatePosition writes the due symbol into static state, and
 * playNoteSound reads that state to judge each tap.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StreamUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.stein.drumkit.midisheetmusic.MidiFileException;
import com.stein.drumkit.midisheetmusic.MidiOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.CRC32;

/**
 * The playback methods of PlaybackControl forward to sheetView or sheetMusic. error implements
 * AssetErrorListener by logging. onValueChanged implements BooleanListener by showing or hiding
 * the playback controls.
 */
public class SheetMusicScreen extends BaseScreen implements PlaybackControl, AssetErrorListener, BooleanListener {
	
	public static String appName = "SheetMusic";
	public static Skin skin;

    /**
     * Static, so updatePosition can set it without an instance. It is overwritten on every call.
     */
    static int position = 0;
    static long lastUpdateTime = System.currentTimeMillis();

    /**
     * Static and assigned in createNoteButtons. updatePosition writes to it, so createNoteButtons
     * must run before the first NoteGroup arrives.
     */
    static Label infoLabel;

    /**
     * These labels are created in createLabels and are static so that the static updatePosition
     * can reach them.
     */
    public static Label positionLabel = null;
    public static Label fpsLabel = null;
    public static Label scoreLabel = null;
    public static Label notesLabel = null;

    /**
     * Side length in screen pixels of each square touch corner used to toggle the panels and the
     * menu.
     */
    public static float touchSize = 64;
    
    /**
     * Copied from settings.playInError. When true, a tap that matches no due note still plays its
     * channel's sound.
     */
    boolean soundEnabled = true;

    float buttonGapX = 20;
    float buttonGapY = 20;
    /**
     * Copied from settings.getRows(). createNoteButtons places this many buttons on each side of
     * baseX per row, so one row holds twice this many.
     */
    int columns = 3;
    float volume = 1.0f;
    /**
     * Maps a channel number to its TextButton. createNoteButtons replaces it with a new map.
     */
    static Map buttonsByKey = new HashMap();

    FpsLabelUpdater fpsUpdater;
    ViewLayout sheetView;
    SheetMusic sheetMusic;
    private MidiFile midiFile;
    private MidiOptions midiOptions;
    /**
     * CRC32 of the raw MIDI bytes, written as a decimal string and used as the preference key for
     * this file's saved MidiOptions.
     */
    private long fileChecksum;

    public static Stage rootStage;
    private Stage hudStage;
    private Stage controlStage;
    private Stage overlayStage;
    /**
     * Set to this in createStages.
     */
    PlaybackControl playbackControl;

    Settings settings;
    float buttonWidth = 64;
    float buttonHeight = 64;

    boolean exitRequested;
    FPSLogger fpsLogger;
    TextureAtlas atlas;
    Texture splashTexture;
    TextureRegion splashRegion;
    TextureRegion progressRegion;
    OrthographicCamera camera;
    SpriteBatch batch;
    public AssetManager assetManager;
    ScoreDatabase scoreDatabase;

    /**
     * AssetManager progress from 0 to 1. It scales the width of the splash progress bar.
     */
    float loadProgress;
    Color color;
    /**
     * savedR through savedA keep the batch tint while the progress bar is drawn green, so the tint
     * can be restored afterwards.
     */
    float savedR;
    float savedG;
    float savedB;
    float savedA;

    boolean sidePanelOpen;
    Table sidePanel;
    /**
     * True means fileName is a filesystem path and scores are saved on exit. False means
     * initialize swaps in a bundled test file, read as an internal asset, and saveScore does
     * nothing.
     */
    boolean recordScore = true;

    boolean menuOpen;
    Group menuGroup;

    Table playControls;
    Table settingsControls;
    /**
     * Stays true until every queued sound has loaded. Together with digitsReady it keeps render on
     * the splash screen.
     */
    boolean loading = true;

    /**
     * The symbol due at the current playback position. playNoteSound compares taps against its
     * note hits when it is a NoteGroup.
     */
    static MusicSymbol currentState;
    
    AtlasPixmap digitAtlas = null;
    LabelStyle labelStyle = null;
    
    // Touch y runs downward from the top of the screen.
    Rectangle topRightArea = new Rectangle(Gdx.graphics.getWidth() - touchSize,
            0, touchSize, touchSize);
    /**
     * Top-left corner square. toggleMenuOnTouch tests taps against it.
     */
    Rectangle topLeftArea = new Rectangle(0,
            0, touchSize, touchSize);

    /**
     * baseX is the centre line that the channel buttons spread out from. 480 - baseY gives the y
     * of the first button row: 160 with the default 320.
     */
    final float baseX = 400;
    final float baseY = 320;
    
    /**
     * Set false while digitTextures is rebuilt and true afterwards. render keeps showing the
     * splash screen until it is true.
     */
    boolean digitsReady = false;
	/**
	 * Maps a channel number to a texture showing that number, drawn by renderDigits.
	 */
	Map digitTextures = new HashMap();

    boolean controlsVisible = true;
    /**
     * With touch y running downward, y = height - touchSize puts this square in the bottom-left
     * corner of the screen.
     */
    Rectangle toggleArea = new Rectangle(0, Gdx.graphics.getHeight() - touchSize, touchSize, touchSize);
    boolean paused = false;
        
	/**
	 * Maps a channel number to its loaded Sound. Only channels whose .ogg file exists get an
	 * entry.
	 */
	Map soundEffects = new HashMap();
	String fileName;

	/**
	 * Stores the new position and due symbol and refreshes the labels. For a NoteGroup with hits
	 * on channels 36 and 38, both note labels read "36;38;". Other symbol types leave those two
	 * labels showing the previous text, while positionLabel is updated on every call.
	 */
	public static void updatePosition(int position, MusicSymbol dueSymbol) {
        SheetMusicScreen.position = position;
        lastUpdateTime = System.currentTimeMillis();
        currentState = dueSymbol;
        
        StringBuffer sbNotes = new StringBuffer();
        if (currentState instanceof NoteGroup){
	        NoteHit[] noteHits = ((NoteGroup) currentState).getNoteHits();
	        for (int i=0;i<noteHits.length;i++){
	        	sbNotes.append(noteHits[i].channel + ";");
	        }
	        infoLabel.setText(sbNotes.toString());
	        notesLabel.setText(sbNotes.toString());
        }
        positionLabel.setText("position=" + position);
    }

    /**
     * loadSettings must run before initialize, because createNoteButtons uses the button size, the
     * gaps and columns.
     */
    public SheetMusicScreen(GameApp2 game, String name, String fileName, boolean recordScore) {
		super(game, name);
		this.recordScore = recordScore;
		this.fileName = fileName;
		loadSettings();
		initialize();
	}
    
    /**
     * Copies stored settings into this screen's fields and into static fields of SheetMusic and
     * ViewConfig. loadAll runs first so the getters return saved values.
     */
    void loadSettings() {
        settings = Settings.getInstance();
        settings.loadAll();
        buttonHeight = settings.getHeight();
        buttonWidth = settings.getWidth();
        buttonGapX = settings.getXMargin();
        buttonGapY = settings.getYMargin();
        columns = settings.getRows();
        volume = settings.getVolume();
        SheetMusic.playDrumKitSound = settings.showDrumKitSound;
        soundEnabled = settings.playInError;
        ViewConfig.displayAreaLeft = Settings.getDisplayAreaLeft();
        ViewConfig.displayAreaRight = Settings.getDisplayAreaRight();
    }

    public void initialize() {
    	
    	// Ensures a freshly built screen does not immediately switch back to the menu in render.
    	exitRequested = false;
    	
    	fpsLogger = new FPSLogger();
    	
    	// The skin is static, so a new screen replaces the reference held by the previous one.
    	skin = new Skin(Gdx.files.internal("data/skin/uiskin.json"));
    	
    	// The clef, time-signature and layout regions are taken from this atlas before any sheet
    	// is laid out.
    	atlas = new TextureAtlas(Gdx.files.internal("data/midipic.pack"));
    	ClefSymbol.loadRegions(atlas);
    	TimeSignatureMarker.loadRegions(atlas);
    	ViewLayout.loadRegions(atlas);

        if (!recordScore) {
        	fileName = "data/test1.mid";
        }
		// recordScore doubles as the isFile flag: recorded files come from the filesystem, and the
		// test file from internal assets.
		byte[] bytes = readFile(fileName, recordScore);
		
		try {
			midiFile = new MidiFile(bytes, fileName);
		}catch (MidiFileException e) {
			// On a parse failure the app is asked to exit and initialize stops here, leaving
			// sheetView and the stages null. render, pause and hide check sheetView for that
			// reason.
			Gdx.app.exit();
			return;
		}
		
		midiOptions = new MidiOptions(midiFile);
		// The checksum is taken over the exact bytes parsed, so the same content maps to the same
		// saved options whatever its file name.
		CRC32 crc32 = new CRC32();
		crc32.update(bytes);
		fileChecksum = crc32.getValue();

		// 建立文件与配置的键值对
		Preferences pref = Gdx.app.getPreferences("PSharedPreferences");
		// The scroll direction and both shade colours are global preferences shared by all files.
		// The defaults are the values MidiOptions already holds.
		midiOptions.scrollVertical = pref.getBoolean("scrollVert", false);
		midiOptions.shade1Color = pref.getInteger("shade1Color", midiOptions.shade1Color);
		midiOptions.shade2Color = pref.getInteger("shade2Color", midiOptions.shade2Color);
		// With no stored string for this checksum, the null default is passed to fromString. A
		// non-null result is merged over the global values.
		MidiOptions options = MidiOptions.fromString(
				pref.getString(fileChecksum + "", null));
		if (options != null)
			midiOptions.merge(options);

        splashTexture = new Texture(Gdx.files.internal("data/splash.png"));
        splashTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        
        // An 800x480 camera centred at (400, 240) maps batch coordinates one to one onto the
        // splash layout.
        camera = new OrthographicCamera(800, 480);
		camera.position.set(400, 240, 0);
		batch = new SpriteBatch();

		// The splash picture is the 800x480 block at the texture's top-left.
		splashRegion = new TextureRegion(splashTexture, 0, 0, 800, 480);

		// A single texel at (0, 600). It is stretched and tinted to draw the progress bar.
		progressRegion = new TextureRegion(splashTexture, 0, 600, 1, 1);
		
		// Resolves paths against external storage, matching setupSheet, which checks each sound
		// file under getExternalStoragePath before queuing it.
		assetManager = new AssetManager(new ExternalFileHandleResolver());
        assetManager.setErrorListener(this);

        digitAtlas = new AtlasPixmap(Gdx.files.internal("data/digit.png"), 
        							 Gdx.files.internal("data/digit.pack"));
        // Order matters. The stages must exist before labels go onto hudStage, the sheet music's
        // channels before the buttons are built, and sheetView before the slider is attached.
        createStages();
        setupSheet(midiOptions);
        createNoteButtons();
        buildSidePanel();
        buildPlaybackButtons();
        // Table creation runs after the UI is built. saveScore inserts into this database on exit.
        scoreDatabase = new ScoreDatabase();
        ScoreDatabase.createTables();
	}

	/**
	 * Reads the whole stream twice. The first pass only counts bytes through a 4096-byte buffer.
	 * The second reopens the source and fills an array of exactly that size. A 10000-byte file
	 * counts as 4096 + 4096 + 1808, then read returns -1 and the loop ends. Any exception prints
	 * its stack trace and the method returns null.
	 */
	public byte[] readFile(String name, boolean isFile) {
		byte[] bytes = null;
		InputStream in = null;
		try {
			byte[] buf = new byte[4096];
			if (!isFile) {
				in = Gdx.files.internal(name).read();
			} else {
				in = new FileInputStream(new File(name));
			}

			// read returns -1 at end of stream, so the count loop stops at the first non-positive
			// result.
			int count = in.read(buf, 0, buf.length);
			int bytesRead = 0;
			while (count > 0) {
				bytesRead += count;
				count = in.read(buf, 0, buf.length);
			}

			in.close();

			bytes = new byte[bytesRead];
			int offset = 0;
			count = 0;
			if (!isFile) {
				in = Gdx.files.internal(name).read();
			} else {
				in = new FileInputStream(new File(name));
			}

			// A single read may return fewer bytes than asked, so the loop advances offset until
			// the counted size is filled.
			while (offset < bytesRead) {
				count = in.read(bytes, offset, bytesRead - offset);

				// A zero or negative read before the counted size is reached means the source got
				// shorter. It is reported with the offset that was reached.
				if (count <= 0) {
					throw new MidiFileException("Error reading midi file",
							offset);
				}

				offset += count;
			}

			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			bytes = null;
		} finally {
			// The stream open when a read failed is closed too.
			StreamUtils.closeQuietly(in);
		}
		return bytes;
	}
	
    @Override
    public void error(AssetDescriptor asset, Throwable throwable) {
        // Logs the failed asset's file name. Loading continues for the remaining queued assets.
        Gdx.app.error("AssetManagerTest", "couldn't load asset '" + asset.fileName + "'", (Exception) throwable);
    }

    void createStages() {
        sheetView = new ViewLayout();

        // rootStage keeps the base screen's stage in a static field. It is not added to the input
        // multiplexer below.
        rootStage = getStage();

        // All three stages use an 800x480 virtual size stretched to the window, with cameras
        // centred like the splash camera, so layout numbers are screen-independent.
        hudStage = new Stage(new StretchViewport(800, 480));
        hudStage.getCamera().position.set(400, 240, 0);

        controlStage = new Stage(new StretchViewport(800, 480));
        controlStage.getCamera().position.set(400, 240, 0);
        
        overlayStage = new Stage(new StretchViewport(800, 480));
        overlayStage.getCamera().position.set(400, 240, 0);
        
        sheetView.setPosition(baseX, 100);
        // The sheet view starts hidden and ignores touches. Its setListener(this) lets it call
        // onValueChanged.
        sheetView.setVisible(false);
        sheetView.setTouchable(Touchable.disabled);
        sheetView.setListener(this);

        playbackControl = this;

        // Processors are asked in order: controlStage, then hudStage, then overlayStage. A
        // processor that reports an event handled keeps it from the later ones.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(controlStage);
        inputMultiplexer.addProcessor(hudStage);
        inputMultiplexer.addProcessor(overlayStage);

        // Replaces any processor set earlier, so from here on input reaches only these three
        // stages.
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    private void setupSheet(MidiOptions options) {

        // The labels are created before the sheet loads, so updatePosition has labels to write
        // into once playback reports positions.
        createLabels();
        sheetMusic = new ScreenBinding(this);
        sheetMusic.loadMidi(midiFile, options);
        sheetMusic.setListener(sheetView);
        
        // sortedCounts holds entries whose keys are channel numbers. Each channel present in the
        // file gets one sound load, one button and one digit texture.
        ArrayList<Entry<Integer, Integer>> sortedChannels = sheetMusic.sortedCounts;
        for (int i=0;i<sortedChannels.size();i++){
        	// The path built here must match the one render uses to fetch the loaded sound, or
        	// assetManager.get would not find it.
        	int key = sortedChannels.get(i).getKey();
        	// 载音频文件
        	String effectsPath = AppConfig.storagePath + "/data/drumkigogg/" + key + ".ogg";
        	// 不存在则不加载
        	if (new File(Gdx.files.getExternalStoragePath() + effectsPath).exists())
        		assetManager.load(effectsPath, Sound.class);
        }
         
        // The sheet view receives the same options and SheetMusic object, so both views draw one
        // shared state.
        sheetView.load(midiFile, options, sheetMusic);
        sheetMusic.requestRedraw();
    }

    public void createLabels(){
    	
    	// The style is built once and reused across calls to createLabels. Every label made here
    	// shares this one LabelStyle object.
    	if (labelStyle == null){
    		labelStyle = new LabelStyle();
    		labelStyle.font = new BitmapFont();
    	}
    	
    	positionLabel = new Label("postion:", labelStyle);
    	fpsLabel = new Label("fps:", labelStyle);
    	// fpsUpdater keeps the fps label current. render calls its update once per frame after
    	// loading.
    	fpsUpdater = new FpsLabelUpdater(this, fpsLabel);

    	labelStyle.fontColor = Color.GREEN;
    	positionLabel.setText("postion:");
    	positionLabel.setPosition(100, 0);
    	
    	Label scoreTitleLabel = new Label("Score:", labelStyle);
    	scoreLabel = new Label("0", labelStyle);
    	scoreLabel.setPosition(100, 460);
        
    	notesLabel = new Label("", labelStyle);
    	// Placed 30 pixels past the right edge of scoreLabel, measured while that label still
    	// holds "0".
    	notesLabel.setPosition(scoreLabel.getX() + scoreLabel.getWidth() + 30 , 
    			460);
    	notesLabel.setFontScale(1.2f);
    	
        // The title's right edge ends 20 pixels left of scoreLabel at x 100: a 40-pixel-wide title
        // sits at x 40.
        scoreTitleLabel.setPosition(100 - new GlyphLayout(scoreTitleLabel.getStyle().font, scoreTitleLabel.getText()).width - 20, 
        		460);
        
        hudStage.addActor(scoreTitleLabel);
        hudStage.addActor(scoreLabel);
        hudStage.addActor(positionLabel);
        hudStage.addActor(notesLabel);
        hudStage.addActor(fpsLabel);
        
        fpsLabel.setPosition(0f, 0);
    }

    // - 侧边面板
    void toggleSidePanelOnTouch() {
        // Polled once per frame from render. justTouched is true only on the first frame of a
        // touch, so holding a finger down toggles once. topRightArea uses the screen width read
        // when the screen was constructed.
        if (Gdx.input.justTouched() && topRightArea.contains(Gdx.input.getX(), Gdx.input.getY())) {
            Gdx.app.log(null, SheetMusic.logPrefix + ";;;Gdx.input.getX()=" + Gdx.input.getX() + ";;; Gdx.input.getY()=" + Gdx.input.getY() + ";;:");
            if (!sidePanelOpen)
                showSidePanel();
            else
                hideSidePanel();
        }
    }
    
    // 隐藏面板
    SequenceAction hideSidePanel() {
        sidePanelOpen = false;
        sidePanel.clearActions();

        SequenceAction result = Actions.sequence(
                Actions.moveTo(540, -25, 0.5f),
                Actions.moveTo(545, -25, 0.01515f),
                Actions.moveTo(550, -25, 0.02173f),
                Actions.moveTo(560, -25, 0.03846f),
                Actions.moveTo(570, -25, 0.05f),
                Actions.moveTo(580, -25, 0.16666f),
                Actions.run(new HideSidePanelRunnable(this))
        );
        sidePanel.addAction(result);
        return result;
    }
    
    // 显示面板
    SequenceAction showSidePanel() {
        // Starts off the right edge (x 930 on an 800-wide stage), slides to 300 in 0.5 s, then
        // settles at 260. A running hide is cleared so it cannot hide the panel once open.
        sidePanelOpen = true;
        sidePanel.clearActions();
        sidePanel.setVisible(sidePanelOpen);
        // The start x depends on the base stage's width, not on controlStage, which holds the
        // panel.
        sidePanel.setPosition(80 + (getStage().getWidth() + 50), -25);

        SequenceAction result = Actions.sequence(
                Actions.moveTo(300, -25, 0.5f),
                Actions.moveTo(290, -25, 0.01515f),
                Actions.moveTo(280, -25, 0.02173f),
                Actions.moveTo(270, -25, 0.03846f),
                Actions.moveTo(265, -25, 0.05f),
                Actions.moveTo(260, -25, 0.16666f),
                Actions.run(new ShowSidePanelRunnable(this))
        );
        sidePanel.addAction(result);
        return result;
    }
    
    /**
     * Scratch fields that every button block overwrites: the width of the button region, and the
     * label text, icon and measured widths of the button being built.
     */
    float tableWidth;
    String buttonText;
    TextureRegion buttonBackground;
    float textWidth;
    float iconWidth;
    
    void buildSidePanel() {
        tableWidth = Assets.buttonRegion.getRegionWidth();
        sidePanel = WidgetFactory.createTable(true, Assets.tableBackground());
        sidePanel.setVisible(false);
        controlStage.addActor(sidePanel);

        // showSidePanel and hideSidePanel are called here for the sequences they return. Each call
        // sets the flag and clears and re-adds actions on sidePanel, so sidePanelOpen ends false
        // before this combined sequence is queued.
        sidePanel.addAction(Actions.sequence(showSidePanel(), hideSidePanel(), Actions.run(new SidePanelOpenedRunnable(this))));

        // Up
        sidePanel.row();
        Group topButtonGroup = new Group();
        buttonText = getGame().strings.get("上");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton topButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        topButton.setWidth(137);
        topButton.setLabel(Assets.font, buttonText, true);
        // The label starts 20 pixels left of the icon's width measured back from the right edge.
        // With width 137 and a 32-pixel icon it sits at x 85.
        topButton.setLabelPosition(topButton.getWidth() - iconWidth - 20, 45);
        topButton.addListener(new TopButtonClick(this));
        topButtonGroup.addActor(topButton);

        // Down
        buttonText = getGame().strings.get("下");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton downButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        downButton.setWidth(140);
        // Evaluates to the button's own width, 140. The first button spans 0 to 137, leaving a
        // 3-pixel gap, and this one ends at 280, the cell width.
        downButton.setX(downButton.getWidth() + 6 - 6);
        downButton.setLabel(Assets.font, buttonText, true);
        downButton.setLabelPosition(downButton.getWidth() - iconWidth - 20, 45);
        downButton.addListener(new BottomButtonClick(this));
        topButtonGroup.addActor(downButton);
        // Each panel row is a fixed 280x70 cell with 5 pixels of padding, matching the two-button
        // group width.
        sidePanel.add(topButtonGroup).size(280, 70).expand().pad(5);
        
        // Left Right
        sidePanel.row();
        Group midButtonGroup = new Group();
        buttonText = getGame().strings.get("左");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton leftButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        leftButton.setWidth(137);
        leftButton.setLabel(Assets.font, buttonText, true);
        leftButton.setLabelPosition(leftButton.getWidth() - iconWidth - 20, 45);
        leftButton.addListener(new LeftButtonClick(this));
        midButtonGroup.addActor(leftButton);

        // Right
        buttonText = getGame().strings.get("右");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton rightButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        rightButton.setWidth(140);
        rightButton.setX(rightButton.getWidth() + 6 - 6);
        rightButton.setLabel(Assets.font, buttonText, true);
        rightButton.setLabelPosition(rightButton.getWidth() - iconWidth - 20, 45);
        rightButton.addListener(new RightButtonClick(this));
        midButtonGroup.addActor(rightButton);
        sidePanel.add(midButtonGroup).size(280, 70).expand().pad(5);
        sidePanel.row();
    }

    // - 弹出菜单
    void toggleMenuOnTouch() {
        // Same edge-triggered polling as the side panel, tested against the top-left square.
        if (Gdx.input.justTouched() && topLeftArea.contains(Gdx.input.getX(), Gdx.input.getY())) {
            Gdx.app.log(null, SheetMusic.logPrefix + ";;;Gdx.input.getX()=" + Gdx.input.getX() + ";;; Gdx.input.getY()=" + Gdx.input.getY() + ";;:");
            // The flag flips at the moment of the tap, not when the 4-second elastic slide
            // finishes, so a second tap mid-slide sends the menu back.
            if (!menuOpen) {
                menuGroup.addAction(Actions.sequence(
                    Actions.moveTo(0, 0, 4, Interpolation.elasticOut),
                    Actions.run(new MenuOpenRunnable(this))
                ));
                menuOpen = true;
            } else {
            	// 移出界外
                menuGroup.addAction(Actions.sequence(
                        Actions.moveTo(0, -320 - buttonWidth, 4, Interpolation.elasticOut),
                        Actions.run(new MenuCloseRunnable(this))
                ));
                menuOpen = false;
            }
        }
    }
    
    /**
     * Lays out one button per channel, alternating sides of baseX: even indices go left and odd
     * indices go right. With defaults (baseX 400, width 64, gap 20, 3 columns), i=0 lands at x
     * 316, i=1 at 420, i=2 at 232 and i=3 at 504. Every six buttons start a new row 84 pixels
     * lower: y 160, then 76.
     */
    void createNoteButtons() {
        buttonsByKey = new HashMap();

        menuGroup = new Group();
        menuGroup.setPosition(0, -320 - buttonWidth);
        overlayStage.addActor(menuGroup);
        // The menu counts as open from the start, so the first top-left tap closes it.
        menuOpen = true;
        
        // 从外滑入
        menuGroup.addAction(Actions.moveTo(0, 0, 4, Interpolation.elasticOut));

        ArrayList<Entry<Integer, Integer>> channels = sheetMusic.sortedCounts;
        // The font is assigned on the shared Assets.textButtonStyle object itself, so every button
        // using that style draws with Assets.font.
        TextButtonStyle buttonStyle = Assets.textButtonStyle;
        buttonStyle.font = Assets.font;
        
        LabelStyle labelStyle4Message = new LabelStyle();
        labelStyle4Message.font = Assets.font;
        labelStyle4Message.fontColor = Color.RED;
        infoLabel = new Label("", labelStyle4Message);
        infoLabel.setFontScale(1.2f);
        menuGroup.addActor(infoLabel);
        // An 80-pixel-wide box at x 360 is centred on baseX 400, the gap between the left and
        // right button columns.
        infoLabel.setBounds(360, 250, 80, 20);
        infoLabel.setAlignment(Align.center);
        
        int rightBorder = 0;
        int leftBorder = 0;

        for (int i=0;i<channels.size();i++){
        	Entry entry = channels.get(i);
        	    	
        	float posX = 0;
            if ((i + 1) % 2 != 0) {
                // When one side already holds columns buttons, its counter wraps to 0 and the next
                // button starts that side of a new row.
                if (leftBorder >= columns) leftBorder = 0;
                posX = baseX - (buttonWidth + buttonGapX) * (leftBorder + 1);
                leftBorder++;
            } else {
                if (rightBorder >= columns) rightBorder = 0;
                posX = baseX + buttonWidth * rightBorder + buttonGapX * (rightBorder + 1);
                rightBorder++;
            }
            TextButton button = new TextButton(entry.getKey() + "", buttonStyle);
            button.setPosition(posX,  
            		480 - (baseY + (buttonGapY + buttonHeight) * (i / (columns * 2))));
            button.setSize(buttonWidth, buttonHeight);
            menuGroup.addActor(button);
            buttonsByKey.put((Integer) entry.getKey(), button);
            button.addListener(new NoteButtonClick(this, button));
        }
        // 定位
        if (menuGroup.getChildren().size > 2){
        	Actor firstChild = menuGroup.getChildren().get(1);
        	if (firstChild!=null)
	        	infoLabel.setY(firstChild.getHeight() + firstChild.getY() + 50);
        }
    }
    
    /**
     * Builds one texture showing the decimal digits of the number, using the "digitN" region for
     * each character. Glyphs are placed one glyph width apart. The canvas width is the next power
     * of two of glyph width times digit count: 64 * 3 = 192 becomes 256.
     */
    private Texture renderDigits(int digit){
        Pixmap digitsPixmap = null;
    	Gdx.app.log(null, "t------------digit="+digit);
        String digitStr = new String("" + digit);
        int digitStrLenght = digitStr.length();
        for (int i=0; i<digitStrLenght; i++){
            Pixmap digitPixmap = digitAtlas.pixmapForRegion("digit"+digitStr.charAt(i));
            if (digitsPixmap==null) {
                // The canvas size comes from the first glyph only, so later glyphs are placed as
                // if they had the same width.
                int width = MathUtils.nextPowerOfTwo(digitPixmap.getWidth()*digitStrLenght);
                int height = MathUtils.nextPowerOfTwo(digitPixmap.getHeight());
                digitsPixmap = new Pixmap(width, height, digitPixmap.getFormat());
            }
            digitsPixmap.drawPixmap(digitPixmap, i*digitPixmap.getWidth(), 0);
            // Each per-glyph pixmap is disposed once copied. The combined pixmap is disposed after
            // its pixels are uploaded to the texture.
            digitPixmap.dispose();
        }
        Texture texture = new Texture(digitsPixmap);
        digitsPixmap.dispose();
        return texture;
    }
    
    /**
     * Renders one number texture per channel in sortedCounts, skipping channels already rendered,
     * into a fresh map. digitsReady is false while this runs, so render keeps the splash screen
     * up.
     */
    void buildDigitTextures(){

    	digitsReady = false;
    	digitTextures = new HashMap();
    	ArrayList<Entry<Integer, Integer>> channels = sheetMusic.sortedCounts;
        for (int i=0;i<channels.size();i++){
            Entry entry = channels.get(i);
            int digit = (Integer)entry.getKey();
            Texture texture = (Texture)digitTextures.get(digit);
            if (texture==null) {
            	texture = renderDigits(digit);
            	digitTextures.put(digit, texture);
            }
        }
        digitsReady = true;
    }
    
    /**
     * Pops the channel number over the tapped button, rendering its texture on first use if the
     * channel had none yet. The image is centred on the button in stage coordinates by adding the
     * parent group's offset: a 256-pixel image over a 64-pixel button starts 96 pixels to its
     * left.
     */
    private void playHitEffect(final Button button, int channel) {

        // Returns without an effect if the texture map has not been created.
        if (digitTextures==null)
        	return;
    	
    	Texture digitTexture = (Texture) digitTextures.get(channel);
        if (digitTexture==null) {
        	digitTexture = renderDigits(channel);
        	digitTextures.put(channel, digitTexture);
        }
        // 显示通道名称
        final Image img = new Image(digitTexture);
        
        img.setTouchable(Touchable.disabled);
        
        img.setPosition(
                button.getParent().getX() + button.getX() - (img.getWidth() - button.getWidth()) / 2,
                button.getParent().getY() + button.getY() - (img.getHeight() - button.getHeight()) / 2
        );
        // Origin at the centre makes the scale actions grow and shrink the image around the
        // button's centre.
        img.setOrigin(img.getWidth()/2, img.getHeight()/2);

        overlayStage.addActor(img);

        // The image grows to 1.5x in 0.1 s, shrinks to nothing in 0.5 s, and is then removed from
        // the stage before the runnable runs.
        img.addAction(Actions.parallel(
                Actions.sequence(
                        Actions.scaleTo(1.5f, 1.5f, 0.1f),
                        Actions.scaleTo(0f, 0f, 0.5f),
                        Actions.removeActor(),
                        Actions.run(new RemoveEffectRunnable(this, img))
                )
        ));
    }

    /**
     * Always shows the hit effect. A tap scores only when the channel has a loaded sound and the
     * due symbol is a NoteGroup containing that channel; it then pops "+1" and plays the sound. A
     * channel without a loaded sound never scores. Without a match, the sound still plays when
     * soundEnabled is set.
     */
    final void playNoteSound(Button button, int channel) {
        boolean correct = false;

        playHitEffect(button, channel);

        Sound sound = (Sound) soundEffects.get(channel);

        if (currentState!=null && sound!=null) {
        	if (currentState instanceof NoteGroup) {
	            NoteHit[] noteHits = ((NoteGroup)currentState).getNoteHits();
	            for (int i=0;i<noteHits.length;i++){
	            	// break stops at the first hit on this channel, so one tap scores at most once
	            	// even if the group lists the channel twice.
	            	if (noteHits[i].channel==channel){
	            		showScorePopup(button);
	            		correct = true;
	            		sound.play(volume);
	            		break;
	            	}
	            }
	        }
        	
        	if (!correct && soundEnabled)
        		sound.play(volume);
        }
       
    }

    /**
     * A "+1" label starts at the button's centre and flies to scoreLabel's position over 1 s.
     * ScoreMoveRunnable runs on arrival, then the label is removed.
     */
    void showScorePopup(Button button) {
        Label label = new Label("+1", Assets.scoreStyle);

        label.setPosition(
                button.getParent().getX() + button.getX() + button.getWidth() / 2,
                button.getParent().getY() + button.getY() + button.getHeight() / 2
        );

        overlayStage.addActor(label);

        label.addAction(Actions.sequence(
                Actions.moveTo(scoreLabel.getX(), scoreLabel.getY(), 1f),
                Actions.run(new ScoreMoveRunnable(this)),
                Actions.removeActor(),
                Actions.run(new RemoveEffectRunnable(this, label))
        ));
    }
    
    // - 播放控制面板
    void hidePlaybackControls() {
        controlsVisible = false;
        playControls.clearActions();
        settingsControls.clearActions();

        playControls.addAction(Actions.sequence(
                Actions.moveTo(-540, -15, 0.5f),
                Actions.moveTo(-545, -15, 0.01515f),
                Actions.moveTo(-550, -15, 0.02173f),
                Actions.moveTo(-560, -15, 0.03846f),
                Actions.moveTo(-570, -15, 0.05f),
                Actions.moveTo(-580, -15, 0.16666f),
                Actions.run(new ControlsHideRunnable(this))
        ));
        settingsControls.addAction(Actions.sequence(
                Actions.moveTo(540, -5, 0.5f),
                Actions.moveTo(545, -5, 0.01515f),
                Actions.moveTo(550, -5, 0.02173f),
                Actions.moveTo(560, -5, 0.03846f),
                Actions.moveTo(570, -5, 0.05f),
                Actions.moveTo(580, -5, 0.16666f)
        ));
    }

    /**
     * Both tables are made visible and placed off-screen, at x -930 and 930 for an 800-wide stage.
     * They then slide in and settle at -260 and 260.
     */
    void showPlaybackControls() {
        controlsVisible = true;
        playControls.setVisible(controlsVisible);
        settingsControls.setVisible(controlsVisible);

        playControls.setPosition(-80 + (-controlStage.getWidth() - 50), -15);
        playControls.addAction(Actions.sequence(
                Actions.moveTo(-300, -15, 0.5f),
                Actions.moveTo(-290, -15, 0.01515f),
                Actions.moveTo(-280, -15, 0.02173f),
                Actions.moveTo(-270, -15, 0.03846f),
                Actions.moveTo(-265, -15, 0.05f),
                Actions.moveTo(-260, -15, 0.16666f),
                Actions.run(new ControlsShowRunnable(this))
        ));

        settingsControls.setPosition(80 + (getStage().getWidth() + 50), -5);
        settingsControls.addAction(Actions.sequence(
                Actions.moveTo(300, -5, 0.5f),
                Actions.moveTo(290, -5, 0.01515f),
                Actions.moveTo(280, -5, 0.02173f),
                Actions.moveTo(270, -5, 0.03846f),
                Actions.moveTo(265, -5, 0.05f),
                Actions.moveTo(260, -5, 0.16666f)
        ));
    }

    void toggleControlsOnTouch () {
        // Tested against the bottom-left square, so this toggle, the side panel and the menu each
        // use a different corner.
        if (Gdx.input.justTouched() && toggleArea.contains(Gdx.input.getX(), Gdx.input.getY())) {
            Gdx.app.log(null, SheetMusic.logPrefix + ";;;Gdx.input.getX()=" + Gdx.input.getX() + ";;; Gdx.input.getY()=" + Gdx.input.getY() + ";;:");
            if (!controlsVisible)
                showPlaybackControls();
            else
                hidePlaybackControls();
        }
    }
    
    /**
     * Builds the left playback table (back, play, pause, stop, forward, plus a position slider)
     * and the right settings table. showPlaybackControls runs before the rows are filled, so both
     * tables start visible and slide in as the screen opens.
     */
    void buildPlaybackButtons() {
    	
        tableWidth = Assets.buttonRegion.getRegionWidth();

        playControls = WidgetFactory.createTable(true, Assets.tableBackground());
        settingsControls = WidgetFactory.createTable(true, Assets.tableBackground());

        showPlaybackControls();

        // 第一行
        playControls.row();
        controlStage.addActor(playControls);
        buttonText = getGame().strings.get("后退");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton backButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        backButton.setLabel(Assets.font, buttonText, true);
        // Label x = tableWidth/2 - textWidth/2 + iconWidth/2. With a 280 table, 40-pixel text and
        // a 32-pixel icon that is 140 - 20 + 16 = 136.
        backButton.setLabelPosition((tableWidth / 2 - textWidth / 2) + (iconWidth / 2), 45);
        backButton.addListener(new BackButtonClick(this));
        playControls.add(backButton).size(280, 70).expand().pad(5);

        // 第二行
        playControls.row();
        buttonText = getGame().strings.get("播放");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton playButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        playButton.setLabel(Assets.font, buttonText, true);
        playButton.setLabelPosition((tableWidth / 2 - textWidth / 2) + (iconWidth / 2), 45);
        playButton.addListener(new PlayButtonClick(this));
        playControls.add(playButton).size(280, 70).expand().pad(5);

        // 第三行
        playControls.row();
        buttonText = getGame().strings.get("暂停");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton pauseButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        pauseButton.setLabel(Assets.font, buttonText, true);
        pauseButton.setLabelPosition((tableWidth / 2 - textWidth / 2) + (iconWidth / 2), 45);
        pauseButton.addListener(new PauseButtonClick(this));
        playControls.add(pauseButton).size(280, 70).expand().pad(5);

        // 第四行
        playControls.row();

        buttonText = getGame().strings.get("停止");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton stopButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        stopButton.setLabel(Assets.font, buttonText, true);
        stopButton.setLabelPosition((tableWidth / 2 - textWidth / 2) + (iconWidth / 2), 45);
        stopButton.addListener(new StopButtonClick(this));
        playControls.add(stopButton).size(280, 70).expand().pad(5);

        // 第五行
        playControls.row();

        buttonText = getGame().strings.get("前进");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton forwardButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        forwardButton.setLabel(Assets.font, buttonText, true);
        forwardButton.setLabelPosition((tableWidth / 2 - textWidth / 2) + (iconWidth / 2), 45);
        forwardButton.addListener(new ForwardButtonClick(this));
        playControls.add(forwardButton).size(280, 70).expand().pad(5);

        playControls.row();

        // 第六行
        Slider slider = new Slider(0, 100, 1, false, skin);
        slider.setValue(100);
        playControls.add(slider).size(280, 70).expand().pad(5);
        sheetView.setSlider(slider);

        // 设置面板
        settingsControls.row();
        controlStage.addActor(settingsControls);
        buttonText = getGame().strings.get("回到主菜单");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton menuReturnButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        menuReturnButton.setLabel(Assets.font, buttonText, true);
        menuReturnButton.setLabelPosition((tableWidth / 2 - textWidth / 2) + (iconWidth / 2), 45);
        menuReturnButton.addListener(new MenuReturnClick(this));
        settingsControls.add(menuReturnButton).size(280, 70).expand().pad(5);

        settingsControls.row();
        Group staffSpacingGroup = new Group();
        buttonText = getGame().strings.get("上++");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton staffSpacingUpButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        // Each half is half the menu return button's width less 3, and the second starts 6 pixels
        // past the first's width. The pair spans exactly that width: 280 gives halves of 137 at x 0
        // and 143.
        staffSpacingUpButton.setWidth(menuReturnButton.getWidth() / 2 - 3);
        staffSpacingUpButton.setLabel(Assets.font, buttonText, true);
        staffSpacingUpButton.setLabelPosition(staffSpacingUpButton.getWidth() - iconWidth - 20, 45);
        staffSpacingUpButton.addListener(new SpeedUpClick(this));
        staffSpacingGroup.addActor(staffSpacingUpButton);

        buttonText = getGame().strings.get("下--");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton staffSpacingDownButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        staffSpacingDownButton.setWidth(staffSpacingUpButton.getWidth());
        staffSpacingDownButton.setX(staffSpacingDownButton.getWidth() + 6);
        staffSpacingDownButton.setLabel(Assets.font, buttonText, true);
        staffSpacingDownButton.setLabelPosition(staffSpacingDownButton.getWidth() - iconWidth - 20, 45);
        staffSpacingDownButton.addListener(new SpeedDownClick(this));
        staffSpacingGroup.addActor(staffSpacingDownButton);
        settingsControls.add(staffSpacingGroup).size(280, 70).expand().pad(5);

        // 第二行设置面板
        settingsControls.row();
        Group leftAreaGroup = new Group();
        buttonText = getGame().strings.get("左--");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton leftAreaDownButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        leftAreaDownButton.setWidth(menuReturnButton.getWidth() / 2 - 3);
        leftAreaDownButton.setLabel(Assets.font, buttonText, true);
        leftAreaDownButton.setLabelPosition(leftAreaDownButton.getWidth() - iconWidth - 20, 45);
        leftAreaDownButton.addListener(new LeftSpeedDownClick(this));
        leftAreaGroup.addActor(leftAreaDownButton);

        buttonText = getGame().strings.get("左++");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton leftAreaUpButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        leftAreaUpButton.setWidth(leftAreaDownButton.getWidth());
        leftAreaUpButton.setX(leftAreaUpButton.getWidth() + 6);
        leftAreaUpButton.setLabel(Assets.font, buttonText, true);
        leftAreaUpButton.setLabelPosition(leftAreaUpButton.getWidth() - iconWidth - 20, 45);
        leftAreaUpButton.addListener(new LeftSpeedUpClick(this));
        leftAreaGroup.addActor(leftAreaUpButton);
        settingsControls.add(leftAreaGroup).size(280, 70).expand().pad(5);
        
        // 第三行设置面板
        settingsControls.row();
        Group rightAreaGroup = new Group();
        buttonText = getGame().strings.get("右--");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton rightAreaDownButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        rightAreaDownButton.setWidth(menuReturnButton.getWidth() / 2 - 3);
        rightAreaDownButton.setLabel(Assets.font, buttonText, true);
        rightAreaDownButton.setLabelPosition(rightAreaDownButton.getWidth() - iconWidth - 20, 45);
        // The right-area pair uses DecrementStepTap and IncrementStepTap, while the pairs above
        // use Speed listeners.
        rightAreaDownButton.addListener(new DecrementStepTap(this));
        rightAreaGroup.addActor(rightAreaDownButton);

        buttonText = getGame().strings.get("右++");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton rightAreaUpButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        rightAreaUpButton.setWidth(rightAreaDownButton.getWidth());
        rightAreaUpButton.setX(rightAreaUpButton.getWidth() + 6);
        rightAreaUpButton.setLabel(Assets.font, buttonText, true);
        rightAreaUpButton.setLabelPosition(rightAreaUpButton.getWidth() - iconWidth - 20, 45);
        rightAreaUpButton.addListener(new IncrementStepTap(this));
        rightAreaGroup.addActor(rightAreaUpButton);
        settingsControls.add(rightAreaGroup).size(280, 70).expand().pad(5);

        // 第四行设置面板
        settingsControls.row();
        buttonText = getGame().strings.get("进入选择界面");
        buttonBackground = Assets.iconRegion;
        textWidth = new GlyphLayout(Assets.font, buttonText).width;
        iconWidth = buttonBackground.getRegionWidth();
        IconButton fileBrowserButton = WidgetFactory.createIconButton(Assets.buttonRegion, Assets.buttonRegion, buttonBackground, 12, 10);
        fileBrowserButton.setLabel(Assets.font, buttonText, true);
        fileBrowserButton.setLabelPosition((tableWidth / 2 - textWidth / 2) + (iconWidth / 2), 45);
        fileBrowserButton.addListener(new OpenFileBrowserTap(this));
        settingsControls.add(fileBrowserButton).size(280, 70).expand().pad(5);
    }
    
	@Override
	public void resume() {
		// The sheet view is invalidated so it redraws. The digit textures are rebuilt only if they
		// had been built before; during loading, render builds them itself.
		super.resume();
		sheetView.invalidate();
		if (digitsReady)
			buildDigitTextures();
	}

	@Override
	public void pause() {
		super.pause();
		// Null when initialize stopped on a bad MIDI file. Playback is paused before the view is
		// suspended.
		if (sheetView!=null){
			sheetView.pausePlayback();
			sheetView.suspend();
		}
	}
	
	// 退出保存成绩
    void saveScore() {
    	// Nothing is stored for the bundled test file.
    	if (!recordScore)
    		return;
    	
    	Date now = new Date();
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	// 读取成绩
    	int score = 0;
    	// A score label that is null or does not hold an integer leaves the score at 0 instead of
    	// aborting the save.
    	try{
	    	if (scoreLabel != null){
	    		score = Integer.parseInt(scoreLabel.getText().toString());
	    	}
    	}catch (Exception e){
    	}
    	// 构造成绩记录
        ScoreEntry scoreRecord = new ScoreEntry(-1, fileName, sdf.format(now), score);
        scoreDatabase.insertScore(scoreRecord, "drumkit_score");
        Gdx.app.log(null, SheetMusic.logPrefix + ";;进行数据添加操作---_score=" + scoreRecord);
    }
    
    @Override
	public void render(float delta) {
		super.render(delta);
		// initialize stopped on a bad file and the app is exiting: there is nothing to draw.
		if (sheetView == null)
			return;

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // isKeyPressed reports the key as long as it is held. exitRequested is handled in the same
        // frame, so the screen is switched right away.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)){
	    	exitRequested = true;
	    	saveScore();
        }

	    if (exitRequested){
	    	// The flag is cleared before the switch, so the shutdown and screen change run once
	    	// per request.
	    	exitRequested = false;
	    	if (sheetView!=null)
	    		sheetView.shutdown();
	    	getGame().setCurrentScreen(new MenuScreen(getGame(), "CoolMainMenu"));
	    }

        // Splash phase: draws the background and a progress bar, and advances asset loading by one
        // step per frame.
        if (loading || !digitsReady) {
        	
            loadProgress = assetManager.getProgress();
            
            // 背景
            camera.update();
			batch.setProjectionMatrix(camera.combined);
			batch.enableBlending();
			batch.begin();
			batch.draw(splashRegion, 0, 0, 800f, 480);
			
			// getColor returns the batch's own colour object. It is tinted green for the bar, and
			// the saved channels are written back so later draws are not green.
			color = batch.getColor();
			
			savedA = color.a;
			savedR = color.r;
			savedG = color.g;
			savedB = color.b;
			
			color.r = 0;
			color.g = 1;
			color.b = 0;
			color.a = 1;
			batch.setColor(color);
			
			// The bar starts at (207, 146) and grows up to 392 pixels wide: at 50% progress it is
			// 196 pixels.
			batch.draw(progressRegion, 207, 146, 392 * loadProgress, 20);
			
			color.r = savedR;
			color.g = savedG;
			color.b = savedB;
			color.a = savedA;
			batch.setColor(color);
			batch.end();
			
            // update returns true once every queued asset is loaded. With no sound files queued
            // this happens on the first frame.
            if (assetManager.update()) {
            	
				// Each sound is fetched with the same path and existence test used when it was
				// queued in setupSheet.
				ArrayList<Entry<Integer, Integer>> sortedChannels = sheetMusic.sortedCounts;
		        for (int i=0;i<sortedChannels.size();i++){
		        	int key = sortedChannels.get(i).getKey();
		        	String effectsPath = AppConfig.storagePath + "/data/drumkigogg/" + key + ".ogg";
		        	// 不存在则不加载
		        	if (new File(Gdx.files.getExternalStoragePath() + effectsPath).exists()){
			            soundEffects.put(key, assetManager.get(effectsPath, Sound.class));
		        	}
		        }
				
				// Digit textures are built only after loading finishes, then loading is cleared.
				// From the next frame render takes the play branch.
				buildDigitTextures();
                loading = false;
            }
        } else {
        	
    		fpsLogger.log();

			fpsUpdater.update();
            
            // Touch toggles are polled before anything is drawn, so a tap starts its slide in this
            // frame's act.
            toggleControlsOnTouch();
            toggleSidePanelOnTouch();
            toggleMenuOnTouch();

            // The sheet is drawn first. The hud, overlay and control stages follow, so the
            // controls are drawn on top.
            sheetMusic.render();

            hudStage.getCamera().update();
            hudStage.getBatch().setProjectionMatrix(hudStage.getCamera().combined);
            hudStage.act(Gdx.graphics.getDeltaTime());
            hudStage.draw();

            overlayStage.getCamera().update();
            overlayStage.getBatch().setProjectionMatrix(overlayStage.getCamera().combined);
            overlayStage.act(Gdx.graphics.getDeltaTime());
            overlayStage.draw();
            
            controlStage.getCamera().update();
            controlStage.getBatch().setProjectionMatrix(controlStage.getCamera().combined);
            controlStage.act(Gdx.graphics.getDeltaTime());
            controlStage.draw();
        }
    }

    @Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

    @Override
	public void show() {
		super.show();
		Gdx.app.log(null, SheetMusic.logPrefix + ";;;" + "show()");
	}

    @Override
	public void hide() {
		super.hide();
		// Playback stops advancing while another screen is shown. The null check covers an
		// initialize that stopped early.
		if (sheetView!=null)
			sheetView.pausePlayback();
		Gdx.app.log(null, SheetMusic.logPrefix + ";;;" + "hide()");
	}

    @Override
	public void dispose() {
		super.dispose();		
		// Shuts down the sheet view and frees the stages, batch, textures, atlases, skin and digit
		// textures. The skin is static, so it is disposed along with this screen.
		hudStage.dispose();
		sheetView.shutdown();
		controlStage.dispose();
		overlayStage.dispose();
		batch.dispose();
		splashTexture.dispose();
		atlas.dispose();
		skin.dispose();
		digitAtlas.dispose();
		for (Object texture : digitTextures.values())
			((Texture) texture).dispose();
		// Unloads the drum sounds too.
		assetManager.dispose();
	}

	@Override
	public void rewind() {
		// The playback methods below forward to sheetView, so the control buttons and any other
		// PlaybackControl caller act on the same view.
		sheetView.rewind();
	}

	@Override
	public void startPlayback() {
		sheetView.startPlayback();
	}

	@Override
	public void stopPlayback() {
		sheetView.stopPlayback();
	}

	@Override
	public void fastForward() {
		sheetView.fastForward();
	}

	@Override
	public void pausePlayback() {
		sheetView.pausePlayback();
	}

	@Override
	public void decreaseVerticalOffset() {
        // Unlike playback, the vertical offset lives in sheetMusic.
        sheetMusic.decreaseVerticalOffset();
	}

	@Override
	public void increaseVerticalOffset() {
        sheetMusic.increaseVerticalOffset();
	}
	
    @Override
    public void onValueChanged(boolean expanded) {
        // Ignored until buildPlaybackButtons has created the tables. Calls that come earlier do
        // nothing.
        if (playControls != null) {
        	if (expanded)
        		showPlaybackControls();
        	else 
        		hidePlaybackControls();
        }
    }
}
