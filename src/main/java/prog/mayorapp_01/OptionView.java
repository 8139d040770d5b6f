/*
 * Draws and runs the settings screen on a SurfaceView, with a background thread that redraws about
 * every 50 ms. Each frame shows the saved clear and score records and the sound setting, then
 * turns taps into actions. The hosting activity feeds touch position and press/release state
 * through touch, onTouch and offTouch, and the loop reads those fields each frame. Changes to the
 * records or the sound flag are written back to the same preferences file that dataLoad read at
 * construction. Buttons call back into the activity's intent methods.
 */
package prog.mayorapp_01;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class OptionView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	/**
	 * Volatile because the surface callbacks write it on the UI thread while run reads it on the
	 * drawing thread; null is the stop signal for the loop.
	 */
	private volatile Thread thread;
	private SurfaceHolder holder;
	private Graphic graphic;
	private OptionActivity activity;
	private Sound sound;
	private MediaPlayer mediaplayer;
	/**
	 * readBitmap fills slots 0 to 4: background, back button in normal and pressed form, and the
	 * two link buttons in the app-info section.
	 */
	private Bitmap[] bitmap = new Bitmap[5];
	private static final int scene_start = 0;
	private int scene = scene_start;
	/**
	 * Scene to enter on the next loop pass; run sets it to -1 once the setup for that scene has
	 * been applied.
	 */
	private int init = scene_start;
	private int touch_x;
	private int touch_y;
	/**
	 * touchflag is set on finger release and cleared after every frame; buttonflag stays true only
	 * while a finger is down and drives button highlighting.
	 */
	private boolean touchflag;
	private boolean buttonflag;
	private int cleardata;
	private int scoredata;
	private int selectdata;
	private boolean sounddataflag;

	// ---------------------------------------------------
	// ------------------constructer----------------------

	public OptionView(Context context, SurfaceView surface) {
		super(context);
		holder = surface.getHolder();
		holder.addCallback(this);
		// Fixes the drawing buffer at 480×800, so every coordinate below is in that space, and
		// positions passed to touch must be scaled to it as well.
		holder.setFixedSize(480, 800);
		activity = (OptionActivity) getContext();
		// Order matters: mediaplayer must exist before Sound wraps it, and graphic must exist
		// before readBitmap uses it.
		readSound(context);
		sound = new Sound(mediaplayer);
		graphic = new Graphic(holder);
		readBitmap(context);
		dataLoad(context);
	}

	// ---------------------------------------------------
	// ------------------Thread Method--------------------

	public void surfaceCreated(SurfaceHolder holder) {
		// Resetting init makes the loop clear both touch flags again whenever the surface is
		// recreated, so a tap left over from before is not replayed.
		init = scene_start;
		thread = new Thread(this);
		thread.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// run loops only while thread is non-null, so clearing it ends drawing after the current
		// frame, which is waited out.
		Thread old = thread;
		thread = null;
		try {
			old.join();
		}
		catch (InterruptedException e) {
		}
	}

	public void run() {
		while (thread != null) {
			// ----------------初期化処理
			if (init >= 0) {
				scene = init;
				init = -1;
				switch (scene) {
				case scene_start:
					touchflag = false;
					buttonflag = false;
					break;
				default:
					break;
				}
			}
			// ----------------フレーム毎の処理(ここから)
			{
				graphic.canvasLock();
				graphic.drawBitmap(bitmap[0], 255, 0, 0);
				switch (scene) {
				case scene_start:
					graphic.drawString("オプション", Color.WHITE, 60, 255, 10, 65);
					// ---------------
					graphic.drawRoundRect(Color.WHITE, 80, 10, 90, 460, 350, 10);
					graphic.drawRoundRect(Color.WHITE, 80, 10, 450, 460, 240, 10);
					// ---------------
					graphic.drawString("●現在の設定", Color.BLACK, 30, 255, 20, 130);
					// Turning sound on plays the click right after enabling it as confirmation,
					// while turning it off saves without any sound.
					if (sounddataflag == false) {
						graphic.drawString("・サウンド再生：なし", Color.BLACK, 30, 255, 20, 180);
						graphic.buttonCreate("「あり」に変更する", 25, 150, 200, 300, 50, touch_x, touch_y, buttonflag);
						if (graphic.buttonClick(150, 200, 300, 50, touch_x, touch_y, touchflag)) {
							sound.mpStart();
							sounddataflag = true;
							dataSave();
						}
					}
					else {
						graphic.drawString("・サウンド再生：あり", Color.BLACK, 30, 255, 20, 180);
						graphic.buttonCreate("「なし」に変更する", 25, 150, 200, 300, 50, touch_x, touch_y,
								buttonflag);
						if (graphic.buttonClick(150, 200, 300, 50, touch_x, touch_y, touchflag)) {
							sounddataflag = false;
							dataSave();
						}
					}
					graphic.drawString("・クリア記録： " + cleardata + "ステージ", Color.BLACK, 30, 255, 20, 300);
					graphic.drawString("・スコア記録： " + graphic.num2str(scoredata, 5) + "点", Color.BLACK, 30, 255, 20,
							350);
					graphic.buttonCreate("記録をリセットする", 25, 150, 370, 300, 50, touch_x, touch_y,
							buttonflag);
					if (graphic.buttonClick(150, 370, 300, 50, touch_x, touch_y, touchflag)) {
						// Reset values equal dataLoad's defaults (0, 0, 1), so a reset leaves the
						// same state as a first launch.
						if (sounddataflag == true) {
							sound.mpStart();
						}
						cleardata = 0;
						scoredata = 0;
						selectdata = 1;
						dataSave();
					}
					// ---------------
					graphic.drawString("●アプリの情報", Color.BLACK, 30, 255, 20, 490);
					graphic.drawString("・最新公開日：2015年04月04日", Color.BLACK, 30, 255, 20, 540);
					graphic.drawString("・最新バージョン：1.1", Color.BLACK, 30, 255, 20, 590);
					graphic.drawString("←アプリを紹介する", Color.BLACK, 30, 255, 190, 650);
					graphic.drawBitmap(bitmap[3], 255, 30, 610);
					if (graphic.buttonClick(30, 610, 60, 60, touch_x, touch_y, touchflag)) {
						if (sounddataflag == true) {
							sound.mpStart();
						}
						activity.intentLine();
					}
					graphic.drawBitmap(bitmap[4], 255, 110, 610);
					if (graphic.buttonClick(110, 610, 73, 60, touch_x, touch_y, touchflag)) {
						if (sounddataflag == true) {
							sound.mpStart();
						}
						activity.intentTwitter();
					}
					// ---------------
					graphic.drawBitmap(bitmap[1], 255, 0, 700);
					// The pressed image is drawn over the normal one whenever the current touch
					// position is inside the area, whether or not a release happened.
					if (graphic.hitTouch(0, 159, 700, 800, touch_x, touch_y)) {
						graphic.drawBitmap(bitmap[2], 255, 0, 700);
					}
					if (graphic.buttonClick(0, 700, 150, 100, touch_x, touch_y, touchflag)) {
						if (sounddataflag == true) {
							sound.mpStart();
						}
						activity.intentBack();
					}
					break;
				default:
					break;
				}
				// Cleared here so one release is acted on in a single frame and cannot trigger the
				// same button again on the next pass.
				touchflag = false;
				graphic.canvasUnlock();
			}
			// ----------------フレーム毎の処理(ここまで)
			try {
				// A 50 ms pause holds the loop near 20 frames per second; an interruption only
				// cuts the pause short.
				Thread.sleep(50);
			}
			catch (Exception e) {
			}
		}
	}

	// ---------------------------------------------------
	// ------------------各自作メソッド--------------------

	public void readSound(Context context) {
		// Loads the click clip that Sound plays for button presses.
		mediaplayer = MediaPlayer.create(context, R.raw.button);
	}

	public void readBitmap(Context context) {
		bitmap[0] = graphic.readBitmap(context, "gound");
		bitmap[1] = graphic.readBitmap(context, "back_0");
		bitmap[2] = graphic.readBitmap(context, "back_1");
		bitmap[3] = graphic.readBitmap(context, "linebutton");
		bitmap[4] = graphic.readBitmap(context, "twitterbutton");
	}

	/**
	 * Coordinates are truncated to int and used as given, so callers must already have scaled them
	 * to 480×800.
	 */
	public void touch(float x, float y) {
		touch_x = (int) x;
		touch_y = (int) y;
	}

	/**
	 * A release marks a click for the next frame and drops the pressed highlight.
	 */
	public void offTouch() {
		touchflag = true;
		buttonflag = false;
	}

	public void onTouch() {
		buttonflag = true;
	}

	public void stopSound() {
		sound.mpFinish();
	}

	/**
	 * Defaults used when nothing has been saved yet: no clears, score 0, selection 1, sound off.
	 */
	public void dataLoad(Context context) {
		// SharedPreferences型の変数prefの設定
		SharedPreferences pref = context.getSharedPreferences("saveData", Activity.MODE_PRIVATE);
		// データの読み込み
		cleardata = pref.getInt("save_cleardata", 0);
		scoredata = pref.getInt("save_scoredata", 0);
		selectdata = pref.getInt("save_selectdata", 1);
		sounddataflag = pref.getBoolean("save_sounddataflag", false);
	}

	/**
	 * Uses the activity rather than a Context argument, but it opens the same "saveData" file as
	 * dataLoad. commit writes synchronously and runs on the drawing thread, so that frame waits
	 * until the write completes.
	 */
	public void dataSave() {
		// SharedPreferences型の変数prefの設定
		SharedPreferences pref = activity.getSharedPreferences("saveData", Activity.MODE_PRIVATE);
		// 編集のための変数"editor"を定義（それだけではデータの保存はされない）
		SharedPreferences.Editor editor = pref.edit();
		// editorに"save_cleardata"という名前で、cleardataを保存
		editor.putInt("save_cleardata", cleardata);
		editor.putInt("save_scoredata", scoredata);
		editor.putInt("save_selectdata", selectdata);
		editor.putBoolean("save_sounddataflag", sounddataflag);
		// 変更をセーブ
		editor.commit();
	}
}
