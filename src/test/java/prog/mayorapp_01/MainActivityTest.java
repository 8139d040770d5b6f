/*
 * Drives the title screen through Host. A first release anywhere shows the menu. Taps on the menu
 * then open stage select, the tutorial or the options, or call the recommended apps page. The ad
 * calls are checked through the log lines that AppCCloud writes under its tag, since they start no
 * activity.
 */
package prog.mayorapp_01;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void releaseShowsTheMenuAndStartOpensStageSelect() {
		// With the sound flag on, the release plays the title's first player, which the wait below
		// looks for.
		Host.saveData().edit().putBoolean("save_sounddataflag", true).commit();
		Host<MainActivity> title = Host.start(MainActivity.class);

		title.tap(20, 20);
		Host.waitFor(() -> title.playing(0));
		assertFalse(title.activity.isFinishing());
		// Lets the menu's scene change settle before the start button is pressed.
		Host.frames(4);

		title.tap(240, 430);
		title.movedTo(SelectActivity.class);
		title.stop();
	}

	@Test
	public void tutorialAndOptionsOpenTheirScreens() {
		Host<MainActivity> title = menu();
		title.tap(70, 760);
		title.movedTo(TutorialActivity.class);
		title.stop();

		title = menu();
		title.tap(410, 760);
		title.movedTo(OptionActivity.class);
		title.stop();
	}

	@Test
	public void recommendedAppsCallsTheAdPageAndTheBackKeyTheCutInThatCloses() {
		Host<MainActivity> title = menu();
		title.tap(240, 760);
		// The page call only logs, so the screen stays open and starts nothing.
		Host.waitFor(() -> logged("Ad.callWebActivity(false)"));
		assertFalse(title.activity.isFinishing());
		assertNull(shadowOf(title.activity).peekNextStartedActivity());

		title.key(KeyEvent.KEYCODE_BACK);
		// callCutinFinish finishes the activity itself, so isFinishing is already true once the
		// key has been dispatched, with no wait needed.
		assertTrue(logged("Ad.callCutinFinish"));
		assertTrue(title.activity.isFinishing());
		title.stop();
	}

	/** The title with its menu showing, after a release anywhere. */
	private static Host<MainActivity> menu() {
		Host<MainActivity> title = Host.start(MainActivity.class);
		title.tap(20, 20);
		Host.frames(4);
		return title;
	}

	private static boolean logged(String call) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppCCloud")) {
			// Matched by prefix, as each log line goes on past the call's name.
			if (item.msg.startsWith(call)) return true;
		}
		return false;
	}
}
