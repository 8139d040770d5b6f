/*
 * Shows the stage selection screen full-screen through a SelectView drawn on the layout's
 * SurfaceView. Touch positions are scaled from the display size to the view's 480x800 space and
 * passed on with each press and release. intentBack and intentPlay start the main or play activity
 * and finish this one, and leaving the screen also finishes it.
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

public class SelectActivity extends Activity {

	private SurfaceView surface;
	private SelectView view;
	private WindowManager window_manager;
	private Display display;
	private Point size;
	private float view_x;
	private float view_y;
	private float touch_x;
	private float touch_y;
	private float math_x;
	private float math_y;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// フルスクリーン・タイトル非表示
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    // A window feature has to be requested before setContentView, so this stays above it.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);

		// xmlに記述したレイアウトの表示指定
		setContentView(R.layout.activity_main);

		// サーフェスビュー取得
		surface = findViewById(R.id.surfaceView1);

		// 描画ビュー作成（作成したサーフェスを引数に）
		view = new SelectView(this, surface);

		window_manager = (WindowManager)getSystemService(WINDOW_SERVICE);
		display = window_manager.getDefaultDisplay();
		size = new Point();	//Pointクラスのオブジェクト生成
		// The display size in pixels is the base that onTouchEvent scales from.
		display.getSize(size);

		view_x = size.x;
		view_y = size.y;
	}

	//ストップ処理
	public void onStop(){
		// Finishing on stop ends the screen whenever it is left, which in turn leads to onDestroy
		// stopping the sounds.
		super.onStop();
		// リソース開放のために終了させる
		finish();
	}

	//デストロイ処理（リソースを解放する）
	public void onDestroy(){
		super.onDestroy();
		view.stopSound();//サウンドファイルを終了させる

	}
	public boolean onTouchEvent(MotionEvent ev){
		final int action = ev.getAction();

		//関数getX・Yを呼び出して変数値を代入する
		touch_x = ev.getX();
		touch_y = ev.getY();

		 // Masking removes the pointer index bits so the down and up codes match.
		 switch (action & MotionEvent.ACTION_MASK) {             // アクションを取得
	        case MotionEvent.ACTION_DOWN:                       // 押された
	        view.onTouch();
	         break;
	        case MotionEvent.ACTION_UP:                         // 放された
	        view.offTouch();
	        break;
	        default: break;
		 }

		 //480x800に座標軸の調整
		 math_x = 480 * touch_x / view_x;
		 math_y = 800 * touch_y / view_y;
		 view.touch(math_x, math_y);

	    return true;
	}

	//キーの押下処理を行う
	public boolean onKeyDown(int keycode, KeyEvent event) {
		boolean ret = true;

		// Back and menu both return to the main screen and report the key as handled.
		switch(keycode) {
		case KeyEvent.KEYCODE_BACK :
			intentBack();
			break;
		case KeyEvent.KEYCODE_MENU :
			intentBack();
			break;
		default :
			ret = false;
			break;
		}
		return ret;
	}

	public void intentBack() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	public void intentPlay() {
		Intent intent = new Intent (this, PlayActivity.class);
		startActivity(intent);
		finish();
	}
}
