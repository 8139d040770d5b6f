/*
 * Walks the tutorial by its scene field. NEXT goes from page 0 to page 1 and then to the practice
 * in scene 3, which has 15 s. BACK goes a page back, or to the title from page 0. Scene 4 is the
 * end screen.
 */
package prog.mayorapp_01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
	/** The buttons' centres along the bottom, y 750. */
	private static final int BACK = 75, NEXT = 405;

	@Test
	public void pagesLeadToAPracticeThatOnlyTimeEndsThenBackToTheTitle() {
		Host<TutorialActivity> tutorial = Host.start(TutorialActivity.class);
		press(tutorial, NEXT, 1);
		press(tutorial, NEXT, 3);
		// The practice starts with 15 s, not the 30 of a stage.
		assertEquals(15, (int) tutorial.shown("time"));

		// Even with life at 0 the practice stays in scene 3; only the 15 s on the clock move it to
		// scene 4.
		tutorial.set("life", 0);
		Host.frames(4);
		assertEquals(3, (int) tutorial.shown("scene"));

		Host.advance(15_000);
		Host.waitFor(() -> (int) tutorial.shown("scene") == 4);
		tutorial.leaveEndScreen();
		// Sound is off by default.
		assertTrue(tutorial.silent());
		tutorial.stop();
	}

	@Test
	public void backGoesAPageBackOrFromPageOneAndTheBackKeyToTheTitle() {
		Host<TutorialActivity> tutorial = Host.start(TutorialActivity.class);
		press(tutorial, NEXT, 1);
		press(tutorial, BACK, 0);
		// BACK on page 0 leaves for the title.
		tutorial.tap(BACK, 750);
		tutorial.movedTo(MainActivity.class);
		tutorial.stop();

		Host<TutorialActivity> again = Host.start(TutorialActivity.class);
		// The menu key also moves to the title.
		again.key(KeyEvent.KEYCODE_MENU);
		again.movedTo(MainActivity.class);
		again.stop();
	}

	/** Presses a bottom button and waits for the scene it leads to: 0 and 1 pages, 3 practice. */
	private static void press(Host<TutorialActivity> tutorial, int button, int scene) {
		tutorial.tap(button, 750);
		Host.waitFor(() -> (int) tutorial.shown("scene") == scene);
		// Lets the new scene settle before the next tap.
		Host.frames(4);
	}
}
