package com.melrilin;

import device.Device;

import java.util.ArrayList;
import java.util.List;

import org.andengine.input.touch.TouchEvent;

/** A player's moves, for the tests: starting a game, finding jewels and dropping them. */
public final class Play {
	/** Where each jewel type is dropped: 1 left-top, 2 right-top, 3 left-bottom, 4 right-bottom. */
	public static final float[][] CORNERS = { { 165, 425 }, { 395, 425 }, { 165, 55 }, { 395, 55 } };

	private Play() {
	}

	/** From the start to a running game: the splash, PLAY on the menu, then READY and GO. */
	public static Device startGame() {
		final Device device = Device.start();
		device.advance(2.5f);
		device.tap(400, 240);
		device.advance(3.6f);
		return device;
	}

	/** The jewels of a type that lie well inside the screen. */
	public static List<float[]> jewels(final Device device, final int type) {
		final List<float[]> jewels = new ArrayList<float[]>();
		for (final float[] jewel : device.find("/j" + type + ".png")) {
			if (jewel[0] > 40 && jewel[0] < 740) {
				jewels.add(jewel);
			}
		}
		return jewels;
	}

	/** Plays until a jewel of some type is on screen (a pair, when pairs is true); returns its type. */
	public static int waitForJewels(final Device device, final boolean pairs) {
		for (int i = 0; i < 120; i++) {
			for (int type = 1; type <= 4; type++) {
				if (jewels(device, type).size() >= (pairs ? 2 : 1)) {
					return type;
				}
			}
			device.advance(0.5f);
		}
		throw new AssertionError("no jewels came");
	}

	/** Picks up the jewel and releases it at the point. */
	public static void drop(final Device device, final float[] jewel, final float[] at) {
		device.touch(TouchEvent.ACTION_DOWN, jewel[0], jewel[1]);
		device.touch(TouchEvent.ACTION_UP, at[0], at[1]);
	}

	/** Plays for a time, dropping each jewel on screen into its type's corner every half second. */
	public static void playFor(final Device device, final float seconds) {
		for (float played = 0; played < seconds; played += 0.5f) {
			device.advance(0.5f);
			for (int type = 1; type <= 4; type++) {
				for (final float[] jewel : jewels(device, type)) {
					drop(device, jewel, CORNERS[type - 1]);
				}
			}
		}
	}

	public static String screen(final Device device) {
		return String.join("\n", device.screen());
	}
}
