/*
 * Drives the options screen on its running loop. Its buttons are sound at 300,225, reset at
 * 300,395, the two share buttons along y 640, and back at 75,750. Each test then reads the effect
 * from the "saveData" preferences, the screen's players or the intent it starts.
 */
package prog.mayorapp_01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionActivityTest {
	@Test
	public void soundTurnsOnAndOffAndResetKeepsItThenBackReturnsToTheTitle() {
		SharedPreferences data = Host.saveData();
		// Seeds progress so that reset shows up: clear data goes to 0, score to 0 and select to 1,
		// while the sound flag is kept.
		data.edit().putInt("save_cleardata", 3).putInt("save_scoredata", 1200).putInt("save_selectdata", 4).commit();
		Host<OptionActivity> options = Host.start(OptionActivity.class);

		// The flag reads as off until this tap, since the wait looks for true with false as the
		// default; turning it on also plays the first player.
		options.tap(300, 225);
		Host.waitFor(() -> data.getBoolean("save_sounddataflag", false));
		assertTrue(options.playing(0));

		options.tap(300, 395);
		Host.waitFor(() -> data.getInt("save_cleardata", -1) == 0);
		assertEquals(0, data.getInt("save_scoredata", -1));
		assertEquals(1, data.getInt("save_selectdata", -1));
		assertTrue(data.getBoolean("save_sounddataflag", false));

		// The same button pressed again turns the sound off.
		options.tap(300, 225);
		Host.waitFor(() -> !data.getBoolean("save_sounddataflag", true));

		options.tap(75, 750);
		options.movedTo(MainActivity.class);
		options.stop();
	}

	@Test
	public void shareButtonsOpenTheShareAddressWhenTheAppIsThereElseItsStorePage() {
		// Installs the package that the first share button checks for, so that it opens the share
		// address; the second button's app stays uninstalled, so it falls back to its store page.
		PackageInfo line = new PackageInfo();
		line.packageName = "jp.naver.line.android";
		line.applicationInfo = new ApplicationInfo();
		line.applicationInfo.packageName = line.packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(line);
		Host<OptionActivity> options = Host.start(OptionActivity.class);

		options.tap(60, 640);
		Intent share = options.started();
		assertEquals(Intent.ACTION_VIEW, share.getAction());
		String address = share.getDataString();
		assertTrue(address, address.startsWith("http://line.naver.jp/msg/text/"));
		// The prefix checked above is 30 characters long: 7 for the scheme, 13 for the host and 10
		// for the path. Decoding the rest gives the shared text.
		String text = URLDecoder.decode(address.substring(30), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("Neko Touch"));
		assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=prog.mayorapp_01"));

		options.tap(146, 640);
		Intent store = options.started();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.twitter.android", store.getDataString());
		options.stop();
	}

	@Test
	public void theBackKeyReturnsToTheTitleAndLeavingSaves() {
		Host<OptionActivity> options = Host.start(OptionActivity.class);
		options.key(KeyEvent.KEYCODE_BACK);
		options.movedTo(MainActivity.class);

		Host.saveData().edit().putInt("save_scoredata", 700).commit();
		// Ends the loop before the lifecycle calls below, so that only the screen's own save
		// writes the preferences.
		options.stop();
		options.controller.pause().stop();
		// Pausing and stopping the activity writes its values back: the 700 put in just before
		// becomes 0, and the sound flag is saved as off.
		assertEquals(0, Host.saveData().getInt("save_scoredata", -1));
		assertFalse(Host.saveData().getBoolean("save_sounddataflag", true));
	}
}
