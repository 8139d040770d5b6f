/*
 * Hosts the title screen. It makes the window fullscreen, builds a MainView on the layout's
 * SurfaceView and rescales every touch into the view's fixed 480 by 800 space. Back, menu and
 * button choices go to other activities or to the ad SDK. AppCCloud is started in onCreate and
 * finished together with the activity.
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

import net.app_c.cloud.sdk.AppCCloud;

public class MainActivity extends Activity {
	private MainView view;
	
	private SurfaceView surface;
	
	private WindowManager window_manager;
	
	private Display display;
	
	private Point size;
	
	private float view_x, view_y, touch_x, touch_y, math_x, math_y;
	
	private AppCCloud app_c;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//ステータスバー非表示
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//タイトルバー非表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//レイアウトXMLの内容を画面に設定する
		setContentView(R.layout.activity_main);
		
		//SurfaceViewの参照を取得する
		surface = findViewById(R.id.surfaceView1);
		//MainViewクラスの参照を初期化する
		view = new MainView(this, surface);
		
		//サイズ取得
		window_manager = (WindowManager)getSystemService(WINDOW_SERVICE);
		// The screen size is read once here and used only to scale touches.
		display = window_manager.getDefaultDisplay();
		size = new Point();
		display.getSize(size);
		view_x = size.x;
		view_y = size.y;
		//AppCCloudを起動
		app_c = new AppCCloud(this).start();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//遷移広告の初期化
		app_c.Ad.initCutin();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		view.stopSound();
	}
	
	@Override
	public void finish() {
		super.finish();
		//AppCCloudを終了
		app_c.finish();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		
		//タッチ座標を取得
		touch_x = event.getX();
		touch_y = event.getY();
		
		switch (action & MotionEvent.ACTION_MASK) {
			// A press only sets buttonflag, which drives the highlight; the release sets
			// touchflag, which is what counts as a click.
			case MotionEvent.ACTION_DOWN : {
				view.onTouch();
				break;
			}
			case MotionEvent.ACTION_UP : {
				view.offTouch();
				break;
			}
		}
		//ビューサイズに合わせたタッチ座標を取得
		math_x = 480*touch_x/view_x;
		math_y = 800*touch_y/view_y;
		
		// This runs for every event type, including moves, so the highlight follows the finger.
		view.touch(math_x, math_y);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		boolean result = false;
		
		switch (keycode) {
			case KeyEvent.KEYCODE_BACK : {
				//遷移広告の表示
				app_c.Ad.callCutinFinish();
				result = true;
				break;
			}
			case KeyEvent.KEYCODE_MENU : {
				//遷移広告の表示
				app_c.Ad.callCutinFinish();
				result = true;
				break;
			}
		}
		return result;
	}
	
	//広告
	public void pushApp() {
		app_c.Ad.callWebActivity(false);
	}
	
	//インテント(遷移)
	public void intentActivity(int i) {
		// Each choice starts the next screen and finishes this one, and values other than 0, 1 and
		// 2 do nothing.
		switch(i) {
			case 0 : {
				startActivity(new Intent(this, SelectActivity.class));
				finish();
				break;
			}
			case 1 : {
				startActivity(new Intent(this, TutorialActivity.class));
				finish();
				break;
			}
			case 2 : {
				startActivity(new Intent(this, OptionActivity.class));
				finish();
				break;
			}
		}
	}
}
