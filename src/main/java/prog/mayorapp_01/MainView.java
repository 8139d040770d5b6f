/*
 * Runs the title screen on a render thread that starts when the surface is created. Every 50 ms
 * the thread draws a background and the current scene into a fixed 480 by 800 buffer. The start
 * scene slides images in and blinks a prompt until any release. The menu scene then draws four
 * buttons whose clicks open other screens or the ad page. The UI thread passes touches in through
 * touch, onTouch and offTouch. Scene changes are queued in init and applied at the top of the next
 * frame.
 */
package prog.mayorapp_01;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MainView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	private static final int scene_start = 0;
	private static final int scene_main = 1;
	
	private SurfaceHolder holder;
	
	private MainActivity activity;
	
	private volatile Thread thread;
	private MediaPlayer mediaplayer;
	private Sound sound;
	private Graphic graphic;
	
	private Bitmap[] bitmap = new Bitmap[5];
	
	private int frametime;
	private int animcount_0, animcount_1, animcount_2;
	private boolean animflag_0;
	
	//マルチスレッド用
	private int scene = scene_start, init = scene_start;
	private int touch_x, touch_y;
	private boolean touchflag, buttonflag;
	private boolean sounddataflag;
	
	public MainView(Context context, SurfaceView surface) {
		// The surface is fixed at 480 by 800 to match the space MainActivity scales touches into.
		// graphic must exist before readBitmap, which loads images through it.
		super(context);
		//SurfaceHolderのインスタンスを取得
		holder = surface.getHolder();
		//コールバックメソッドを登録
		holder.addCallback(this);
		//Surfaceのサイズ固定
		holder.setFixedSize(480, 800);
		//MainActivityクラスの参照を初期化
		activity = (MainActivity)this.getContext();
		//MediaPlayer・クラス・インスタンス化
		readSound(context);
		// readSound must run first so that mediaplayer is already set when Sound receives it.
		sound = new Sound(mediaplayer);
		//Graphicクラスインスタンス化
		graphic = new Graphic(holder);
		//ビットマップ読み込み
		readBitmap(context);
		//セーブデータ読み込み
		dataLoad(context);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A recreated surface restarts at the start scene with its animation reset.
		init = scene_start;
		thread = new Thread(this);
		thread.start();
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The loop exits at its next check, after finishing the current frame, which is waited out.
		Thread old = thread;
		thread = null;
		try {
			old.join();
		} catch (InterruptedException e) {}
	}
	
	@Override
	public void run() {
		
		while(thread != null) {
			//初期化
			if (init >= 0) {
				scene = init;
				init = -1;
				switch (scene) {
					case scene_start : {
						touchflag = false;
						buttonflag = false;
						frametime = 0;
						animcount_0 = 0;
						animcount_1 = 0;
						animcount_2 = 0;
						animflag_0 = false;
						break;
					}
					case scene_main : {
						touchflag = false;
						buttonflag = false;
						break;
					}
				}
			}
			//キャンバスロック
			graphic.canvasLock();
			
			//背景表示
			graphic.drawBitmap(bitmap[0], 255, 0, 0);
			graphic.drawStringCenter("Neko Touch", Color.WHITE, 60, 255, 240, 150);
			
			
			//メイン処理
			switch (scene) {
			
				//スタート
				case scene_start : {
					
					//ネズミ画像を左方向にスライドさせる
					frametime++;
					// This is true from the first frame, so the image's x moves from 610 by 10 per
					// frame and settles at 300.
					if (frametime >= 1) {
						animcount_0 += 10;
						if (animcount_0 >= 320) animcount_0 = 320;
						graphic.drawBitmap(bitmap[2], 255, 620-animcount_0, 200);
					}
					
					//タイトル画像を右上方向にスライドさせる
					if (frametime >= 20) {
						animcount_1 += 40;
						if (animcount_1 >= 480) animcount_1 = 480;
						// The image moves up and right by 40 per frame, from (-440, 760) to (0,
						// 320) in 12 frames, which is the position the menu scene uses.
						graphic.drawBitmap(bitmap[1], 255, animcount_1-480, 800-animcount_1);
					}
					
					//ネズミ・吹き出し1を表示
					if (frametime >= 40) {
						graphic.drawBitmap(bitmap[3], 255, 300, 200);
					}
					if (frametime >= 40 && frametime <= 60) {
						graphic.drawBitmap(bitmap[4], 255, 250, 200);
					}
					
					//テキスト表示
					if (frametime >= 70) {
						
						//ピコン・ピコンと点滅する処理
						if (animcount_2 < 5) animcount_2++;
						if (animcount_2 == 5) animflag_0 = true;
						// While animflag_0 is set, the +1 and -2 net to -1 per frame. The counter
						// sweeps from 5 down to -5 and climbs back, and the prompt shows only
						// while it is positive.
						if (animflag_0) animcount_2 -= 2;
						if (animcount_2 == -5) animflag_0 = false;
						if (animcount_2 > 0) {
							graphic.drawStringCenter("＜タッチ＞", Color.YELLOW, 30, 255, 240, 430);
						}
					}
					//メイン画面に遷移
					if (touchflag) {
						// Any release during the start scene, even mid-animation, moves to the
						// menu; the sound plays only if the saved option enables it.
						if (sounddataflag) sound.mpStart();
						init = scene_main;
					}
					
					break;
				}
				
				//メイン画面
				case scene_main : {
					//タイトル画像・ネズミなど表示
					graphic.drawBitmap(bitmap[1], 255, 0, 320);
					graphic.drawBitmap(bitmap[3], 255, 300, 200);
					
					//ゲームスタートボタン
					graphic.buttonCreate("スタート", 50, 115, 370, 250, 120, touch_x, touch_y, buttonflag);
					//ゲームスタートボタンがクリックされたとき
					if (graphic.buttonClick(115, 370, 250, 120, touch_x, touch_y, touchflag)) {
						//効果音再生
						if (sounddataflag) sound.mpStart();
						//インテント(遷移)
						activity.intentActivity(0);
					}
					//チュートリアルボタン
					graphic.buttonCreate("ﾁｭｰﾄﾘｱﾙ", 25, 10, 730, 120, 60, touch_x, touch_y, buttonflag);
					//チュートリアルボタンがクリックされたとき
					if (graphic.buttonClick(10, 730, 120, 60, touch_x, touch_y, touchflag)) {
						//効果音再生
						if (sounddataflag) sound.mpStart();
						//インテント(遷移)
						activity.intentActivity(1);
					}
					//オススメアプリボタン
					graphic.buttonCreate("ｵｽｽﾒｱﾌﾟﾘ", 25, 180, 730, 120, 60, touch_x, touch_y, buttonflag);
					//オススメボタンがクリックされたとき
					if (graphic.buttonClick(180, 730, 120, 60, touch_x, touch_y, touchflag)) {
						//効果音再生
						if (sounddataflag) sound.mpStart();
						//広告画面へ遷移
						activity.pushApp();
					}
					//オプションボタン
					graphic.buttonCreate("ｵﾌﾟｼｮﾝ", 25, 350, 730, 120, 60, touch_x, touch_y, buttonflag);
					//オプションボタンがクリックされたとき
					if (graphic.buttonClick(350, 730, 120, 60, touch_x, touch_y, touchflag)) {
						//効果音再生
						if (sounddataflag) sound.mpStart();
						//インテント(遷移)
						activity.intentActivity(2);
					}
					break;
				}
			}
			// A release counts for exactly one frame, and clearing it here keeps later frames from
			// clicking again.
			touchflag = false;
			///キャンバスアンロック
			graphic.canvasUnlock();
			///進行速度調整
			try {
				// This caps the loop near 20 frames per second, plus the drawing time.
				Thread.sleep(50);
			} catch (Exception e) {}
		}
	}
	
	//MediaPlayer インスタンス化
	public void readSound(Context context) {
		mediaplayer = MediaPlayer.create(context, R.raw.button);
	}
	
	//Bitmap インスタンス化
	public void readBitmap(Context context) {
		bitmap[0] = graphic.readBitmap(context, "gound");
		bitmap[1] = graphic.readBitmap(context, "title_cat");
		bitmap[2] = graphic.readBitmap(context, "title_rat_0");
		bitmap[3] = graphic.readBitmap(context, "title_rat_1");
		bitmap[4] = graphic.readBitmap(context, "title_attack");
	}
	
	//タッチ座標の取得
	public void touch(float x, float y) {
		touch_x = (int)x;
		touch_y = (int)y;
	}
	
	//タッチチェック
	public void offTouch() {
		// A release is the click event, and it also clears buttonflag so the buttons lose their
		// highlight.
		touchflag = true;
		buttonflag = false;
	}
	
	//タッチチェック
	public void onTouch() {
		buttonflag = true;
	}
	
	//MediaPlayerクラス終了処理
	public void stopSound() {
		sound.mpFinish();
	}
	
	//セーブデータ読み込み
	public void dataLoad(Context context) {
		String filename = "saveData";
		// Sound stays off unless the saved flag is true, because a missing key yields false.
		SharedPreferences savedata = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		
		//効果音のセーブデータ取得
		sounddataflag = savedata.getBoolean("save_sounddataflag", false);
	}
}
