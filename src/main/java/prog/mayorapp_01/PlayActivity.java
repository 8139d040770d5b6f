/*
 * Hosts the game's PlayView full screen and measures the display once, so every touch can be
 * rescaled to the 480×800 space the view draws in. Press and release are forwarded as onTouch and
 * offTouch before the scaled position is passed on. Menu and back keys both call playStop, and
 * leaving the screen finishes the activity and stops the view's sound.
 */
package prog.mayorapp_01;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

public class PlayActivity extends Activity {
	private PlayView view;
	private SurfaceView surface;
	private float touch_x;
	private float touch_y;
	private WindowManager window_manager;
	private Display display;
	private Point size;
	private float view_x;
	private float view_y;
	private float math_x;
	private float math_y;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全画面表示
		// This has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // タイトル非表示
		setContentView(R.layout.activity_main);
		surface = findViewById(R.id.surfaceView1);
		view = new PlayView(this, surface);
		// 画面情報の取得
		window_manager = (WindowManager) getSystemService(WINDOW_SERVICE);
		display = window_manager.getDefaultDisplay();
		size = new Point();
		display.getSize(size);
		// Screen size in pixels, used as the divisors in onTouchEvent.
		view_x = size.x;
		view_y = size.y;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Finishing in onStop means the play screen is not kept once it is hidden.
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		view.stopSound();
	}

	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		touch_x = event.getX();
		touch_y = event.getY();
		// Masking strips the pointer-index bits; any other action, such as a move, only updates
		// the position.
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			view.onTouch();
			break;
		case MotionEvent.ACTION_UP:
			view.offTouch();
			break;
		}
		// 端末の画面サイズによる座標補正
		math_x = 480 * touch_x / view_x;
		math_y = 800 * touch_y / view_y;
		// プログラム側へ値を受け渡す
		view.touch(math_x, math_y);
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			view.playStop();
			break;
		case KeyEvent.KEYCODE_BACK:
			view.playStop();
			break;
		default:
			ret = false;
			break;
		}
		// Returning true consumes menu and back; false lets the system handle every other key.
		return ret;
	}

	public void intentBack() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// Finishing here prevents a second play screen from stacking up behind MainActivity.
		finish();
	}
}
