/*
 * A single shared instance keeps the music and sound switches in memory; init loads them from
 * shared preferences, the setters change them, and GameActivity.savePreferences writes them back
 * under the same name and keys.
 */
package com.melrilin.base;

import android.content.Context;
import android.content.SharedPreferences;

/** The player's music and sound switches, both on until the preferences say otherwise. */
public class GameData {
	/**
	 * Shared with GameActivity.savePreferences; changing a name here without changing it there
	 * loses the saved switches.
	 */
	public static final String PREFS_NAME = "gamedata";
	public static final String MUSIC_KEY = "music";
	public static final String SOUND_KEY = "sound";

	private static final GameData INSTANCE = new GameData();

	private boolean mMusicSwitch = true;
	private boolean mSoundSwitch = true;

	public static GameData getInstance() {
		return INSTANCE;
	}

	/** Reads the switches that GameActivity.savePreferences wrote. */
	public void init(final Context context) {
		final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// A missing key reads as true, so both switches are on at the first start.
		mMusicSwitch = preferences.getBoolean(MUSIC_KEY, true);
		mSoundSwitch = preferences.getBoolean(SOUND_KEY, true);
	}

	public boolean getmMusicSwitch() {
		return mMusicSwitch;
	}

	public void setmMusicSwitch(final boolean musicSwitch) {
		mMusicSwitch = musicSwitch;
	}

	public boolean getmSoundSwitch() {
		return mSoundSwitch;
	}

	public void setmSoundSwitch(final boolean soundSwitch) {
		mSoundSwitch = soundSwitch;
	}
}
