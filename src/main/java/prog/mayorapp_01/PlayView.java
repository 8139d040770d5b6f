/*
 * Runs a touch game on a fixed 480x800 surface: a worker thread started in surfaceCreated loops,
 * and each pass locks the canvas, advances the current scene, draws it, unlocks and sleeps 50 ms.
 * Scenes go from a 3-2-1 countdown to play, then to clear when the timer reaches zero or to game
 * over when life reaches zero. A scene change is requested by writing init, which the loop applies
 * at the top of the next frame. PlayActivity feeds touch position and press/release through touch,
 * onTouch and offTouch, while stage, sound setting, clear count and best score are loaded from and
 * saved to SharedPreferences.
 */
package prog.mayorapp_01;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

public class PlayView extends SurfaceView
   implements SurfaceHolder.Callback, Runnable{

	private Graphic graphic;
	private SurfaceHolder holder;
	private volatile Thread thread;
	/**
	 * Filled by readSound in this order: 0 button, 1 count, 2 bgm, 3 lifedown, 4 lifeup, 5 neko;
	 * the Sound at the same index wraps each one.
	 */
	private MediaPlayer[] mediaplayer = new MediaPlayer[6];
	private Sound[] sound = new Sound[6];
	private PlayActivity activity;
	/**
	 * Slot 0 is the shared background, 1 the life icon, 2 to 4 the image at 0,560 chosen by life,
	 * 5 the marker drawn at the touch, and 6 to 15 one image per enemy select value 0 to 9.
	 */
	private Bitmap[] bitmap = new Bitmap[16];

	/**
	 * Set on release and cleared at the end of every frame, so a release is seen by one frame
	 * only.
	 */
	private boolean touchflag;
	private boolean buttonflag;
	private boolean sounddataflag;

	/**
	 * cleardata, scoredata and selectdata are the saved values; selectdata picks the stage for
	 * timing and spawning.
	 */
	private int cleardata;
	private int scoredata;
	private int touch_x;
	private int touch_y;
	private int selectdata;

	private static final int scene_start = 0;
	private static final int scene_play = 1;
	private static final int scene_clear = 2;
	private static final int scene_over = 3;
	private int scene = scene_start;
	/**
	 * Pending scene; -1 means none. Starting at scene_start makes the first frame run the start
	 * setup.
	 */
	private int init = scene_start;
	/**
	 * Round length in seconds for the stage, copied into time and used by limittime.
	 */
	private int selecttime;

	private int score;
	private int life;
	
	private int frametime;
	private int time;
	private int savetime;
	private int playtime;
	private int stoptime;
	private long starttime;
	private boolean stopflag;
	private boolean attackflag;
	/**
	 * Per-frame spawn chance is 1 in the rate, e.g. 50 gives a 2% chance each frame.
	 */
	private int[] enemyrate = new int[5];
	private boolean animflag;
	private int animcount;
	
	private ArrayList<Enemy> list;
	private Enemy enemy;
	
	/**
	 * Order matters here: the players must exist before the Sound wrappers, and graphic before
	 * readBitmap, which loads through it. getContext must be a PlayActivity or the cast fails.
	 */
	public PlayView(Context context, SurfaceView view) {
		super(context);

		holder = view.getHolder();
		holder.addCallback(this);
		holder.setFixedSize(480, 800);

		//ArrayListオブジェクトの生成
		list = new ArrayList<Enemy>();

		//PlayActivity 呼び出し
		activity = (PlayActivity)getContext();
		readSound(context);

		//Soundクラスにコンストラクタの引数を受け渡し
		for(int i=0;i<6;i++){
			sound[i] = new Sound(mediaplayer[i]);
		}

		graphic = new Graphic(holder);

		// Bitmap読み込み
		readBitmap(context);

		//データロード
		dataLoad(context);
	}


	//サーフェスが生成された時（シーン開始）に呼び出される処理
	public void surfaceCreated(SurfaceHolder holder) {
		// Each new surface restarts the round from the countdown.
		init = scene_start;
		thread = new Thread(this);
		thread.start();
	}

	//サーフェスが変化された時に呼び出される処理（何もしない）
	public void surfaceChanged(SurfaceHolder holder, int format,
							   int width, int height) {
	}

	//サーフェスが破棄された時（シーン終了時）に呼び出される処理
	public void surfaceDestroyed(SurfaceHolder holder) {
		//スレッド終了
		Thread old = thread;
		// Clearing thread ends the while condition in run after its current pass.
		thread = null;
		// Wait out the current frame, so that no loop draws on the old surface or beside a new one.
		try {
			old.join();
		} catch (InterruptedException e) {
			;
		}
	}

	//スレッドが実行された時に呼び出される処理
	public void run() {
		//スレッドの処理がなくならないときまで繰り返される
		while( thread != null ){

			//シーン初期化
			if (init >= 0){
				// Setting init to -1 makes the setup below run once per scene change.
				scene = init;
				init = -1;

				switch (scene) {
				case scene_start :
					//スタートシーン初期化
					touchflag = false;
					buttonflag = false;
					life = 5;
					// A new surface starts a new round: no score or enemies from an earlier one.
					score = 0;
					list.clear();
					frametime = 0;
					//選択したステージごとの時間指定
					switch (selectdata) {
					case 1 :
					case 2 :
						selecttime = 30;
						break;
					case 3 :
					case 4 :
						selecttime = 60;
						break;
					case 5 :
						selecttime = 99;
						break;
					default :
						break;
					}
					time = selecttime;
					if (sounddataflag) {
						sound[1].mpStart();
					}
					break;
				case scene_play :
					//ゲーム中シーン初期化
					touchflag = false;
					buttonflag = false;
					attackflag = false;
					stopflag = false;
					// Pauses of an earlier round do not count against this one.
					stoptime = 0;
					savetime = 0;
					life = 5;
					frametime = 0;
					// Reference point for limittime; every later time value is measured in whole
					// seconds from here.
					starttime = System.currentTimeMillis();
					enemyrate[0] = 50;
					enemyrate[1] = 100;
					enemyrate[2] = 150;
					enemyrate[3] = 300;
					enemyrate[4] = 500;
					if (sounddataflag) {
						sound[2].mpLoopStart();
					}
					break;
				case scene_clear :
					//クリアシーン初期化
					touchflag = false;
					buttonflag = false;
					frametime = 0;
					animcount = 0;
					animflag = false;
					// The bgm is stopped whether or not sound is on.
					sound[2].mpStop();
					break;
				case scene_over :
					//ゲームオーバーシーン初期化
					touchflag = false;
					buttonflag = false;
					frametime = 0;
					animcount = 0;
					animflag = false;
					sound[2].mpStop();
					break;
				default :
					break;
				}
			}
			// Everything drawn up to canvasUnlock forms one frame.
			graphic.canvasLock();

			//全シーンに共通して描く共通背景
			graphic.drawBitmap(bitmap[0], 255, 0, 0);

			//各シーンのメインルーチン
			switch (scene) {
			case scene_start :
				// With the 50 ms sleep: frames 1-14 show 3, 15-34 show 2, 35-54 show 1, 55-69 show
				// the start text, and frame 70 requests play, about 3.5 s in all.
				frametime = frametime + 1;
				drawCharactor();
				drawParameter();
				if (frametime <= 14) {
					graphic.drawStringCenter("３", Color.YELLOW, 60, 255, 240, 250);
				}
				if (15 <= frametime && frametime <= 34) {
					graphic.drawStringCenter("２", Color.YELLOW, 60, 255, 240, 250);
				}
				if (35 <= frametime && frametime <= 54) {
					graphic.drawStringCenter("１", Color.YELLOW, 60, 255, 240, 250);
				}
				if (55 <= frametime && frametime <= 69) {
					graphic.drawStringCenter("スタート", Color.YELLOW, 60, 255, 240, 250);
				}
				if (frametime >= 70) {
					init = scene_play;
				}
				break;
			case scene_play :
				// Runs while paused too, so stoptime keeps following the clock during a pause.
				limittime();
				if(!stopflag){
					frametime = frametime + 1;
					if (attackflag) {
						// A press inside the rectangle passed to hitTouch only plays sound 5;
						// scoring is done by charaHit.
						if (graphic.hitTouch(20, 460, 600, 800,
								touch_x, touch_y)) {
							if (sounddataflag) {
								sound[5].mpStart();
							}
						}
					}
					// Move first so enemies leaving the screen are penalised and dropped before
					// new ones are added and the touch is tested.
					enemyUpdate();//敵の行動制御
					enemyAppear();//敵を出現させる
					charaHit();//攻撃した時の当たり判定のメソッド
					if (time <= 0) {
						init = scene_clear;
					}
					// Checked after the time test, so if both hit zero in the same frame the game
					// over scene wins.
					if (life <= 0) {
						init = scene_over;
					}
					drawCharactor();
					drawParameter();
				}else{
					// Called on every paused frame; playStop restarts the bgm on resume.
					sound[2].mpPause();

					drawCharactor();
					drawParameter();

					graphic.drawStringCenter("ストップ", Color.YELLOW, 50, 255, 240, 250);
				}
				break;
			case scene_clear :
				frametime = frametime + 1;
				drawCharactor();
				drawParameter();
				graphic.drawStringCenter("ゲームクリア", Color.YELLOW, 50, 255, 240, 250);
				// Compared against the stored best before it is updated, so the notice shows
				// during the whole clear scene.
				if (score > scoredata) {
					graphic.drawStringCenter("スコア更新", Color.WHITE, 30, 255, 240,400);
				}
				// After 50 frames the prompt blinks: animcount climbs 1 per frame to 5, then drops
				// a net 1 per frame to -5, then climbs again, an 18-frame cycle, and the prompt
				// shows only while it is above 0.
				if (frametime >= 50) {
					if (animcount < 5){
						animcount++;
					}
					if (animcount == 5){
						animflag = true;
					}
					if (animflag){
						animcount = animcount - 2;
					}
					if (animcount == -5){
						animflag = false;
					}
					if (animcount > 0) {
						graphic.drawStringCenter("＜タッチ＞",
							Color.WHITE, 30, 255, 240, 600);
					}
					// touchflag is set only by a release, so the prompt needs a full tap after the
					// first 50 frames.
					if (touchflag) {
						if (sounddataflag) {
							sound[0].mpStart();
						}
						// Each cleared round advances cleardata by one, up to 5; values of 5 and
						// above stay unchanged.
						switch (cleardata) {
						case 0:
							cleardata = 1;
							break;
						case 1:
							cleardata = 2;
							break;
						case 2:
							cleardata = 3;
							break;
						case 3:
							cleardata = 4;
							break;
						case 4:
							cleardata = 5;
							break;
						default:
							break;
						}
						if (score > scoredata) {
							scoredata = score;
						}
						// Saved before intentBack so the new best and clear count are stored when
						// this screen closes.
						dataSave();
						activity.intentBack();
					}
				}
				break;
			case scene_over :
				frametime = frametime + 1;
				drawCharactor();
				drawParameter();
				graphic.drawStringCenter("ゲームオーバー", Color.RED, 50, 255, 240, 250);
				if (score > scoredata) {
					graphic.drawStringCenter("スコア更新", Color.WHITE, 30, 255, 240,400);
				}
				if (frametime >= 50) {
					if (animcount < 5){
						animcount++;
					}
					if (animcount == 5){
						animflag = true;
					}
					if (animflag){
						animcount = animcount - 2;
					}
					if (animcount == -5){
						animflag = false;
					}
					if (animcount > 0) {
						graphic.drawStringCenter("＜タッチ＞",
							Color.WHITE, 30, 255, 240, 600);
					}
					if (touchflag) {
						if (sounddataflag) {
							sound[0].mpStart();
						}
						if (score > scoredata) {
							scoredata = score;
						}
						dataSave();
						activity.intentBack();
					}
				}
				break;
			default :
				break;
			}
			// Clearing both one-shot flags here makes each press and release count in one frame
			// only.
			touchflag = false;
			attackflag = false;

			graphic.canvasUnlock();

			try {
				// Gives roughly 20 frames a second plus drawing time; all frame counts above
				// assume this.
				Thread.sleep(50);
			} catch (Exception e) {
				;
			}
		}

	}



	//サウンドファイルを読み込む
	public void readSound(Context context) {
		mediaplayer[0] = MediaPlayer.create(context, R.raw.button);
		mediaplayer[1] = MediaPlayer.create(context, R.raw.count);
		mediaplayer[2] = MediaPlayer.create(context, R.raw.bgm);
		mediaplayer[3] = MediaPlayer.create(context, R.raw.lifedown);
		mediaplayer[4] = MediaPlayer.create(context, R.raw.lifeup);
		mediaplayer[5] = MediaPlayer.create(context, R.raw.neko);
	}
	//画像ファイルを読み込む
	public void readBitmap(Context context) {
		bitmap[0] = graphic.readBitmap(context, "gound");

		bitmap[1] = graphic.readBitmap(context, "life");
		bitmap[2] = graphic.readBitmap(context, "playcat_0");
		bitmap[3] = graphic.readBitmap(context, "playcat_1");
		bitmap[4] = graphic.readBitmap(context, "playcat_2");
		bitmap[5] = graphic.readBitmap(context, "select");
		
		bitmap[6] = graphic.readBitmap(context, "enemy_rat0_0");
		bitmap[7] = graphic.readBitmap(context, "enemy_rat0_1");
		bitmap[8] = graphic.readBitmap(context, "enemy_rat1_0");
		bitmap[9] = graphic.readBitmap(context, "enemy_rat1_1");
		bitmap[10] = graphic.readBitmap(context, "enemy_rat2_0");
		bitmap[11] = graphic.readBitmap(context, "enemy_rat2_1");
		bitmap[12] = graphic.readBitmap(context, "enemy_fish_0");
		bitmap[13] = graphic.readBitmap(context, "enemy_fish_1");
		bitmap[14] = graphic.readBitmap(context, "enemy_cock_0");
		bitmap[15] = graphic.readBitmap(context, "enemy_cock_1");
	 }



	//タッチ座標の取得(タッチ座標をPlayActivityから取得)
		public void touch(float x,float y) {
			// Casts drop the fraction, e.g. 239.8 becomes 239.
			touch_x = (int)x;
			touch_y = (int)y;
		}
		//オフタッチの設定(オフタッチをPlayActivityから取得)
		public void offTouch(){
			// Release: one-shot touchflag for the clear and over scenes; buttonflag marks the
			// finger as up.
			touchflag = true;
			buttonflag = false;
		}
		//オンタッチの設定(オンタッチをPlayActivityから取得)
		public void onTouch(){
			// Press: attackflag makes charaHit test this touch in the next frame only.
			buttonflag = true;
			attackflag = true;
		}
		//サウンドの停止(PlayActivityから呼ばれる)
		public void stopSound() {
			for (int i = 0; i < 6; i++) {
				// Ends all six players; called by PlayActivity when it is torn down.
				sound[i].mpFinish();
			}
		}

		//データの読み込み
		public void dataLoad(Context context) {
			SharedPreferences pref;
			// Defaults for a first run: no clears, best score 0, stage 1, sound off.
			pref = context.getSharedPreferences("saveData",Context.MODE_PRIVATE);
			cleardata = pref.getInt("save_cleardata", 0);
			scoredata = pref.getInt("save_scoredata", 0);
			selectdata = pref.getInt("save_selectdata", 1);
			sounddataflag = pref.getBoolean("save_sounddataflag", false);
		}
		//データの書き込みとセーブ
		public void dataSave() {
			SharedPreferences pref;
			pref = activity.getSharedPreferences("saveData",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("save_cleardata", cleardata);
			editor.putInt("save_scoredata", scoredata);
			editor.putInt("save_selectdata", selectdata);
			editor.putBoolean("save_sounddataflag", sounddataflag);
			// commit writes synchronously, here on the game thread.
			editor.commit();
		}

		/**
		 * Toggles pause. On pause, savetime records the seconds already used, selecttime minus
		 * time; on resume the bgm restarts if sound is on.
		 */
		public void playStop(){
			if(!stopflag){
				stopflag = true;
				savetime = selecttime - time;
			}else{
				stopflag = false;
				if (sounddataflag){
					sound[2].mpReStart();
				}
			}
		}
		/**
		 * Example with selecttime 30: at 12 s time is 18; pausing then sets savetime 12; if
		 * resumed at 20 s, stoptime is 20 and time stays 30-20+20-12 = 18; at 25 s it is 13. Below
		 * zero it is held at 0.
		 */
		public void limittime(){
			if(!stopflag){
			playtime =
			(int)(System.currentTimeMillis() - starttime) / 1000;
			time = selecttime - playtime + stoptime - savetime;
			if(time <= 0){time = 0;}
			}else{
				stoptime =
				(int)(System.currentTimeMillis() - starttime) / 1000;
			}
		}
		
		/**
		 * Moves every enemy, then charges for those past an edge: even types 0, 2, 4 at x <= -30,
		 * odd types 1, 3, 5 at x >= 480, losing one life and 50, 100 or 150 points by pair; types
		 * 6 to 9 cost nothing. Life and score stop at 0.
		 */
		public void enemyUpdate(){
			for(int i = 0; i < list.size(); i++){//ArrayListのサイズを確認して続ける
				list.get(i).move();//敵の行動をmove()メソッドで設定
			}
			//敵の場外衝突のチェック
			for(int i = 0; i < list.size(); i++){
				switch(list.get(i).select){//敵の種類によって変化
				case 0://敵0
					if(list.get(i).x <= -30){
						life = life - 1;
						if(life <= 0){life = 0;}
						score = score - 50;
						if(score <= 0){score = 0;}
						if(sounddataflag){
							sound[3].mpStart();
						}
					}
					break;
				case 1://敵1
					if(list.get(i).x >= 480){
						life = life - 1;
						if(life <= 0){life = 0;}
						score = score - 50;
						if(score <= 0){score = 0;}
						if(sounddataflag){
							sound[3].mpStart();
						}
					}
					break;
				case 2://敵2
					if(list.get(i).x <= -30){
						life = life - 1;
						if(life <= 0){life = 0;}
						score = score - 100;
						if(score <= 0){score = 0;}
						if(sounddataflag){
							sound[3].mpStart();
						}
					}
					break;
				case 3://敵3
					if(list.get(i).x >= 480){
						life = life - 1;
						if(life <= 0){life = 0;}
						score = score - 100;
						if(score <= 0){score = 0;}
						if(sounddataflag){
							sound[3].mpStart();
						}
					}
					break;
				case 4://敵4
					if(list.get(i).x <= -30){
						life = life - 1;
						if(life <= 0){life = 0;}
						score = score - 150;
						if(score <= 0){score = 0;}
						if(sounddataflag){
							sound[3].mpStart();
						}
					}
					break;
				case 5://敵5
					if(list.get(i).x >= 480){
						life = life - 1;
						if(life <= 0){life = 0;}
						score = score - 150;
						if(score <= 0){score = 0;}
						if(sounddataflag){
							sound[3].mpStart();
						}
					}
					break;
				default:
					break;
				}
			}
			
			// Walks backwards so removing an entry does not shift the ones still to be checked.
			for (int i = list.size() - 1; i >= 0; i--){
				if(list.get(i).flag == false){
					list.remove(i);
				}
			}
			
		}
		
		/**
		 * Each check is an independent roll per frame, so several enemies may appear together.
		 * Types 0-1 spawn from stage 1 (type 0 also on every 30th frame), 2-3 from stage 2, 4-5
		 * from stage 4, 6-7 on every stage, 8-9 on every 200th frame from stage 3 and also at
		 * random from stage 5.
		 */
		public void enemyAppear(){
			//ステージに応じて敵を出現させる
			if(selectdata >= 1){
				if (frametime % 30 == 0 || Math.random() * enemyrate[0] < 1) {
					enemy = new Enemy(0);
					list.add(enemy);
					enemy.appear();
				}
				if (Math.random() * enemyrate[0] < 1) {
					enemy = new Enemy(1);
					list.add(enemy);
					enemy.appear();
				}
			}
			if(selectdata >= 2){
				if(Math.random() * enemyrate[1] < 1){
					enemy = new Enemy(2);
					list.add(enemy);
					enemy.appear();
				}
				if(Math.random() * enemyrate[1] < 1){
					enemy = new Enemy(3);
					list.add(enemy);
					enemy.appear();
				}
			}
			if(selectdata >= 4){
				if(Math.random() * enemyrate[2] < 1){
					enemy = new Enemy(4);
					list.add(enemy);
					enemy.appear();
				}
				if(Math.random() * enemyrate[2] < 1){
					enemy = new Enemy(5);
					list.add(enemy);
					enemy.appear();
				}
			}
			if(selectdata >= 1){
				if(Math.random() * enemyrate[3] < 1){
					enemy = new Enemy(6);
					list.add(enemy);
					enemy.appear();
				}
				if(Math.random() * enemyrate[3] < 1){
					enemy = new Enemy(7);
					list.add(enemy);
					enemy.appear();
				}
			}
			if(selectdata >= 3){
				if (frametime % 200 == 0) {
					enemy = new Enemy(8);
					list.add(enemy);
					enemy.appear();
				}
				if(frametime % 200 == 0){
					enemy = new Enemy(9);
					list.add(enemy);
					enemy.appear();
				}
			}
			if(selectdata >= 5){
				if(Math.random() * enemyrate[4] < 1){
					enemy = new Enemy(8);
					list.add(enemy);
					enemy.appear();
				}
				if(Math.random() * enemyrate[4] < 1){
					enemy = new Enemy(9);
					list.add(enemy);
					enemy.appear();
				}
			}
		}
		
		/**
		 * Tests a 60x60 box centred on the touch against every enemy, so one press can hit
		 * several. Types 0-5 give 50, 100 or 150 by pair; 6-7 give 200 and one life up to 5; 8-9
		 * take 200 points, floored at 0, and one life. Hit enemies are flagged for removal in the
		 * next enemyUpdate.
		 */
		public void charaHit(){
			//画面をタッチした時の当たり判定（タッチ座標を中心とした60x60の範囲）
			if(attackflag){//タッチしている時だけ実行する
				for(int i = 0; i < list.size(); i++){
					switch(list.get(i).select){
					case 0:
						if(list.get(i).hit(touch_x - 30, touch_y - 30, 60, 60) == true){
							score = score + 50;
							list.get(i).flag = false;
						}
						break;
					case 1:
						if(list.get(i).hit(touch_x - 30, touch_y - 30, 60, 60) == true){
							score = score + 50;
							list.get(i).flag = false;
						}
						break;
					case 2:
						if(list.get(i).hit(touch_x - 30, touch_y - 30, 60, 60)){
							score = score + 100;
							list.get(i).flag = false;
						}
						break;
					case 3:
						if(list.get(i).hit(touch_x - 30, touch_y - 30, 60, 60)){
							score = score + 100;
							list.get(i).flag = false;
						}
						break;
					case 4:
						if(list.get(i).hit(touch_x - 30, touch_y - 30, 60, 60)){
							score = score + 150;
							list.get(i).flag = false;
						}
						break;
					case 5:
						if(list.get(i).hit(touch_x - 30, touch_y - 30, 60, 60)){
							score = score + 150;
							list.get(i).flag = false;
						}
						break;
					case 6:
						if(list.get(i).hit(touch_x - 30, touch_y - 30, 60, 60)){
							score = score + 200;
							life++;
							if(life >= 5){
								life = 5;
							}
							if (sounddataflag) {
								sound[4].mpStart();
							}
							list.get(i).flag = false;
						}
						break;
					case 7:
						if(list.get(i).hit(touch_x - 30, touch_y - 30, 60, 60)){
							score = score + 200;
							life++;
							if(life >= 5){
								life = 5;
							}
							if (sounddataflag) {
								sound[4].mpStart();
							}
							list.get(i).flag = false;
						}
						break;
					case 8:
						if(list.get(i).hit(touch_x - 30, touch_y - 30, 60, 60)){
							score = score - 200;
							if(score <= 0){
								score = 0;
							}
							life--;
							if(life <= 0){
								life = 0;
							}
							if (sounddataflag) {
								sound[3].mpStart();
							}
							list.get(i).flag = false;
						}
						break;
					case 9:
						if(list.get(i).hit(touch_x - 30, touch_y - 30, 60, 60)){
							score = score - 200;
							if(score <= 0){
								score = 0;
							}
							life--;
							if(life <= 0){
								life = 0;
							}
							if (sounddataflag) {
								sound[3].mpStart();
							}
							list.get(i).flag = false;
						}
						break;
					default :
						break;
					}
				}
			}
		}
		
		/**
		 * Enemy type n uses bitmap n+6. The touch marker is drawn only in the press frame of
		 * unpaused play, and the image at 0,560 is picked by life: 0-1, 2-3 or 4-5.
		 */
		public void drawCharactor(){
			for(int i = 0; i < list.size(); i++){
				switch(list.get(i).select){
				case 0:
					graphic.drawBitmap(bitmap[6],255, list.get(i).x, list.get(i).y);
					break;
				case 1:
					graphic.drawBitmap(bitmap[7],255, list.get(i).x, list.get(i).y);
					break;
				case 2:
					graphic.drawBitmap(bitmap[8],255, list.get(i).x, list.get(i).y);
					break;
				case 3:
					graphic.drawBitmap(bitmap[9],255, list.get(i).x, list.get(i).y);
					break;
				case 4:
					graphic.drawBitmap(bitmap[10],255, list.get(i).x, list.get(i).y);
					break;
				case 5:
					graphic.drawBitmap(bitmap[11],255, list.get(i).x, list.get(i).y);
					break;
				case 6:
					graphic.drawBitmap(bitmap[12],255, list.get(i).x, list.get(i).y);
					break;
				case 7:
					graphic.drawBitmap(bitmap[13],255, list.get(i).x, list.get(i).y);
					break;
				case 8:
					graphic.drawBitmap(bitmap[14],255, list.get(i).x, list.get(i).y);
					break;
				case 9:
					graphic.drawBitmap(bitmap[15],255, list.get(i).x, list.get(i).y);
					break;
				default:
					break;
				}
			}
			if(!stopflag && scene == scene_play){
				if(attackflag){
					graphic.drawBitmap(bitmap[5],255, touch_x - 35, touch_y - 35);
				}
			}
			switch(life){
			case 0:
			case 1:
				graphic.drawBitmap(bitmap[4],255, 0, 560);
				break;
			case 2:
			case 3:
				graphic.drawBitmap(bitmap[3],255, 0, 560);
				break;
			case 4:
			case 5:
				graphic.drawBitmap(bitmap[2],255, 0, 560);
				break;
			default:
				break;
			}
		}
		
		//画面上部のパラメーター表示
		public void drawParameter(){
			// A black 70-pixel bar behind the text; life icons start at x 110 and step 29 px, so 5
			// lives span up to x 226.
			graphic.drawRect(Color.BLACK, 255, 0, 0, 480, 70);
			graphic.drawString("ステージ " + selectdata,
					Color.YELLOW, 25, 255, 5, 30);
			graphic.drawString("ライフ：", Color.WHITE, 25, 255, 5, 60);
			graphic.drawString("クリアまでの時間：" +
					graphic.num2str(time, 2) + "秒", Color.WHITE, 25, 255,
					190, 30);
			graphic.drawString("スコア：" + graphic.num2str(score, 5) +
					"点", Color.WHITE, 25, 255, 275, 60);
			for(int i = 0; i < life; i++){
				graphic.drawBitmap(bitmap[1], 255, i * 29 + 110, 34);
			}
		}
}
