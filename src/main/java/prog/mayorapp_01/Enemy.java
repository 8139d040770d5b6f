/*
 * Describes a moving rectangle whose kind, 0 to 9, sets its size, spawn side, speed and whether it
 * wobbles vertically. The constructor parks it off screen, and appear places it on a random row at
 * the right or left edge. move is called once per frame and advances it until it passes the
 * opposite edge, which clears flag. hit tests another rectangle against its current box.
 */
package prog.mayorapp_01;

import java.util.Random;

public class Enemy {
	int x;
	int y;
	int w;
	int h;
	
	private static Random rand = new Random();
	
	int select;
	boolean fflag;
	/**
	 * ft counts move calls, and every second call flips fflag, which reverses the one-pixel
	 * vertical step.
	 */
	int ft;
	/**
	 * Set to true by the constructor, and move does nothing once it is false.
	 */
	boolean flag;
	
	public Enemy(int select) {
		this.select = select;
		switch (select) {
			case 0 : {
				x = -50;
				y = -30;
				w = 50;
				h = 30;
				break;
			}
			case 1 : {
				x = -50;
				y = -30;
				w = 50;
				h = 30;
				break;
			}
			case 2 : {
				x = -50;
				y = -30;
				w = 50;
				h = 30;
				break;
			}
			case 3 : {
				x = -50;
				y = -30;
				w = 50;
				h = 30;
				break;
			}
			case 4 : {
				x = -50;
				y = -30;
				w = 50;
				h = 30;
				break;
			}
			case 5 : {
				x = -50;
				y = -30;
				w = 50;
				h = 30;
				break;
			}
			case 6 : {
				x = -50;
				y = -30;
				w = 50;
				h = 30;
				break;
			}
			case 7 : {
				x = -50;
				y = -30;
				w = 50;
				h = 30;
				break;
			}
			case 8 : {
				x = -25;
				y = -15;
				w = 25;
				h = 15;
				break;
			}
			case 9 : {
				x = -25;
				y = -15;
				w = 25;
				h = 15;
				break;
			}
		}
		flag = true;
	}
	
	public void appear() {
		switch (select) {
			case 0 : {
				x = 460;
				// rand(10) gives 0 to 9, so y is one of ten rows 45 pixels apart: 70, 115, ...
				// 475.
				y = rand(10) * 45 + 70;
				break;
			}
			case 1 : {
				x = -30;
				y = rand(10) * 45 + 70;
				break;
			}
			case 2 : {
				x = 460;
				y = rand(10) * 45 + 70;
				break;
			}
			case 3 : {
				x = -30;
				y = rand(10) * 45 + 70;
				break;
			}
			case 4 : {
				x = 460;
				y = rand(10) * 45 + 70;
				break;
			}
			case 5 : {
				x = -30;
				y = rand(10) * 45 + 70;
				break;
			}
			case 6 : {
				x = 460;
				y = rand(10) * 45 + 70;
				break;
			}
			case 7 : {
				x = -30;
				y = rand(10) * 45 + 70;
				break;
			}
			case 8 : {
				x = 460;
				y = rand(10) * 45 + 100;
				break;
			}
			case 9 : {
				x = -15;
				y = rand(10) * 45 + 100;
				break;
			}
		}
	}
	
	public void move() {
		if (flag) {
			ft++;
			// Starting from ft 0 and fflag false, successive calls change y by +1, -1, -1, +1, +1,
			// -1, so y stays within one pixel of its spawn row.
			if (ft % 2 == 0) {
				if (!fflag) fflag = true;
				else fflag = false;
			}
			
			switch (select) {
				case 0 : {
					x -= 5;
					if (!fflag) y++;
					else y--;
					// Leftward kinds stop at x <= -30. For example, kind 0 spawns at 460, moves 5
					// per call and reaches -30 after 98 calls.
					if (x <= -30) flag = false;
					break;
				}
				case 1 : {
					x += 5;
					if (!fflag) y++;
					else y--;
					if (x >= 480) flag = false;
					break;
				}
				case 2 : {
					x -= 10;
					if (!fflag) y++;
					else y--;
					if (x <= -30) flag = false;
					break;
				}
				case 3 : {
					x += 10;
					if (!fflag) y++;
					else y--;
					if (x >= 480) flag = false;
					break;
				}
				case 4 : {
					x -= 20;
					if (!fflag) y++;
					else y--;
					if (x <= -30) flag = false;
					break;
				}
				case 5 : {
					x += 20;
					if (!fflag) y++;
					else y--;
					if (x >= 480) flag = false;
					break;
				}
				case 6 : {
					x -= 15;
					if (x <= -30) flag = false;
					break;
				}
				case 7 : {
					x += 15;
					if (x >= 480) flag = false;
					break;
				}
				case 8 : {
					x--;
					if (x <= -30) flag = false;
					break;
				}
				case 9 : {
					x++;
					if (x >= 480) flag = false;
					break;
				}
			}
		}
	}
	
	public boolean hit(int ax, int ay, int aw, int ah) {
		// The comparisons are strict, so boxes that only share an edge are not a hit.
		return (ax < x+w && ax+aw > x && ay < y+h && ay+ah > y);
	}
	
	//0以上num未満の乱数を生成
	private static int rand(int num) {
		// The unsigned shift clears the sign bit so the remainder is never negative, and num of
		// zero throws ArithmeticException.
		return (rand.nextInt() >>> 1) % num;
	}
}
