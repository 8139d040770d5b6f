package prog.mayorapp_01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void releaseShowsTheMenuAndStartOpensStageSelect() {
		Host.saveData().edit().putBoolean("save_sounddataflag", true).commit();
		Host<MainActivity> title = Host.start(MainActivity.class);

		title.tap(20, 20);
		Host.waitFor(() -> title.playing(0));
		assertFalse(title.activity.isFinishing());
		Host.frames(4);

		title.tap(240, 430);
		Intent next = title.started();
		assertEquals(SelectActivity.class.getName(), next.getComponent().getClassName());
		Host.waitFor(title.activity::isFinishing);
		title.stop();
	}

	@Test
	public void tutorialAndOptionsOpenTheirScreens() {
		int[][] buttons = {{70, 760}, {410, 760}};
		Class<?>[] screens = {TutorialActivity.class, OptionActivity.class};
		for (int i = 0; i < 2; i++) {
			Host<MainActivity> title = Host.start(MainActivity.class);
			title.tap(20, 20);
			Host.frames(4);
			title.tap(buttons[i][0], buttons[i][1]);
			assertEquals(screens[i].getName(), title.started().getComponent().getClassName());
			Host.waitFor(title.activity::isFinishing);
			title.stop();
		}
	}

	@Test
	public void recommendedAppsCallsTheAdPageAndTheBackKeyTheCutInThatCloses() {
		Host<MainActivity> title = Host.start(MainActivity.class);
		title.tap(20, 20);
		Host.frames(4);
		title.tap(240, 760);
		Host.waitFor(() -> logged("Ad.callWebActivity(false)"));
		assertFalse(title.activity.isFinishing());
		assertNull(shadowOf(title.activity).peekNextStartedActivity());

		title.key(KeyEvent.KEYCODE_BACK);
		assertTrue(logged("Ad.callCutinFinish"));
		assertTrue(title.activity.isFinishing());
		title.stop();
	}

	private static boolean logged(String call) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppCCloud")) {
			if (item.msg.startsWith(call)) return true;
		}
		return false;
	}
}
