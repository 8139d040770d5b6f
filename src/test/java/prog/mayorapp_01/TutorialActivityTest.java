package prog.mayorapp_01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
	@Test
	public void pagesLeadToAPracticeThatOnlyTimeEndsThenBackToTheTitle() {
		Host<TutorialActivity> tutorial = Host.start(TutorialActivity.class);
		tutorial.tap(405, 750);
		Host.waitFor(() -> (int) tutorial.shown("scene") == 1);
		Host.frames(4);
		tutorial.tap(405, 750);
		Host.waitFor(() -> (int) tutorial.shown("scene") == 3);
		assertEquals(15, (int) tutorial.shown("time"));

		tutorial.set("life", 0);
		Host.frames(4);
		assertEquals(3, (int) tutorial.shown("scene"));

		Host.advance(15_000);
		Host.waitFor(() -> (int) tutorial.shown("scene") == 4);
		tutorial.tap(240, 400);
		Host.frames(4);
		assertNull(shadowOf(tutorial.activity).peekNextStartedActivity());

		Host.frames(50);
		tutorial.tap(240, 400);
		tutorial.movedTo(MainActivity.class);
		// Sound is off by default.
		assertTrue(tutorial.silent());
		tutorial.stop();
	}

	@Test
	public void backGoesAPageBackOrFromPageOneAndTheBackKeyToTheTitle() {
		Host<TutorialActivity> tutorial = Host.start(TutorialActivity.class);
		tutorial.tap(405, 750);
		Host.waitFor(() -> (int) tutorial.shown("scene") == 1);
		Host.frames(4);
		tutorial.tap(75, 750);
		Host.waitFor(() -> (int) tutorial.shown("scene") == 0);
		Host.frames(4);
		tutorial.tap(75, 750);
		tutorial.movedTo(MainActivity.class);
		tutorial.stop();

		Host<TutorialActivity> again = Host.start(TutorialActivity.class);
		again.key(KeyEvent.KEYCODE_MENU);
		again.movedTo(MainActivity.class);
		again.stop();
	}
}
