/*
 * Checks Enemy without Android: each of the ten selects must enter in its lane, move its kind's
 * speed toward the far side, clear flag past the opposite edge and then stay put, and hit must
 * count only boxes that overlap its own.
 */
package prog.mayorapp_01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnemyTest {
	/** Pixels a frame for selects 0 to 9: rats 5, 10 and 20, fish 15, cockroaches 1. */
	private static final int[] SPEED = {5, 5, 10, 10, 20, 20, 15, 15, 1, 1};

	@Test
	public void eachKindEntersInALaneFromItsSideAndStopsPastTheOtherEdge() {
		for (int select = 0; select < 10; select++) {
			Enemy enemy = new Enemy(select);
			enemy.appear();
			int top = select >= 8 ? 100 : 70;
			// Cockroaches (8 and 9) start lanes at 100 and the others at 70; ten lanes 45 apart,
			// so top 70 allows 70, 115, up to 475.
			assertTrue("lane of " + select, enemy.y >= top && enemy.y <= top + 405 && (enemy.y - top) % 45 == 0);
			int x = enemy.x;
			enemy.move();
			// Even selects move left and odd ones right, so they must stop at x -30 or less, or
			// 480 or more.
			int direction = select % 2 == 0 ? -1 : 1;
			assertEquals("speed of " + select, direction * SPEED[select], enemy.x - x);
			while (enemy.flag) enemy.move();
			assertTrue("edge of " + select, direction < 0 ? enemy.x <= -30 : enemy.x >= 480);
			x = enemy.x;
			enemy.move();
			assertEquals(x, enemy.x);
		}
	}

	@Test
	public void aBoxHitsOnlyWhenItOverlapsNotWhenItSharesAnEdge() {
		Enemy rat = new Enemy(0);
		rat.x = 100;
		rat.y = 200;
		assertTrue(rat.hit(90, 190, 20, 20));
		// From the cases below, the rat's box is 50 by 30 from its corner: a box at 149,229
		// overlaps it by one pixel, while one starting at x 150 or y 230, or ending at x 100 or y
		// 200, only shares an edge.
		assertTrue(rat.hit(149, 229, 60, 60));
		assertFalse(rat.hit(150, 200, 60, 60));
		assertFalse(rat.hit(40, 200, 60, 60));
		assertFalse(rat.hit(100, 230, 60, 60));
		assertFalse(rat.hit(100, 140, 60, 60));
	}
}
