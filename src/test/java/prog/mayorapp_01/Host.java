package prog.mayorapp_01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

/**
 * Plays the host's part for one screen: starts its activity, fires its surface's callbacks, sends
 * touches (in the game's 480x800 coordinates) and keys to the activity, and waits for the game's
 * loop, which runs on its own thread.
 */
final class Host<A extends Activity> {
	/** Every MediaPlayer the screen created, in the order of its readSound. */
	final List<MediaPlayer> players = new ArrayList<>();
	final ActivityController<A> controller;
	final A activity;
	private final FakeSurfaceHolder holder;

	private Host(Class<A> type) {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		controller = Robolectric.buildActivity(type).setup();
		activity = controller.get();
		SurfaceView surface = activity.findViewById(R.id.surfaceView1);
		holder = shadowOf(surface).getFakeSurfaceHolder();
	}

	/** Opens the screen without its surface, so that no loop runs. */
	static <A extends Activity> Host<A> open(Class<A> type) {
		return new Host<>(type);
	}

	/** Opens the screen and starts its loop. */
	static <A extends Activity> Host<A> start(Class<A> type) {
		Host<A> host = open(type);
		host.create();
		return host;
	}

	/** Starts the loop, as the system does when the surface appears. */
	void create() {
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// A touch before the loop's first frame is dropped by the scene's set-up, as on a device.
		frames(4);
	}

	/** Ends the loop, as the system does when the surface goes. */
	void stop() {
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
	}

	static SharedPreferences saveData() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("saveData", Context.MODE_PRIVATE);
	}

	void tap(int x, int y) {
		betweenFrames();
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Waits until the loop begins its pause after a frame. A frame clears the touch flags at its end,
	 * so a release that lands in a frame after its click checks goes unseen, as a tap can on a device,
	 * and a busy machine that stretches a frame makes that likelier. One sent in the pause is seen by the
	 * next frame.
	 */
	private void betweenFrames() {
		Thread loop = shown("thread");
		if (loop == null) return;
		while (loop.getState() == Thread.State.TIMED_WAITING) Thread.onSpinWait();
		while (loop.isAlive() && loop.getState() != Thread.State.TIMED_WAITING) Thread.onSpinWait();
	}

	private void touch(int action, int x, int y) {
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * size.x / 480f, y * size.y / 800f, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	void key(int keycode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
	}

	/**
	 * A field of the screen's view: what the screen would show, as Robolectric draws nothing to look
	 * at. Rule tests also set one up this way.
	 */
	@SuppressWarnings("unchecked")
	<T> T shown(String name) {
		try {
			return (T) field(view(), name).get(view());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void set(String name, Object value) {
		try {
			field(view(), name).set(view(), value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	Object view() {
		try {
			return field(activity, "view").get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Object owner, String name) throws ReflectiveOperationException {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	boolean playing(int slot) {
		return players.get(slot).isPlaying();
	}

	/** No sound has played: a player that started stays started, paused or completed. */
	boolean silent() {
		for (MediaPlayer player : players) {
			State state = shadowOf(player).getState();
			if (state != State.PREPARED && state != State.STOPPED) return false;
		}
		return true;
	}

	/** The activity that the screen started, once it has started one. */
	Intent started() {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits until the screen has moved to the given one: started it and finished itself. */
	void movedTo(Class<?> screen) {
		assertEquals(screen.getName(), started().getComponent().getClassName());
		waitFor(activity::isFinishing);
	}

	/** On an end screen, a release before about 2.5 s does nothing, and one after it returns to the title. */
	void leaveEndScreen() {
		tap(240, 400);
		frames(4);
		assertNull(shadowOf(activity).peekNextStartedActivity());
		frames(50);
		tap(240, 400);
		movedTo(MainActivity.class);
	}

	/** Moves the clock that the game's timers read. */
	static void advance(long millis) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
	}

	/** Waits up to 30 s; counted in sleeps, as this package's clock is Robolectric's and stands still. */
	static void waitFor(BooleanSupplier condition) {
		for (int waited = 0; !condition.getAsBoolean(); waited += 10) {
			if (waited > 30_000) fail("timed out waiting for the game's loop");
			sleep(10);
		}
	}

	/** Lets the loop run about the given number of 50 ms frames, so that a scene change settles. */
	static void frames(int count) {
		sleep(count * 60L);
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
