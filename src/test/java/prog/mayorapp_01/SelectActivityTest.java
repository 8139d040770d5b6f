/*
 * Drives stage select on its running loop. With two stages cleared, tapping a stage button saves
 * the choice in the preferences and shows it, a locked stage leaves the choice as it was, and play
 * start, back and the back key each move to their screen.
 */
package prog.mayorapp_01;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {
	@Test
	public void unlockedStagesSaveTheChoiceAndPlayStartOpensPlay() {
		// A clear count of 2 lets the button at y 355 choose stage 3.
		Host.saveData().edit().putInt("save_cleardata", 2).commit();
		Host<SelectActivity> select = Host.start(SelectActivity.class);

		select.tap(140, 355);
		Host.waitFor(() -> Host.saveData().getInt("save_selectdata", 1) == 3);
		assertEquals(3, (int) select.shown("selectdata"));

		// The next button down is refused, so the choice stays at 3 both in the preferences and on
		// screen.
		select.tap(140, 435);
		Host.frames(4);
		assertEquals(3, Host.saveData().getInt("save_selectdata", 1));
		assertEquals(3, (int) select.shown("selectdata"));

		// The lower part of the drawn button, 570 to 670.
		select.tap(240, 655);
		select.movedTo(PlayActivity.class);
		select.stop();
	}

	@Test
	public void backButtonAndBackKeyReturnToTheTitle() {
		Host<SelectActivity> select = Host.start(SelectActivity.class);
		// The back button, then the back key on a new screen.
		select.tap(75, 750);
		select.movedTo(MainActivity.class);
		select.stop();

		Host<SelectActivity> again = Host.start(SelectActivity.class);
		again.key(KeyEvent.KEYCODE_BACK);
		again.movedTo(MainActivity.class);
		again.stop();
	}
}
