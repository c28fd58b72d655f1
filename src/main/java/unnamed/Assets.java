package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * The fonts, skins, regions and styles the screens share. The intro queues them on the game's
 * asset manager and takes them out once it has loaded them.
 */
public class Assets {
	public static BitmapFont font, titleFont, bodyFont;
	public static Skin skin;
	static Skin iconSkin;
	static TextureAtlas atlas;
	static FreeTypeFontGenerator generator;
	public static TextureRegion buttonBackground, buttonRegion, buttonDown, iconRegion, rowRegion, panelBackground;
	public static TextureRegion lidleft, lidright, backIcon, exitIcon;
	public static TextureRegion startIcon, scoreIcon, helpIcon, aboutIcon, musicIcon, contactIcon, settingsIcon;
	public static TextButtonStyle textButtonStyle;
	public static LabelStyle scoreStyle;

	static void load(AssetManager manager) {
		manager.load("data/ui.atlas", TextureAtlas.class);
		manager.load("data/skin/uiskin.json", Skin.class);
	}

	static void finishLoading(AssetManager manager) {
		atlas = manager.get("data/ui.atlas", TextureAtlas.class);
		skin = manager.get("data/skin/uiskin.json", Skin.class);
		iconSkin = new Skin(atlas);
		buttonBackground = buttonRegion = atlas.findRegion("button");
		buttonDown = atlas.findRegion("button-down");
		iconRegion = atlas.findRegion("icon");
		rowRegion = atlas.findRegion("row");
		panelBackground = atlas.findRegion("panel");
		lidleft = atlas.findRegion("lidleft");
		lidright = atlas.findRegion("lidright");
		backIcon = atlas.findRegion("back");
		exitIcon = atlas.findRegion("exit");
		startIcon = atlas.findRegion("start");
		scoreIcon = atlas.findRegion("score");
		helpIcon = atlas.findRegion("help");
		aboutIcon = atlas.findRegion("about");
		musicIcon = atlas.findRegion("music");
		contactIcon = atlas.findRegion("contact");
		settingsIcon = atlas.findRegion("settings");

		// Glyphs are made as the text first needs them, so every character the screens show reads.
		generator = new FreeTypeFontGenerator(Gdx.files.internal("data/fonts/wqy-microhei.ttc"));
		font = createFont(24, Color.WHITE);
		// Titles stand on the screens' white background, so their glyphs are dark.
		titleFont = createFont(30, Color.DARK_GRAY);
		bodyFont = createFont(18, Color.WHITE);

		// Plain text buttons size to their text, not to the 280-wide button picture.
		TextureRegionDrawable up = new TextureRegionDrawable(buttonRegion);
		TextureRegionDrawable down = new TextureRegionDrawable(buttonDown);
		up.setMinSize(60, 40);
		down.setMinSize(60, 40);
		textButtonStyle = new TextButtonStyle(up, down, null, font);
		textButtonStyle.fontColor = Color.WHITE;
		scoreStyle = new LabelStyle(titleFont, Color.YELLOW);
	}

	static BitmapFont createFont(int size, Color color) {
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = size;
		parameter.color = color;
		parameter.incremental = true;
		return generator.generateFont(parameter);
	}

	public static Skin getSkin() {
		return skin;
	}

	public static Skin getIconSkin() {
		return iconSkin;
	}

	/** The see-through panel behind the screens' button tables. */
	public static Drawable tableBackground() {
		return new TextureRegionDrawable(atlas.findRegion("table"));
	}
}
