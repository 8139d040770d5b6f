/*
 * Draws text, shapes and bitmaps through one SurfaceHolder, one Canvas and one shared Paint, and
 * adds small hit-test, random and padding helpers. Each frame must call canvasLock first and
 * canvasUnlock last. Every draw call in between checks for a null canvas, so a frame without a
 * lock draws nothing. Color, alpha, text size and style live on the single Paint, so each call
 * sets what it needs and leaves those values in place for the next caller.
 */
package prog.mayorapp_01;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceHolder;

import java.util.Random;

public class Graphic {
	private SurfaceHolder holder;
	private Canvas canvas;
	private Paint paint;
	/**
	 * Shared by setBitmap and drawBitmapMatrix, so setBitmap must run before each matrix draw.
	 */
	private Matrix matrix = new Matrix();
	
	public Random random = new Random();  //ランダム生成クラスインスタンス化
	
	//コンストラクタ
	public Graphic(SurfaceHolder holder) {
		this.holder = holder;
		paint = new Paint();
		paint.setAntiAlias(true);  //アンチエイリアス　ON
	}
	
	//キャンバスロック
	public void canvasLock() {
		canvas = holder.lockCanvas();
	}
	
	//キャンバスアンロック
	public void canvasUnlock() {
		if (canvas != null) holder.unlockCanvasAndPost(canvas);
	}
	
	//キャンバス背景色塗り潰し
	public void backColor(int color) {
		if (canvas != null) {
			canvas.drawColor(color);
		}
	}
	
	//色セット
	public void setColor(int color) {
		paint.setColor(color);
	}
	
	//フォントサイズセット
	public void setFontSize(int fontsize) {
		paint.setTextSize(fontsize);
	}
	
	//アルファセット
	public void setAlpha(int alpha) {
		// Paint.setColor also replaces alpha with the color's own alpha, which is why the draw
		// methods call this after setColor.
		paint.setAlpha(alpha);
	}
	
	//文字列の描画幅取得
	public int stringWidth(String string) {
		return (int)paint.measureText(string);
	}
	
	//タッチチェック
	public boolean hitTouch(int x1, int x2, int y1, int y2, int touchx, int touchy) {
		// The arguments are the left, right, top and bottom edges, not a width and height, and a
		// point exactly on an edge counts as outside.
		return (x1 < touchx && x2 > touchx && y1 < touchy && y2 > touchy) ? true : false;
	}
	
	//当たり判定
	public boolean hitRect(int ax1, int ax2, int ay1, int ay2, int bx1, int bx2, int by1, int by2) {
		return (ax1 < bx2 && ax2 > bx1 && ay1 < by2 && ay2 > by1) ? true : false;
	}
	
	//当たり判定(円)
	public boolean hitTouchCircle(int ax, int ay, int ar, int touchx, int touchy) {
		// Compares the squared distance with the squared radius, which avoids a square root; a
		// point on the boundary is outside.
		return ((((ax-touchx) * (ax-touchx)) + ((ay-touchy) * (ay-touchy))) < (ar*ar)) ? true : false;
	}
	
	//文字列描画
	public void drawString(String string, int color, int fontsize, int alpha, int x, int y) {
		setColor(color);
		setFontSize(fontsize);
		setAlpha(alpha);
		if (canvas != null) canvas.drawText(string, x, y, paint);
	}
	
	//文字列描画(中心)
	public void drawStringCenter(String string, int color, int fontsize, int alpha, int centerx, int y) {
		setColor(color);
		setFontSize(fontsize);
		setAlpha(alpha);
		// Shifts left by half the measured width. For example, a 100-pixel string centered at 240
		// starts at x 190.
		int x = centerx - (stringWidth(string) / 2);
		if (canvas != null) canvas.drawText(string, x, y, paint);
	}
	
	//四角形描画
	public void drawRect(int color, int alpha, int x, int y, int w, int h) {
		paint.setStyle(Style.FILL);
		setColor(color);
		setAlpha(alpha);
		if (canvas != null) canvas.drawRect(new Rect(x, y, x+w, y+h), paint);
	}
	
	//四角形描画(線)
	public void drawRectStroke(int color, int alpha, int x, int y, int w, int h) {
		paint.setStyle(Style.STROKE);
		setColor(color);
		setAlpha(alpha);
		if (canvas != null) canvas.drawRect(new Rect(x, y, x+w, y+h), paint);
	}
	
	//四角形描画(丸み)
	public void drawRoundRect(int color, int alpha, int x, int y, int w, int h, int r) {
		paint.setStyle(Style.FILL);
		setColor(color);
		setAlpha(alpha);
		if (canvas != null) canvas.drawRoundRect(new RectF(x, y, x+w, y+h), r, r, paint);
	}
	
