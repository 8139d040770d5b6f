/*
 * Tests the play screen in two ways. Tests that use Host.start run the real loop on its thread and
 * wait on the players, the preferences and the view's fields. Tests that use Host.open leave the
 * surface alone, so no loop runs: they fill the view's enemy list by hand and call PlayView's
 * touch, onTouch, charaHit and enemyUpdate directly, with nothing racing them. Players are checked
 * by slot: 1 and 2 at the start of a round, 2 looping until the round ends, 3, 4 and 5 on the hits
 * and the cat.
 */
package prog.mayorapp_01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
	@Test
	public void stageOneScoresPausesAndClearsWithItsSounds() {
		// Sound on and stage 1 chosen.
		Host.saveData().edit().putBoolean("save_sounddataflag", true).putInt("save_selectdata", 1).commit();
		Host<PlayActivity> play = Host.start(PlayActivity.class);
		Host.waitFor(() -> play.playing(1));
		Host.waitFor(() -> play.playing(2));
		assertTrue(play.players.get(2).isLooping());
		assertEquals(30, (int) play.shown("time"));

		Enemy rat = ratInTheOpen(play);
		// Aims at the middle of the rat's 50 by 30 box.
		play.tap(rat.x + 25, rat.y + 15);
		Host.waitFor(() -> !rat.flag);
		assertEquals(50, (int) play.shown("score"));

		// The cat at the bottom.
		play.tap(240, 700);
		// Slot 5 plays on the tap at the bottom.
		Host.waitFor(() -> play.playing(5));

		play.key(KeyEvent.KEYCODE_BACK);
		// The back key pauses the game, which stops the looping player.
		Host.waitFor(() -> !play.playing(2));
		// A minute on the clock while paused must not use up the round: after the second back key
		// resumes play, time is still 30.
		Host.advance(60_000);
		Host.frames(4);
		play.key(KeyEvent.KEYCODE_BACK);
		Host.waitFor(() -> play.playing(2));
		Host.frames(4);
		assertEquals(30, (int) play.shown("time"));

		// 30 s ends the round, which stops the looping player for good.
		Host.advance(30_000);
		Host.waitFor(() -> shadowOf(play.players.get(2)).getState() == State.STOPPED);
		play.leaveEndScreen();
		// Clearing stage 1 saves a clear count of 1 and the round's score.
		assertEquals(1, Host.saveData().getInt("save_cleardata", 0));
		assertEquals((int) play.shown("score"), Host.saveData().getInt("save_scoredata", 0));
		play.stop();
	}

	@Test
	public void lifeZeroEndsPlayWithoutUnlockingAndSilentWithSoundOff() {
		// Seeded progress must survive a lost round: with no taps, life reaches 0, and both the
		// clear count and the score stay as seeded.
		Host.saveData().edit().putInt("save_cleardata", 3).putInt("save_scoredata", 5000)
				.putInt("save_selectdata", 4).commit();
		Host<PlayActivity> play = Host.start(PlayActivity.class);
		Host.waitFor(() -> (int) play.shown("life") == 0);

		play.leaveEndScreen();
		assertEquals(3, Host.saveData().getInt("save_cleardata", 0));
		assertEquals(5000, Host.saveData().getInt("save_scoredata", 0));
		// The sound flag is never set in this test, so no player may have started.
		assertTrue(play.silent());
		play.stop();
	}

	@Test
	public void aNewSurfaceStartsTheRoundAfreshWithoutTheOldScoreEnemiesOrPause() {
		Host<PlayActivity> play = Host.start(PlayActivity.class);
		Enemy rat = ratInTheOpen(play);
		play.tap(rat.x + 25, rat.y + 15);
		Host.waitFor(() -> !rat.flag);
		play.key(KeyEvent.KEYCODE_BACK);
		Host.advance(60_000);
		Host.frames(4);
		play.key(KeyEvent.KEYCODE_BACK);
		Host.frames(4);

		// Dropping the surface and making it again must reset the score and empty the list at
		// once, and put time back to 30 once scene 1 runs.
		play.stop();
		play.create();
		assertEquals(0, (int) play.shown("score"));
		assertTrue(play.<List<Enemy>>shown("list").isEmpty());
		Host.waitFor(() -> (int) play.shown("scene") == 1);
		Host.frames(4);
		assertEquals(30, (int) play.shown("time"));
		play.stop();
	}

	@Test
	public void aPressHitsEveryEnemyInItsBoxAndEachKindCountsItsOwnWay() {
		Host.saveData().edit().putBoolean("save_sounddataflag", true).commit();
		// Opened without a surface, so the list is changed only by this test.
		Host<PlayActivity> play = Host.open(PlayActivity.class);
		PlayView view = (PlayView) play.view();
		List<Enemy> list = play.shown("list");
		// A press at 240,320 has to catch the rat at 200,300 and the fish at 250,320, but not the
		// rat at 300,300. From a score of 0 their points add up to 350, and life stays at 5, with
		// slot 4 playing.
		Enemy rat = at(new Enemy(4), 200, 300);
		Enemy fish = at(new Enemy(7), 250, 320);
		Enemy away = at(new Enemy(0), 300, 300);
		list.add(rat);
		list.add(fish);
		list.add(away);
		play.set("life", 5);
		view.touch(240, 320);
		view.onTouch();
		view.charaHit();
		assertFalse(rat.flag);
		assertFalse(fish.flag);
		assertTrue(away.flag);
		assertEquals(350, (int) play.shown("score"));
		assertEquals(5, (int) play.shown("life"));
		assertTrue(play.playing(4));

		list.clear();
		// A cockroach hit from a score of 150 takes it to 0, costs one life and plays slot 3.
		Enemy cockroach = at(new Enemy(9), 100, 100);
		list.add(cockroach);
		play.set("score", 150);
		view.touch(100, 100);
		view.charaHit();
		assertFalse(cockroach.flag);
		assertEquals(0, (int) play.shown("score"));
		assertEquals(4, (int) play.shown("life"));
		assertTrue(play.playing(3));
	}

	@Test
	public void aRatThatLeavesTakesALifeAndItsPointsButFishAndCockroachesDoNot() {
		Host<PlayActivity> play = Host.open(PlayActivity.class);
		PlayView view = (PlayView) play.view();
		List<Enemy> list = play.shown("list");
		// After one update each enemy is past its edge: the rat with select 3 goes from 475 to
		// 485, at least 480. The fish with select 6 goes from -20 to -35, and the cockroach with
		// select 8 from -29 to -30. All three are removed, but only the rat costs a life and 100
		// points, taking 300 down to 200.
		list.add(at(new Enemy(3), 475, 200));
		list.add(at(new Enemy(6), -20, 250));
		list.add(at(new Enemy(8), -29, 300));
		play.set("life", 3);
		play.set("score", 300);
		view.enemyUpdate();
		assertEquals(2, (int) play.shown("life"));
		assertEquals(200, (int) play.shown("score"));
		assertTrue(list.isEmpty());

		// A rat with select 0 goes from -25 to -30 and costs 50 points, so 200 drops to 150.
		list.add(at(new Enemy(0), -25, 200));
		view.enemyUpdate();
		assertEquals(1, (int) play.shown("life"));
		assertEquals(150, (int) play.shown("score"));
	}

	private static Enemy at(Enemy enemy, int x, int y) {
		enemy.x = x;
		enemy.y = y;
		return enemy;
	}

	/** A rat well inside the field with no other enemy near it, as a player would pick one. */
	private static Enemy ratInTheOpen(Host<PlayActivity> play) {
		// A one-slot array, as the lambda cannot assign a local.
		Enemy[] found = new Enemy[1];
		Host.waitFor(() -> {
			// Copies the list, as the loop thread changes it while this runs.
			List<Enemy> enemies = new ArrayList<>(play.<List<Enemy>>shown("list"));
			for (Enemy enemy : enemies) {
				// Selects above 5 are fish and cockroaches. x from 100 to 330 keeps the rat away
				// from both edges while the tap travels.
				if (enemy == null || enemy.select > 5 || enemy.x < 100 || enemy.x > 330) continue;
				boolean alone = true;
				for (Enemy other : enemies) {
					// A neighbour within 150 across and 100 down could fall in the press's box as
					// well.
					if (other != null && other != enemy && Math.abs(other.x - enemy.x) < 150
							&& Math.abs(other.y - enemy.y) < 100) alone = false;
				}
				if (alone) {
					found[0] = enemy;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}
}
