/*
 * Runs a tutorial on a 480x800 surface: two instruction pages, a countdown, a 15-second practice
 * round and a clear screen, all drawn by a render loop on a worker thread. Touch handlers store
 * the touch point and flags in fields, and the loop reads them during the next frame and then
 * clears touchflag and attackflag. A scene change is requested by writing the target scene into
 * init; the loop applies it at the start of the next frame, resets that scene's state and starts
 * or stops its sound. The constructor loads the players before wrapping them in Sound objects, and
 * creates graphic before readBitmap uses it.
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

// surfaceviewクラスの定義
public class TutorialView extends SurfaceView implements SurfaceHolder.Callback,Runnable {
    // 変数定義
    private SurfaceHolder holder;

    /**
     * Draws on the holder's canvas; each frame is framed by canvasLock and canvasUnlock in run.
     */
    private Graphic graphic;

    /**
     * Host activity, used to leave the tutorial through intentBack.
     */
    private TutorialActivity activity;

    /**
     * The loop in run keeps going while this field is non-null, so clearing it is how
     * surfaceDestroyed stops the loop.
     */
    private volatile Thread thread;
    /**
     * Index order follows readSound: 0 button, 1 count, 2 bgm, 3 lifedown, 4 lifeup, 5 neko.
     */
    private MediaPlayer mediaplayer[] = new MediaPlayer[6];
    /**
     * Indices are fixed by readBitmap and used by number in the drawing code, so both must change
     * together.
     */
    private Bitmap bitmap[] = new Bitmap[17];

    private Sound sound[] = new Sound[6];

    /**
     * Scene ids double as values for init, which must stay non-negative because -1 means no
     * pending change.
     */
    private final static int scene_page1 = 0;
    private final static int scene_page2 = 1;
    private final static int scene_start = 2;
    private final static int scene_play = 3;
    private final static int scene_end = 4;
    private int scene = scene_page1;
    /**
     * Pending scene for run to apply; surfaceCreated overwrites this before any frame runs.
     */
    private int init = 1;

    private int touch_x;
    private int touch_y;
    /**
     * Set when a touch is released and cleared at the end of each frame, so one release acts as a
     * click for one frame only.
     */
    private boolean touchflag;
    private boolean buttonflag;
    /**
     * Set on press and cleared at the end of each frame, so a press tests hits and draws the
     * cursor for one frame only.
     */
    private boolean attackflag;

    private ArrayList<Enemy> list;
    private Enemy enemy;

    /**
     * Frames since the current scene was entered; the countdown, spawn timing and end-screen delay
     * are all counted in it.
     */
    private int frametime;
    private int playtime;

    private int score;
    private int life;
    private long starttime;
    /**
     * Seconds left in practice, clamped to 0..15 by limittime.
     */
    private int time;
    private boolean animflag;
    private int animcount;

    private int cleardata;
    private int scoredata;
    private int selectdata;
    /**
     * Loaded from preferences; every sound start in this class is gated on it.
     */
    private boolean sounddataflag;

    // コンストラクタ
    public TutorialView(Context cont, SurfaceView view){
        // The holder is taken from the view passed in, not from this view, so callbacks and
        // drawing go to that surface.
        super(cont);

        // ホルダーの設定
        holder = view.getHolder();
        holder.addCallback(this);
        // All coordinates in this class are in this fixed 480x800 space.
        holder.setFixedSize(480, 800);
		// 敵リストの設定
        list = new ArrayList<Enemy>();

        // The context must be a TutorialActivity, or this cast throws ClassCastException.
        activity = (TutorialActivity)getContext();

		// グラフィックス・サウンドファイルの読み込み
        readSound(cont);

        for (int i=0; i < 6; i++) {
            sound[i] = new Sound(mediaplayer[i]);
        }

        graphic = new Graphic(holder);
        readBitmap(cont);
        dataLoad(cont);
    }

    public void surfaceCreated(SurfaceHolder holder){
        // Each new surface restarts at the first page.
        init = scene_page1;
        // A new loop thread is started for each surface; the previous one has been joined in
        // surfaceDestroyed.
        thread = new Thread(this);
        thread.start();
    }

    public void surfaceChanged(SurfaceHolder holder,int f,int w,int h){
    }

    public void surfaceDestroyed(SurfaceHolder holder){
        // Wait out the current frame, so that no loop draws on the old surface or beside a new one.
        Thread old = thread;
        // The running loop sees null at its next while test and exits after finishing the current
        // frame.
        thread = null;
        try {
            // If interrupted, this returns without waiting for the old loop to end.
            old.join();
        }
        catch (InterruptedException e) {
        }
    }

    /**
     * Each pass applies any pending scene, locks the canvas, draws the background and the current
     * scene, clears the one-frame flags, unlocks, then sleeps 50 ms.
     */
    public void run(){
        while (thread != null){
            // Resetting init to -1 right after copying it makes each scene's setup run once, even
            // though buttons write init while drawing.
            if (init >= 0) {
                scene = init;
                init = -1;
                switch (scene) {
                    case scene_page1:
                        touch_x = 0;
                        touch_y = 0;
                        touchflag = false;
                        buttonflag = false;
                        break;
                    case scene_page2:
                        touch_x = 0;
                        touch_y = 0;
                        touchflag = false;
                        buttonflag = false;
                        break;
                    case scene_start:
                        touchflag = false;
                        buttonflag = false;
                        life = 5;
                        // No score or enemies from an earlier practice.
                        score = 0;
                        list.clear();
                        frametime = 0;
                        // Set to 15 here so the HUD shows the full time during the countdown,
                        // before limittime starts updating it.
                        time = 15;
                        // 音の再生
                        if (sounddataflag) {
                            sound[1].mpStart();
                        }
                        break;
                    case scene_play:
                        touchflag = false;
                        buttonflag = false;
                        attackflag = false;
                        frametime = 0;
                        // Anchors the wall-clock timer that limittime measures from.
                        starttime = System.currentTimeMillis();
                        // 音の再生
                        if (sounddataflag) {
                            sound[2].mpLoopStart();
                        }
                        break;
                    case scene_end:
                        touchflag = false;
                        buttonflag = false;
                        frametime = 0;
                        animcount = 0;
                        animflag = false;
                        // 音の停止
                        sound[2].mpStop();
                        break;
                }
            }

            // 背景の表示
            graphic.canvasLock();
            // Drawn first so every scene paints over it.
            graphic.drawBitmap(bitmap[0],255,0,0);

            switch (scene){
                case scene_page1:
                    // 説明画面の表示
                    graphic.drawString("チュートリアル", Color.WHITE, 60, 255, 10, 65);
                    graphic.drawRoundRect(Color.WHITE, 80, 10, 90, 460, 600, 10);
                    graphic.drawString("●「Neko Touch」とは", Color.BLACK, 30, 255, 20, 130);
                    graphic.drawString("・画面内に出現するねずみを倒して、スコアを伸", Color.BLACK, 20, 255, 20, 165);
                    graphic.drawString("　ばしていくゲームです。", Color.BLACK, 20, 255, 20, 190);
                    graphic.drawString("●ルール", Color.BLACK, 30, 255, 20, 240);
                    graphic.drawString("・ねずみをタッチすると倒すことができ、スコア", Color.BLACK, 20, 255, 20, 275);
                    graphic.drawString("　が加点できます。", Color.BLACK, 20, 255, 20, 300);
                    graphic.drawString("・ねずみが画面外に移動したり、ゴキブリをタッ", Color.BLACK, 20, 255, 20, 330);
                    graphic.drawString("　チするとライフが減り、減点されます。", Color.BLACK, 20, 255, 20, 355);
                    graphic.drawString("　※ゴキブリが画面外に出ても大丈夫です。", Color.BLACK, 20, 255, 20, 380);
                    graphic.drawString("・さかなをタッチすると、ライフを回復でき、加", Color.BLACK, 20, 255, 20, 410);
                    graphic.drawString("　点できます。", Color.BLACK, 20, 255, 20, 435);
                    graphic.drawString("　※さかなが画面外に出ても大丈夫です。", Color.BLACK, 20, 255, 20, 460);
                    graphic.drawString("＜ゲームクリア条件＞", Color.BLACK, 20, 255, 20, 500);
                    graphic.drawString("・制限時間が終了するとゲームクリアになります。", Color.BLACK, 20, 255, 20, 525);
                    graphic.drawString("＜ゲームオーバー条件＞", Color.BLACK, 20, 255, 20, 565);
                    graphic.drawString("・ライフが０になるとクリアオーバーになります。", Color.BLACK, 20, 255, 20, 590);
                    graphic.drawString("　※ステージは全部で５つあります。", Color.BLACK, 20, 255, 20, 630);

                    // 戻るボタンの表示
                    graphic.drawBitmap(bitmap[1], 255, 0, 700);
                    // hitTouch takes left, right, top, bottom while buttonClick takes x, y, width,
                    // height; both describe 0..150 by 700..800 (0+150=150, 700+100=800), so both
                    // must be changed together.
                    if (graphic.hitTouch(0, 150,700, 800, touch_x, touch_y)) {
                        // タッチを検出した場合
                        graphic.drawBitmap(bitmap[2], 255, 0, 700);
                    }
                    if (graphic.buttonClick(0, 700, 150,100, touch_x, touch_y, touchflag)) {
                        // 戻るボタンが押されたとき
                        if (sounddataflag) {
                            sound[0].mpStart();
                        }
                        activity.intentBack();
                    }

                    // 次へボタンの表示
                    graphic.drawBitmap(bitmap[3], 255, 330, 700);
                    if (graphic.hitTouch(330, 480,700, 800, touch_x, touch_y)) {
                        // タッチを検出した場合
                        graphic.drawBitmap(bitmap[4], 255, 330, 700);
                    }
                    if (graphic.buttonClick(330, 700, 150,100, touch_x, touch_y, touchflag)) {
                        // 次へボタンが押された場合
                        if (sounddataflag) {
                            sound[0].mpStart();
                        }
                        // Takes effect on the next frame; this frame still finishes drawing page
                        // 1.
                        init = scene_page2;
                    }
                    break;

                case scene_page2:
                    // 説明画面の表示
                    graphic.drawString("チュートリアル", Color.WHITE, 60, 255, 10, 65);
                    graphic.drawRoundRect(Color.WHITE, 80, 10, 90, 460, 600, 10);
                    graphic.drawString("●キャラクターの種類", Color.BLACK, 30, 255, 20, 130);
                    graphic.drawString("・ねずみ(３種類) … タッチで加点", Color.BLACK, 20, 255, 20, 165);
                    graphic.drawBitmap(bitmap[10], 255, 40, 175);
                    graphic.drawBitmap(bitmap[11], 255, 110, 175);
                    graphic.drawBitmap(bitmap[12], 255, 180, 175);
                    graphic.drawString("・さかな … タッチでライフ回復", Color.BLACK, 20, 255, 20, 230);
                    graphic.drawBitmap(bitmap[14], 255, 40, 240);
                    graphic.drawString("・ゴキブリ … タッチで減点", Color.BLACK, 20, 255, 20, 295);
                    graphic.drawBitmap(bitmap[15], 255, 40, 305);
                    graphic.drawString("●設定の変更方法", Color.BLACK, 30, 255, 20, 360);
                    graphic.drawString("・タイトル画面右下のオプションボタンから変更", Color.BLACK, 20, 255, 20, 395);
                    graphic.drawString("　ができます。", Color.BLACK, 20, 255, 20, 420);
                    graphic.drawString("　※音再生のあり/なし、データリセットが可能", Color.BLACK, 20, 255, 20, 445);
                    graphic.drawString("　※LINE、Twitterを使ってアプリの紹介が可能", Color.BLACK, 20, 255, 20, 470);
                    graphic.drawString("＜練習プレイ＞", Color.YELLOW, 30, 255, 20, 520);
                    graphic.drawString("・画面右下の「すすむ」ボタンをタッチすると、", Color.BLACK, 20, 255, 20, 555);
                    graphic.drawString("　15秒間の練習プレイができます。", Color.BLACK, 20, 255, 20, 580);

                    // 戻るボタンの表示
                    graphic.drawBitmap(bitmap[1], 255, 0, 700);
                    if (graphic.hitTouch(0, 150,700, 800, touch_x, touch_y)) {
                        // タッチを検出した場合
                        graphic.drawBitmap(bitmap[2], 255, 0, 700);
                    }
                    if (graphic.buttonClick(0, 700, 150,100, touch_x, touch_y, touchflag)) {
                        // 戻るボタンが押されたとき
                        if (sounddataflag) {
                            sound[0].mpStart();
                        }
                        init = scene_page1;
                    }

                    // すすむボタンの表示
                    graphic.drawBitmap(bitmap[3], 255, 330, 700);
                    if (graphic.hitTouch(330, 480,700, 800, touch_x, touch_y)) {
                        // タッチを検出した場合
                        graphic.drawBitmap(bitmap[4], 255, 330, 700);
                    }
                    if (graphic.buttonClick(330, 700, 150,100, touch_x, touch_y, touchflag)) {
                        // すすむボタンが押された場合
                        if (sounddataflag) {
                            sound[0].mpStart();
                        }
                        // Starts the countdown, which then resets life, score and the enemy list.
                        init = scene_start;
                    }
                    break;

                case scene_start:
                    // Frametime is reset to 0 on entry and incremented before the checks, so the
                    // first frame is 1 and shows "３".
                    frametime = frametime + 1;

                    // キャラクター・パラメーターなどの表示
                    drawCharactor();
                    drawParameter();

                    // カウントダウンの表示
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
                    // At about 50 ms per frame plus drawing time, the 70 frames last roughly 3.5
                    // seconds.
                    if (frametime >= 70) {
                        init = scene_play;
                    }
                    break;

                case scene_play:
                    // 残り時間を求める
                    limittime();
                    // Incremented before enemyAppear, so spawns key off frames 1, 2, 3 and so on,
                    // never frame 0.
                    frametime = frametime + 1;

                    // 画面下部の猫をタッチした場合、鳴き声を鳴らす
                    if (attackflag && graphic.hitTouch(20, 460,600, 800, touch_x, touch_y)) {
                        if (sounddataflag) {
                            sound[5].mpStart();
                        }
                    }

                    // キャラクターの更新、出現、ヒット判定
                    enemyUpdate();
                    enemyAppear();
                    charaHit();

                    // クリアチェック
                    if (time <= 0) {
                        // 制限時間が0になったらクリアへ
                        init = scene_end;
                    }

                    // キャラクター・パラメーター・時間などの表示
                    drawCharactor();
                    drawParameter();
                    break;

                case scene_end:
                    // クリアの表示
                    frametime = frametime + 1;
                    drawCharactor();
                    drawParameter();
                    graphic.drawStringCenter("ゲームクリア", Color.YELLOW, 50, 255, 240, 250);

                    // After a 50-frame pause the prompt blinks: animcount climbs by 1 to 5, then
                    // falls by a net 1 per frame to -5, then climbs again. Because the text shows
                    // only while animcount is positive, it is visible for 7 of every 18 frames.
                    if (frametime >= 50) {
                        if (animcount < 5) {
                            animcount = animcount + 1;
                        }
                        if (animcount == 5) {
                            animflag = true;
                        }
                        if (animflag) {
                            animcount = animcount - 2;
                        }
                        if (animcount == -5) {
                            animflag = false;
                        }
                        if (animcount > 0) {
                            graphic.drawStringCenter("＜タッチで終了＞", Color.WHITE, 30, 255, 240, 550);
                        }

                        // Any release anywhere on the screen ends the tutorial once the prompt
                        // phase has begun.
                        if (touchflag) {
                            if (sounddataflag) {
                                sound[0].mpStart();
                            }
                            activity.intentBack();
                        }
                    }
                    break;
            }

            // Cleared before the next frame, so a touch that arrives during the sleep is handled
            // on the next frame.
            touchflag = false;
            attackflag = false;
            graphic.canvasUnlock();

            try {
                // Fixes the frame period at no less than 50 ms; all frame-count timings depend on
                // it.
                Thread.sleep(50);
            }
            catch (Exception e) {
            }
        }
    }

    // サウンドファイルの読み込み
    public void readSound(Context cont){
        // The order here defines the sound indices used throughout, for example index 2 for the
        // looping background music.
        mediaplayer[0] = MediaPlayer.create(cont, R.raw.button);
        mediaplayer[1] = MediaPlayer.create(cont, R.raw.count);
        mediaplayer[2] = MediaPlayer.create(cont, R.raw.bgm);
        mediaplayer[3] = MediaPlayer.create(cont, R.raw.lifedown);
        mediaplayer[4] = MediaPlayer.create(cont, R.raw.lifeup);
        mediaplayer[5] = MediaPlayer.create(cont, R.raw.neko);
    }

    // グラフィックファイルの読み込み
    public void readBitmap(Context cont){
        // bitmap[5..7] are cat states by life, bitmap[8] is the touch cursor, bitmap[9]/[10] draw
        // enemy types 0/1, bitmap[13]/[14] draw types 6/7, and bitmap[16] is the life icon.
        bitmap[0] = graphic.readBitmap(cont,"gound");
        bitmap[1] = graphic.readBitmap(cont,"back_0");
        bitmap[2] = graphic.readBitmap(cont,"back_1");
        bitmap[3] = graphic.readBitmap(cont,"next_0");
        bitmap[4] = graphic.readBitmap(cont,"next_1");
        bitmap[5] = graphic.readBitmap(cont,"playcat_0");
        bitmap[6] = graphic.readBitmap(cont,"playcat_1");
        bitmap[7] = graphic.readBitmap(cont,"playcat_2");
        bitmap[8] = graphic.readBitmap(cont,"select");
        bitmap[9] = graphic.readBitmap(cont,"enemy_rat0_0");
        bitmap[10] = graphic.readBitmap(cont,"enemy_rat0_1");
        bitmap[11] = graphic.readBitmap(cont,"enemy_rat1_1");
        bitmap[12] = graphic.readBitmap(cont,"enemy_rat2_1");
        bitmap[13] = graphic.readBitmap(cont,"enemy_fish_0");
        bitmap[14] = graphic.readBitmap(cont,"enemy_fish_1");
        bitmap[15] = graphic.readBitmap(cont,"enemy_cock_1");
        bitmap[16] = graphic.readBitmap(cont,"life");
    }

    // タッチ処理
    public void touch(float x,float y){
        // Casting truncates the fractions; the values are stored as given and read by the next
        // frame.
        touch_x = (int)x;
        touch_y = (int)y;
    }

    // タッチを離した時の処理
    public void offTouch() {
        // A release marks a click and ends the pressed state.
        touchflag = true;
        buttonflag = false;
    }

    // タッチした時の処理
    public void onTouch() {
        // A press arms hit testing for the next frame only.
        buttonflag = true;
        attackflag = true;
    }

    /**
     * Calls mpFinish on all six sounds.
     */
    public void stopSound(){
        for (int i=0; i < 6; i++) {
            sound[i].mpFinish();
        }
    }

    /**
     * If nothing has been saved, the defaults are 0, 0, 1 and sound off.
     */
    public void dataLoad(Context cont) {
        SharedPreferences preferences = cont.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        cleardata = preferences.getInt("save_cleardata", 0);
        scoredata = preferences.getInt("save_scoredata", 0);
        selectdata = preferences.getInt("save_selectdata", 1);
        sounddataflag = preferences.getBoolean("save_sounddataflag", false);
    }

    public void dataSave() {
        // Writes the same four keys that dataLoad reads; commit writes synchronously.
        SharedPreferences preferences = getContext().getSharedPreferences("saveData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("save_cleardata", cleardata);
        editor.putInt("save_scoredata", scoredata);
        editor.putInt("save_selectdata", selectdata);
        editor.putBoolean("save_sounddataflag", sounddataflag);
        editor.commit();
    }

    public void limittime() {
        // Integer division drops the fraction: 7,400 ms elapsed gives playtime 7 and time 8.
        playtime = (int) (System.currentTimeMillis() - starttime)/1000;
        time = 15 - playtime;
        if (time <= 0) {
            time = 0;
        }
    }

    /**
     * Runs three passes: move every enemy, charge penalties for types 0 and 1 past the screen
     * edge, then remove enemies whose flag is false.
     */
    public void enemyUpdate() {
        int i;

        for (i=0; i < list.size(); i++) {
            // キャラクターの移動処理
            list.get(i).move();
        }
        for (i=0; i<list.size(); i++) {
            // Types 6 and 7 have no case here, so leaving the screen costs nothing for them.
            switch (list.get(i).select) {
                case 0:
                    // Type 0 counts as gone at x <= -30 and type 1 at x >= 480; each check costs
                    // one life and 50 points.
                    if (list.get(i).x <= -30) {
                        // ねずみが右から左に移動して、跡形がなくなったら減点処理
                        life = life - 1;
                        if (life <= 0) {
                            life = 0;
                        }
                        score = score - 50;
                        // Floors the score at zero: a score of 30 minus 50 becomes 0, not -20.
                        if (score <= 0) {
                            score = 0;
                        }
                        if (sounddataflag) {
                            sound[3].mpStart();
                        }
                    }
                    break;
                case 1:
                    if (list.get(i).x >= 480) {
                        // ねずみが左から右に移動して、跡形がなくなったら減点処理
                        life = life - 1;
                        if (life <= 0) {
                            life = 0;
                        }
                        score = score - 50;
                        if (score <= 0) {
                            score = 0;
                        }
                        if (sounddataflag) {
                            sound[3].mpStart();
                        }
                    }
                    break;
            }
        }
        // Walks backwards so that removing an index doesn't shift an unchecked element into a slot
        // already passed.
        for (i=list.size() - 1; i>=0; i--) {
            // キャラクターが消えたらリストから削除
            if (!list.get(i).flag) {
                list.remove(i);
            }
        }
    }

    /**
     * Types 0 and 1 appear together every 30 frames, and types 6 and 7 every 100 frames; at frame
     * 300 all four appear at once. Each Enemy is added to the list before appear is called on it.
     */
    public void enemyAppear() {
        // キャラクターを出現させる
        if (frametime % 30 == 0) {
            enemy = new Enemy(0);
            list.add(enemy);
            enemy.appear();
        }
        if (frametime % 30 == 0) {
            enemy = new Enemy(1);
            list.add(enemy);
            enemy.appear();
        }
        if (frametime % 100 == 0) {
            enemy = new Enemy(6);
            list.add(enemy);
            enemy.appear();
        }
        if (frametime % 100 == 0) {
            enemy = new Enemy(7);
            list.add(enemy);
            enemy.appear();
        }
    }

    /**
     * Tests a 60x60 box centered on the touch, so a touch at (200,400) tests (170,370) to
     * (230,430). Every enemy overlapping that box is hit by the same press.
     */
    public void charaHit() {
        if (attackflag) {
            for (int i = 0; i < list.size(); i++) {
                switch (list.get(i).select) {
                    case 0:
                        if (list.get(i).hit(touch_x - 30, touch_y - 30, 60, 60)) {
                            // ねずみをタッチしたときの処理
                            score = score + 50;
                            list.get(i).flag = false;
                        }
                        break;
                    case 1:
                        if (list.get(i).hit(touch_x - 30, touch_y - 30, 60, 60)) {
                            // ねずみをタッチしたときの処理
                            score = score + 50;
                            list.get(i).flag = false;
                        }
                        break;
                    case 6:
                        if (list.get(i).hit(touch_x - 30, touch_y - 30, 60, 60)) {
                            // さかなをタッチしたときの処理
                            score = score + 200;
                            life = life + 1;
                            if (life >= 5) {
                                life = 5;
                            }
                            if (sounddataflag) {
                                sound[4].mpStart();
                            }
                            // Cleared flags are removed in the next frame's enemyUpdate.
                            list.get(i).flag = false;
                        }
                        break;
                    case 7:
                        if (list.get(i).hit(touch_x - 30, touch_y - 30, 60, 60)) {
                            // さかなをタッチしたときの処理
                            score = score + 200;
                            life = life + 1;
                            if (life >= 5) {
                                life = 5;
                            }
                            if (sounddataflag) {
                                sound[4].mpStart();
                            }
                            list.get(i).flag = false;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Draws every enemy in the list, whether or not it was hit this frame, then the touch cursor
     * and the cat.
     */
    public void drawCharactor() {
        // 移動中の敵の描画
        for (int i = 0; i < list.size(); i++) {
            switch (list.get(i).select) {
                case 0:
                    graphic.drawBitmap(bitmap[9], 255, list.get(i).x, list.get(i).y);
                    break;
                case 1:
                    graphic.drawBitmap(bitmap[10], 255, list.get(i).x, list.get(i).y);
                    break;
                case 6:
                    graphic.drawBitmap(bitmap[13], 255, list.get(i).x, list.get(i).y);
                    break;
                case 7:
                    graphic.drawBitmap(bitmap[14], 255, list.get(i).x, list.get(i).y);
                    break;
            }
        }

        // タッチ位置とライフに応じた猫の描画
        if (scene == scene_play && attackflag) {
            graphic.drawBitmap(bitmap[8], 255, touch_x - 35, touch_y - 35);
        }

        // Life is kept within 0..5, so one of the three cat images is always chosen: 4-5, 2-3 or
        // 0-1.
        switch (life){
            case 5:
            case 4:
                graphic.drawBitmap(bitmap[5], 255, 0, 560);
                break;
            case 3:
            case 2:
                graphic.drawBitmap(bitmap[6], 255, 0, 560);
                break;
            case 1:
            case 0:
                graphic.drawBitmap(bitmap[7], 255, 0, 560);
                break;
        }
    }

    /**
     * Paints a black 480x70 bar at the top, then the labels, time, score and one icon per life.
     */
    public void drawParameter() {
        // パラメーター・時間の表示
        graphic.drawRect(Color.BLACK, 255, 0, 0, 480 , 70);
        graphic.drawString("ﾁｭｰﾄﾘｱﾙ", Color.YELLOW, 25, 255, 5, 30);
        graphic.drawString("ライフ：", Color.WHITE, 25, 255, 5, 60);
        graphic.drawString("クリアまでの時間：" + graphic.num2str(time,2) + "秒", Color.WHITE, 25, 255, 190, 30);
        graphic.drawString("スコア：" + graphic.num2str(score,5) + "点", Color.WHITE, 25, 255, 275, 60);
        // Icons are spaced 29 pixels apart from x 110, so a life of 5 draws icons at 110, 139,
        // 168, 197 and 226.
        for (int i=0; i < life; i++) {
            graphic.drawBitmap(bitmap[16], 255, 110 + i * 29, 34);
        }
    }
}
