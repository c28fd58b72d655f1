/*
 * Keeps the app's options in a libGDX Preferences store and mirrors each one in a field. Each
 * getter reads its key from the store, with a default, into the field and returns it; each setter
 * writes the key, flushes, and updates the field. Every accessor uses the static preferences field
 * directly, so getPreferences must open the store before any of them runs. loadAll does that first
 * and then refreshes every cached field except lastPlaySound. Instance options are reached through
 * the single object from getInstance.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
	/**
	 * Null until getPreferences runs; every getter and setter below dereferences it.
	 */
	public static Preferences preferences;
	static Settings instance;

	public static int displayAreaRight = 15;
	public static int displayAreaLeft = 5;
	public static float clickArea = 64f;
	/**
	 * Starts out holding the key name itself; after getLastPlaySound it holds the stored value, or
	 * null when none was saved.
	 */
	public static String lastPlaySound = "lastPlaySound";
	boolean showDrumKitSound = true;
	int width = 64;
	int height = 64;
	int xMargin = 20;
	int yMargin = 20;
	int rows = 3;
	float volume = 1f;
	boolean playInError = true;
	boolean showPrompt = false;

	private Settings() {

	}

	public boolean isShowDrumKitSound() {
		// The default here is always true, not the current field value, so the field's own
		// starting value is never used as a fallback.
		showDrumKitSound = preferences.getBoolean("isShowDrumKitSound", true);
		return showDrumKitSound;
	}

	public void setShowDrumKitSound(boolean showDrumKitSound) {
		preferences.putBoolean("isShowDrumKitSound", showDrumKitSound);
		// Flushing at once writes the change to storage, so it survives a restart without a
		// separate save step.
		preferences.flush();
		this.showDrumKitSound = showDrumKitSound;
	}

	public static int getDisplayAreaRight() {
		displayAreaRight = preferences.getInteger("displayAreaRight", 15);
		return displayAreaRight;
	}

	public static void setDisplayAreaRight(int displayAreaRight) {
		Settings.displayAreaRight = displayAreaRight;
		preferences.putInteger("displayAreaRight", displayAreaRight);
		preferences.flush();
	}

	public static int getDisplayAreaLeft() {
		displayAreaLeft = preferences.getInteger("displayAreaLeft", 5);
		return displayAreaLeft;
	}

	public static void setDisplayAreaLeft(int displayAreaLeft) {
		preferences.putInteger("displayAreaLeft", displayAreaLeft);
		preferences.flush();
		Settings.displayAreaLeft = displayAreaLeft;
	}

	public int getWidth() {
		width = preferences.getInteger("w", 64);
		return width;
	}

	public void setWidth(int width) {
		preferences.putInteger("w", width);
		preferences.flush();
		this.width = width;
	}

	public int getHeight() {
		height = preferences.getInteger("h", 64);
		return height;
	}

	public void setHeight(int height) {
		preferences.putInteger("h", height);
		preferences.flush();
		this.height = height;
	}

	public int getXMargin() {
		xMargin = preferences.getInteger("xmargin", 20);
		return xMargin;
	}

	public void setXMargin(int xMargin) {
		preferences.putInteger("xmargin", xMargin);
		preferences.flush();
		this.xMargin = xMargin;
	}

	public int getYMargin() {
		yMargin = preferences.getInteger("ymargin", 20);
		return yMargin;
	}

	public void setYMargin(int yMargin) {
		this.yMargin = yMargin;
		preferences.putInteger("ymargin", yMargin);
		preferences.flush();
	}

	public void setRows(int rows) {
		preferences.putInteger("row", rows);
		preferences.flush();
		this.rows = rows;
	}

	public int getRows() {
		// The default is the current field, so with no stored "row" key the result stays 3, or
		// whatever setRows last assigned.
		rows = preferences.getInteger("row", rows);
		return rows;
	}

	public float getVolume() {
		volume = preferences.getFloat("volume", volume);
		return volume;
	}

	public void setVolume(float volume) {
		preferences.putFloat("volume", volume);
		preferences.flush();
		this.volume = volume;
	}

	public boolean isPlayInError() {
		playInError = preferences.getBoolean("isPlayInError", playInError);
		return playInError;
	}

	public void setPlayInError(boolean playInError) {
		preferences.putBoolean("isPlayInError", playInError);
		preferences.flush();
		this.playInError = playInError;
	}

	public boolean isShowPrompt() {
		showPrompt = preferences.getBoolean("isShowPrompt", showPrompt);
		return showPrompt;
	}

	public void setShowPrompt(boolean showPrompt) {
		preferences.putBoolean("isShowPrompt", showPrompt);
		preferences.flush();
		this.showPrompt = showPrompt;
	}

	public static float getClickArea() {
		// Read-only: no setter exists, so the result is the stored value or the last value read,
		// starting from 64.
		clickArea = preferences.getFloat("clickArea", clickArea);
		return clickArea;
	}

	public void loadAll() {
		// Must run first; otherwise the calls below would throw NullPointerException on a null
		// preferences field.
		getPreferences();
		isShowDrumKitSound();
		getDisplayAreaRight();
		getDisplayAreaLeft();
		getWidth();
		getHeight();
		getXMargin();
		getYMargin();
		getRows();
		getVolume();
		isPlayInError();
		isShowPrompt();
		getClickArea();
	}

	public static Settings getInstance() {
		if (instance == null) {
			instance = new Settings();
		}
		return instance;
	}

	public static Preferences getPreferences() {
		if (preferences == null) {
			// The name "midi_drumkit" picks the store, so every option shares one saved file.
			preferences = Gdx.app.getPreferences("midi_drumkit");
		}
		return preferences;
	}

	public static void setLastPlaySound(String lastPlaySound) {
		preferences.putString("lastPlaySound", lastPlaySound);
		preferences.flush();
		Settings.lastPlaySound = lastPlaySound;
	}

	public static String getLastPlaySound() {
		// Null as the default means callers get null before any sound has been saved.
		lastPlaySound = preferences.getString("lastPlaySound", null);
		return lastPlaySound;
	}
}