	//円描画(塗り潰し)
	public void drawCircle(int color, int alpha, int x, int y, int r) {
		paint.setStyle(Style.FILL);
		setColor(color);
		setAlpha(alpha);
		if (canvas != null) canvas.drawCircle(x, y, r, paint);
	}
	
	//点描画
	public void drawPoint(int color, int alpha, int x, int y) {
		// No style is set here, so the fill or stroke left by the previous shape call stays in
		// effect.
		setColor(color);
		setAlpha(alpha);
		if (canvas != null) canvas.drawPoint(x, y, paint);
	}
	
	//画像読み込み
	public Bitmap readBitmap(Context context, String string) {
		// The drawable is looked up by name at runtime, so the string must match a resource name.
		int resID = 0;
		
		//resIDを取得
		resID = context.getResources().getIdentifier(string, "drawable", context.getPackageName());
		//画像を読み込んでBitmapに返す
		return BitmapFactory.decodeResource(context.getResources(), resID);
	}
	
	//画像を描画するための座標データ・拡大率・回転角度セット
	public void setBitmap(int dx, int dy, double sx, double sy, double degrees, double px, double py) {
		matrix.reset();
		// Post-concatenation applies the steps in order: rotate about (px, py), then scale about
		// the origin, then move by (dx, dy).
		matrix.postRotate((float)degrees, (float)px, (float)py);
		matrix.postScale((float)sx, (float)sy);
		matrix.postTranslate(dx, dy);
	}
	
	//画像描画(長方形)
	public void drawBitmap(Bitmap bitmap, int alpha, int x, int y) {
		//元画像の大きさを取得
		int w = bitmap.getWidth();
		// The destination has the bitmap's own size, so the image is drawn unscaled with its
		// top-left corner at (x, y).
		int h = bitmap.getHeight();
		//元画像の矩形
		Rect src = new Rect(0, 0, w, h);
		//移動先の矩形
		Rect dst = new Rect(x, y, x+w, y+h);
		//alpha 0:透明　255:不透明
		setAlpha(alpha);
		if (canvas != null) {
			//dst矩形の大きさに合わせてsrc矩形を拡大縮小して描画
			canvas.drawBitmap(bitmap, src, dst, paint);
		}
	}
	
	//画像描画(行列)
	public void drawBitmapMatrix(Bitmap bitmap, int alpha) {
		//alpha 0:透明　255:不透明
		setAlpha(alpha);
		if (canvas != null) {
			canvas.drawBitmap(bitmap, matrix, paint);
		}
	}
	
	//ボタン生成
	public void buttonCreate(String text, int fontsize, int x, int y, int w, int h, int touch_x, int touch_y, boolean buttonflag) {
		//ボタンの上にタッチがあれば黄色、なければ灰色で表示
		if (hitTouch(x, x+w, y, y+h, touch_x, touch_y)) {
			drawRoundRect(Color.YELLOW, 255, x, y, w, h, 10);  //黄色で表示
		}
		else {
			drawRoundRect(Color.GRAY, 255, x, y, w, h, 10);  //灰色で表示
		}
		//タッチをOFFにしたときは灰色のみで表示
		if (!buttonflag) {
			// This is drawn over the highlight, so yellow shows only while a finger is down inside
			// the button.
			drawRoundRect(Color.GRAY, 255, x, y, w, h, 10);
		}
		// The baseline roughly centers the text vertically. For y 370, h 120 and fontsize 50 it is
		// 405 + 50 - 8 = 447.
		drawStringCenter(text, Color.BLACK, fontsize, 255, x+(w/2), (y+h/2-fontsize/2)+fontsize-fontsize/6);
	}

	//ボタンクリック
	public boolean buttonClick(int x, int y, int w, int h, int touch_x, int touch_y, boolean touchflag) {
		// touchflag marks a release, so a click is a release whose last coordinates fall inside
		// the rectangle.
		return (hitTouch(x, x+w, y, y+h, touch_x, touch_y) && touchflag) ? true : false;
	}
	
	//0以上num未満の乱数を生成
	public int random(int num) {
		return (random.nextInt() >>> 1) % num;
	}

	//その桁数に足りない場合、0を追加する
	public String num2str(int num, int len) {
		String str = num + "";
		// Left-pads with zeros, so num2str(7, 3) gives "007", and strings already len long or
		// longer are unchanged.
		while (str.length() < len) {
			str = "0" + str;
		}
		return str;
	}
}
