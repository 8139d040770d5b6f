/*
 * Hosts the options screen with the same window setup and touch scaling as the title screen, but
 * drives an OptionView. It saves that view's data whenever it stops and returns to MainActivity on
 * back or menu. Two helpers open a prefilled share message in the LINE or Twitter app when that
 * app is installed, or its store page otherwise.
 */
package prog.mayorapp_01;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import java.net.URLEncoder;

public class OptionActivity extends Activity {
	private OptionView view;
	
	private SurfaceView surface;
	
	private WindowManager window_manager;
	
	private Display display;
	
	private Point size;
	
	private float view_x, view_y, touch_x, touch_y, math_x, math_y;
	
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
		//OptionViewクラスの参照を初期化する
		view = new OptionView(this, surface);
		
		//サイズ取得
		window_manager = (WindowManager)getSystemService(WINDOW_SERVICE);
		display = window_manager.getDefaultDisplay();
		size = new Point();
		display.getSize(size);
		view_x = size.x;
		view_y = size.y;
	}
	
	@Override
	public void onStop() {
		// Saving here covers every way of leaving the screen, and finishing keeps the screen out
		// of the back stack.
		super.onStop();
		
		//セーブ処理
		view.dataSave();
		//Activityを終了する
		finish();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		//MediaPlayerの解放処理
		view.stopSound();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		
		//タッチ座標を取得
		touch_x = event.getX();
		touch_y = event.getY();
		
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN : {
				view.onTouch();
				break;
			}
			case MotionEvent.ACTION_UP : {
				view.offTouch();
				break;
			}
		}
		// This is the same scaling as the title screen, so x 540 on a 1080-wide display becomes
		// 240.
		math_x = 480*touch_x/view_x;
		math_y = 800*touch_y/view_y;
		
		view.touch(math_x, math_y);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		boolean result = false;
		
		switch (keycode) {
			case KeyEvent.KEYCODE_BACK : {
				//インテント(遷移)
				intentBack();
				result = true;
				break;
			}
			case KeyEvent.KEYCODE_MENU : {
				//インテント(遷移)
				intentBack();
				result = true;
				break;
			}
		}
		return result;
	}
	
	//遷移
	public void intentBack() {
		// Starts a new title activity, because the title screen finished itself when it opened
		// this one.
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
	
	//ライン起動
	public void intentLine() {
		try {
			// This throws NameNotFoundException when the app is not installed, which sends control
			// to the store-page fallback. The returned info is not used.
			getPackageManager().getApplicationInfo("jp.naver.line.android", PackageManager.GET_META_DATA);
			
			String lineeURL ="";
			String text =
					"Androidアプリ「Neko Touch」で遊んでいます。";
			String url = "https://play.google.com/store/apps/details?id=prog.mayorapp_01";
			
			try {
				// The message text and the store link are URL-encoded separately and joined with
				// no separator.
				lineeURL = "http://line.naver.jp/msg/text/" + URLEncoder.encode(text, "UTF-8") + URLEncoder.encode(url, "UTF-8");
			} catch (Exception e) {
			}
			Intent lineeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(lineeURL));
			startActivity(lineeIntent);
			
		} catch (NameNotFoundException e) {
			// The fallback opens the app's store listing through a market URI.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse
					("market://details?id=jp.naver.line.android"));
			startActivity(intent);
		}
	}
	
	//ツイッター起動
	public void intentTwitter() {
		try {
			// This is the same installed-app check as in intentLine, and a missing app leads to
			// its store page.
			getPackageManager().getApplicationInfo("com.twitter.android", PackageManager.GET_META_DATA);
			
			String twitterURL = "";
			String text =
					"Androidアプリ「Neko Touch」で遊んでいます。";
			String url = "https://play.google.com/store/apps/details?id=prog.mayorapp_01";
			
			try {
				// The encoded text and link together form the text parameter.
				twitterURL = "http://twitter.com/intent/tweet?text=" + URLEncoder.encode(text, "UTF-8") + URLEncoder.encode(url, "UTF-8");
			} catch (Exception e) {
			}
			Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterURL));
			startActivity(twitterIntent);
			
		} catch (NameNotFoundException e) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse
					("market://details?id=com.twitter.android"));
			startActivity(intent);
		}
	}
}
