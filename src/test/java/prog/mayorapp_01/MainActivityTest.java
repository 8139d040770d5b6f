package prog.mayorapp_01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
