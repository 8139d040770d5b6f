/*
 * Full-screen activity that hosts a TutorialView on the layout's surface and feeds it input.
 * Presses and releases call onTouch and offTouch, and every event's position is scaled from
 * display pixels to the view's 480x800 space. Back and menu keys both return to MainActivity, and
 * onStop finishes the activity so it is not left in the back stack.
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

public class TutorialActivity extends Activity 
{
	private SurfaceView surface;
	private TutorialView view;
	private float touch_x,touch_y;
	private float view_x,view_y;
	private float math_x,math_y;
	private WindowManager window_manager;
	private Display display;
	private Point size;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_main);
		
		surface = findViewById(R.id.surfaceView1);
		view = new TutorialView(this, surface);
		
		window_manager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// The display size read once here is the divisor for touch scaling.
		display = window_manager.getDefaultDisplay();
		size = new Point();
		display.getSize(size);
		view_x = size.x;
		view_y = size.y;
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		finish();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		view.stopSound();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		
		int action = event.getAction();
		touch_x = event.getX();
		touch_y = event.getY();
		// ACTION_MASK strips the pointer index bits so the cases match plain action codes; moves
		// match neither and only update the position.
		switch(action & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			view.onTouch();
		
			break;
		
		case MotionEvent.ACTION_UP:
			view.offTouch();
		
			break;
		}
		
		// Scale screen coordinates to the fixed 480x800 surface
		math_x = (480*touch_x/view_x);
		// For example, on a 1080x1920 display a touch at (540, 960) becomes (240, 400).
		math_y = (800*touch_y/view_y);
		
		view.touch(math_x, math_y);
		
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keycode,KeyEvent event)
	{
		boolean flag = true;
		switch(keycode)
		{
		case KeyEvent.KEYCODE_BACK:
			intentBack();
			break;
			
		case KeyEvent.KEYCODE_MENU:
			intentBack();
			break;
			
		default:
			flag = false;
			break;
		
		}
		
		return flag;
		
	}
	
	public void intentBack()
	{
		Intent intent = new Intent(this,MainActivity.class);
		startActivity(intent);
		this.finish();
	} 
	
}
