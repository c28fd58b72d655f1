/*
 * Shows a paged, zoomable help atlas over a splash image. The constructor queues the atlas, adds a
 * stage image with pan and double-tap zoom listeners plus five buttons, and starts the hint
 * animation. While assetManager.update loads the atlas, render draws a green progress bar over the
 * splash. When loading finishes, the atlas regions become the pages and the first one is shown.
 * Button listeners call back into previousPage, nextPage and zoomStep, and exitRequested or the
 * back key returns to the menu screen.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

public class HelpScreen extends BaseScreen implements AssetErrorListener
{
	float 					loadProgress;
	Color					savedColor;
	float					savedRed;
	float					savedGreen;
	float					savedBlue;
	float					savedAlpha;
	TextureAtlas 			atlas;
	/**
	 * True until assetManager.update reports the atlas loaded; the progress bar is drawn only
	 * while it is set.
	 */
	boolean					loading 			= true;
	Image 					pageImage 			= null;
	
	/**
	 * Index into regions of the page shown; previousPage and nextPage wrap it at both ends.
	 */
	int						pageIndex			= 0;
	
	/**
	 * Scale added per zoom button press; a double tap adds twice this, e.g. 1.0 becomes 1.4.
	 */
	float					zoomStep			= 0.2f;
	
	/**
	 * Null until loadAtlas runs, so page turning does nothing before loading finishes.
	 */
	Array					regions 			= null;
	
	boolean					hintShown			= false;
	
	float					offsetX				= 0;
	float					offsetY				= 0;
	
	Label	 				hintLabel 			= null;
	
	boolean					hintActive			= false;
	
	public AssetManager 	assetManager 			= new AssetManager();
	/**
	 * Set by ExitListener or the back key; render acts on it only on a frame where back is not
	 * held.
	 */
	boolean					exitRequested;
	Texture 				texture;
	OrthographicCamera 		camera;
	SpriteBatch 			batch;
	TextureRegion 			fullRegion;
	TextureRegion 			progressRegion;
	
	public HelpScreen(GameApp2 game, String name)
	{
		super(game, name);
		
		assetManager.setErrorListener(this);
		// Only queues the atlas; assetManager.update in render loads it frame by frame.
		loadAssets();
		
		exitRequested = false;
		
		texture = new Texture(Gdx.files.internal("data/splash.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// setup the camera
		camera = new OrthographicCamera(800, 480);
		// Centres the 800x480 view so world units match pixels counted from the bottom-left
		// corner.
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		
		batch = new SpriteBatch();
		fullRegion = new TextureRegion(texture, 0, 0, 800, 480);
		progressRegion = new TextureRegion(texture, 0, 600, 1, 1);
		
		pageImage = new Image();
		// Scaling pivots on the centre of the 800x480 view until a double tap moves the origin.
		pageImage.setOrigin(400, 240);
		pageImage.setFillParent(true);
		getStage().addActor(pageImage);
		
		ZoomTapListener zoomTapListener = new ZoomTapListener(this);
		PanDragListener panDragListener = new PanDragListener(this);
		
		pageImage.addListener(panDragListener);
		pageImage.addListener(zoomTapListener);

		TextButtonStyle buttonStyle = Assets.textButtonStyle;
		// This changes the shared Assets style, so every user of it gets this font.
		buttonStyle.font = Assets.font;

		TextButton zoomButton = new TextButton("放大", buttonStyle);
		zoomButton.addListener(new ZoomInListener(this));

		getStage().addActor(zoomButton);
		zoomButton.setPosition(20, 220 - zoomButton.getHeight());

		TextButton shrinkButton = new TextButton("缩小", buttonStyle);
		shrinkButton.addListener(new ZoomOutListener(this));

		getStage().addActor(shrinkButton);
		shrinkButton.setPosition(20, 260 + shrinkButton.getHeight());
		
		TextButton previousButton = new TextButton("上一页", buttonStyle);
		previousButton.addListener(new PreviousPageListener(this));

		getStage().addActor(previousButton);
		previousButton.setPosition(20, 10);

		TextButton exitButton = new TextButton("返回", buttonStyle);
		exitButton.addListener(new ExitListener(this));

		getStage().addActor(exitButton);
		exitButton.setPosition(420 - exitButton.getWidth(), 10);
		
		TextButton nextButton = new TextButton("下一页", buttonStyle);
		nextButton.addListener(new NextPageListener(this));
		
		nextButton.setPosition(780 - nextButton.getWidth(), 10);

		getStage().addActor(nextButton);
		
		createHintLabel();
		showHint();
	}
	
	void loadAssets()
	{
		assetManager.load("data/help/help_drum.pack", TextureAtlas.class);
	}
	
	private void loadAtlas()
	{
		atlas = assetManager.get("data/help/help_drum.pack", TextureAtlas.class);
		regions = atlas.getRegions();		
	}
	
	/**
	 * Steps back one page, wrapping from 0 to the last index (with 3 regions, 0 becomes 2), and
	 * resets origin, position and scale so pan and zoom don't carry over.
	 */
	void previousPage()
	{
		if (regions != null)
		{
			if (regions.size > 0)
			{
				pageIndex--;
				
				if (pageIndex < 0)
				{
					pageIndex = regions.size - 1;
				}
				
				pageImage.setOrigin(400, 240);
				pageImage.setX(0);
				pageImage.setY(0);
				pageImage.setScale(1.0f);
				pageImage.setDrawable(new TextureRegionDrawable((TextureRegion) regions.get(pageIndex)));
			}
		}
	}
	
	/**
	 * Steps forward one page, wrapping from the last index to 0, with the same reset of origin,
	 * position and scale.
	 */
	void nextPage()
	{
		if (regions != null)
		{
			if (regions.size > 0)
			{
				pageIndex++;
				
				if (pageIndex > (regions.size - 1))
				{
					pageIndex = 0;
				}
				
				pageImage.setOrigin(400, 240);
				pageImage.setScale(1.0f);
				pageImage.setX(0);
				pageImage.setY(0);
				pageImage.setDrawable(new TextureRegionDrawable((TextureRegion) regions.get(pageIndex)));
			}
		}
	}
	
	void createHintLabel()
	{
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = Assets.font;
		labelStyle.fontColor = Color.GREEN;
		
		hintLabel = new Label("可以试试双击哦,可以移动屏幕的图片哦", labelStyle);
		hintLabel.setX((800 / 2) - (hintLabel.getWidth() / 2));
		hintLabel.setY(0);
		hintLabel.setVisible(false);
		
		getStage().addActor(hintLabel);
	}
	
	/**
	 * Slides the hint from the bottom edge to the vertical centre over 5 seconds and starts
	 * HintDelayTask, which calls hideHint about 5 seconds later.
	 */
	public void showHint()
	{
		hintActive = true;
		hintLabel.setY(0);
		hintLabel.clearActions();
		hintLabel.setVisible(true);
		hintLabel.addAction(Actions.moveTo(hintLabel.getX(), (480 / 2) - (hintLabel.getHeight() / 2), 5, Interpolation.elasticOut));
		
		new Thread(new HintDelayTask(this)).start();
	}
	
	/**
	 * Slides the hint below the bottom edge, then HideHintTask hides it once the move ends.
	 */
	void hideHint()
	{
		hintActive = false;
		hintLabel.clearActions();
		hintLabel.addAction(Actions.sequence(Actions.moveTo(hintLabel.getX(), 0 - hintLabel.getHeight(), 5, Interpolation.elasticOut), Actions.run(new HideHintTask(this))));
	}

	@Override
	public void error(AssetDescriptor asset, Throwable throwable)
	{
		Gdx.app.error("AssetManagerTest", "couldn't load asset '" + asset.fileName + "'", (Exception)throwable);		
	}
	
	@Override
	public void render(float delta)
	{
		super.render(delta);
		
		// While back is held only the flag is set and loading pauses; the screen switch happens on
		// the first frame after release.
		if (Gdx.input.isKeyPressed(Keys.BACK))
		{
			exitRequested = true;
		}
		else
		{
			if (exitRequested)
			{
				exitRequested = false;
				getGame().setCurrentScreen(new MenuScreen(getGame(), "CoolMainMenu"));
			}
			
			if (loading)
			{
				loadProgress = assetManager.getProgress();
				
				camera.update();
				batch.setProjectionMatrix(camera.combined);
				batch.enableBlending();

				batch.begin();

				batch.draw(fullRegion, 0, 0, 800, 480);

				// The channels are saved so the batch colour can be put back after the bar is
				// tinted green.
				savedColor = batch.getColor();
			
				savedAlpha = savedColor.a;
				savedRed = savedColor.r;
				savedGreen = savedColor.g;
				savedBlue = savedColor.b;
				
				savedColor.r = 0;
				savedColor.g = 1;
				savedColor.b = 0;
				savedColor.a = 1;
				
				batch.setColor(savedColor);
				// A 1x1 region stretched by progress: at 0.5 the bar is 0.5 * 392 = 196 pixels
				// wide, 392 when done.
				batch.draw(progressRegion, 207, 146, loadProgress * 392, 20);		
				
				savedColor.r = savedRed;
				savedColor.g = savedGreen;
				savedColor.b = savedBlue;
				savedColor.a = savedAlpha;
				
				batch.setColor(savedColor);
				batch.end();
				
				// update loads a slice per call and returns true once everything queued is loaded;
				// only then can the atlas be fetched.
				if (assetManager.update())
				{
					loadAtlas();
					loading = false;
					
					if (regions != null)
					{
						if (regions.size > 0)
						{
							// Shows page 0, which matches the initial pageIndex.
							pageImage.setDrawable(new TextureRegionDrawable((TextureRegion) regions.get(0)));
						}
					}
				}
			}
		}
	}

	@Override
	public void dispose()
	{
		super.dispose();
		texture.dispose();
		batch.dispose();
		// Unloads the help atlas with its textures.
		assetManager.dispose();
	}
}
