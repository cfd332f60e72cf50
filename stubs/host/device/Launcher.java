/*
 * Stand-in for the Android device, which is not rebuilt here: the game's start. It runs the game
 * under Robolectric in real time, about 60 engine updates a second, reads commands from standard
 * input, one a line, and after each prints what the screen shows:
 *   down X Y, move X Y, up X Y   a touch at a screen point (origin bottom-left)
 *   back                          the back key
 *   wait S                        let S seconds pass
 *   screen                        only print the screen
 *   pref FILE KEY N               set an int in the app's preferences FILE, as a device's tools can
 * At the end of input it exits with status 0.
 */
package device;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
	private static final String END = "\u0000end";

	public static void main(final String[] pArgs) {
		final Result result = JUnitCore.runClasses(Launcher.class);
		for (final Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private Device mDevice;
	private long mLastFrame;

	@Test
	public void play() throws InterruptedException {
		final BlockingQueue<String> commands = new LinkedBlockingQueue<String>();
		final Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;) {
					commands.add(line);
				}
			} catch (final java.io.IOException e) {
				e.printStackTrace();
			}
			commands.add(END);
		});
		reader.setDaemon(true);
		reader.start();

		mDevice = Device.start();
		mLastFrame = System.nanoTime();
		for (String command; !END.equals(command = commands.poll(Device.FRAME_MILLIS, TimeUnit.MILLISECONDS));) {
			keepTime();
			if (command != null && !command.trim().isEmpty()) {
				run(command.trim().split("\\s+"));
			}
		}
	}

	/** Updates the engine with the real time passed since its last update. */
	private void keepTime() {
		final long now = System.nanoTime();
		final long millis = (now - mLastFrame) / 1000000;
		if (millis >= Device.FRAME_MILLIS) {
			mDevice.step(Math.min(millis, 100));
			mLastFrame = now;
		}
	}

	private void run(final String[] pCommand) throws InterruptedException {
		try {
			switch (pCommand[0]) {
			case "down":
			case "move":
			case "up":
				final int action = pCommand[0].equals("down") ? TouchEvent.ACTION_DOWN
						: pCommand[0].equals("move") ? TouchEvent.ACTION_MOVE : TouchEvent.ACTION_UP;
				mDevice.touch(action, Float.parseFloat(pCommand[1]), Float.parseFloat(pCommand[2]));
				break;
			case "back":
				mDevice.back();
				break;
			case "wait":
				final long end = System.nanoTime() + (long) (Float.parseFloat(pCommand[1]) * 1e9);
				while (System.nanoTime() < end) {
					Thread.sleep(Device.FRAME_MILLIS);
					keepTime();
				}
				break;
			case "screen":
				break;
			case "pref":
				mDevice.activity.getSharedPreferences(pCommand[1], 0).edit().putInt(pCommand[2], Integer.parseInt(pCommand[3])).commit();
				break;
			default:
				System.out.println("unknown command: " + String.join(" ", pCommand));
				return;
			}
		} catch (final ArrayIndexOutOfBoundsException | NumberFormatException e) {
			System.out.println("bad command: " + String.join(" ", pCommand));
			return;
		}
		mDevice.step(Device.FRAME_MILLIS);
		mLastFrame = System.nanoTime();
		System.out.println("--- " + String.join(" ", pCommand));
		for (final String line : mDevice.screen()) {
			System.out.println(line);
		}
		System.out.flush();
	}
}
