/*
 * Starts a DrumGame, given this activity, with libGDX's default Android configuration.
 */
package com.stein.midi_drumkit_android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import unnamed.DrumGame;

/**
 * Hosts a DrumGame full screen.
 */
public class MainActivity1 extends AndroidApplication
{
	@Override
	protected void onCreate( Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState);
		// super.onCreate has to run first; initialize then builds the libGDX view and makes it the
		// content view.
		initialize( new DrumGame( this), new AndroidApplicationConfiguration());
	}
}
