/*
 * Draws a stage-select screen on a fixed 480x800 surface from a background thread and turns
 * touches into stage choices. surfaceCreated starts the render loop and surfaceDestroyed stops it.
 * Each frame locks the canvas, draws the buttons, checks clicks, then unlocks. Touch position and
 * flags are written through touch, onTouch and offTouch and read by the loop, and each stage pick
 * is saved at once.
 */
package prog.mayorapp_01;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SelectView extends SurfaceView implements SurfaceHolder.Callback, Runnable{
	
	private SurfaceHolder holder;
	private Graphic graphic;
	/**
	 * Also the loop's stop signal: run continues only while this is non-null, and volatile makes
	 * the null written in surfaceDestroyed visible to the render thread.
	 */
	private volatile Thread thread;
	private MediaPlayer mediaplayer;
	private Sound sound;
	private SelectActivity activity;
	
	private Bitmap[] bitmap = new Bitmap[4];
	
	private static final int scene_start = 0;
	private int scene = scene_start;
	/**
	 * Pending scene to enter at the top of the next frame; -1 means none.
	 */
	private int init = scene_start;
	
	private int touch_x,touch_y;
	private boolean touchflag,buttonflag;
	private boolean sounddataflag;
	/**
	 * cleardata is the saved count of cleared stages and unlocks buttons; selectdata is the chosen
	 * stage, 1 to 5.
	 */
	private int cleardata,selectdata;
	
	
	@SuppressWarnings("deprecation")
	public SelectView(Context context,SurfaceView v)
	{
		super(context);
		holder = v.getHolder();
		holder.addCallback(this);
		holder.setFixedSize(480, 800);
		
		// The view's context must be a SelectActivity, or this cast throws.
		activity = (SelectActivity) this.getContext();
		
		// readSound must fill mediaplayer before Sound wraps it, and graphic must exist before
		// readBitmap uses it.
		readSound(context);
		sound = new Sound(mediaplayer);
		graphic = new Graphic(this.holder);
		readBitmap(context);
		dataLoad(context);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{	
		// Reset so a recreated surface re-enters the start scene with cleared touch flags.
		init=scene_start;
		thread = new Thread(this);
		thread.start();
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
		
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Nulling the field ends the run loop after its current frame, which is waited out.
		Thread old = thread;
		thread = null;
		try
		{
			old.join();
		}
		catch(InterruptedException e){}
	}
	
	@Override
	public void run() 
	{
		while(thread!=null)
		{
			// A non-negative init requests a scene change
			if(init >= 0)
			{
				scene = init;
				init = -1;
				switch(scene)
				{
				case scene_start:
					touchflag = false;
					buttonflag = false;
					break;
				}
			}
			
			graphic.canvasLock();
			graphic.drawBitmap(bitmap[0],255,0,0);
			
			switch(scene)
			
			{			
			case scene_start:
				graphic.drawString("ｽﾃｰｼﾞｾﾚｸﾄ", Color.WHITE, 60, 255, 10, 65);
				graphic.drawRoundRect(Color.WHITE, 80, 10, 90, 460, 600, 10);
				graphic.drawString("・ステージを選んでください", Color.BLACK, 25, 255, 20, 140);
				
				// Stage buttons sit 80 pixels apart from y 160, which the marker's y of
				// 80+selectdata*80 follows: selectdata 1 gives 160, 3 gives 320.
				graphic.buttonCreate("ステージ１", 30, 40, 160, 200, 70, touch_x, touch_y, buttonflag);
				// touchflag is set by offTouch and cleared at the end of every frame, so a release
				// reaches the click checks for one frame only.
				if(graphic.buttonClick(40, 160, 200, 70, touch_x, touch_y, touchflag))
				{
					if(sounddataflag){ sound.mpStart();	}
					selectdata = 1;
					
					dataSave();
					
				}
				// Each further stage shows once enough stages are cleared: cleardata 0 shows only
				// stage one, and cleardata 2 shows stages one to three.
				if(cleardata >= 1)
				{
					graphic.buttonCreate("ステージ２", 30, 40, 240, 200, 70, touch_x, touch_y, buttonflag);
					if(graphic.buttonClick(40, 240, 200, 70, touch_x, touch_y, touchflag))
					{
						if(sounddataflag){ sound.mpStart();	}
						selectdata = 2;
						
						dataSave();
						
					}
				}
				if(cleardata >= 2)
				{
					graphic.buttonCreate("ステージ３", 30, 40, 320, 200, 70, touch_x, touch_y, buttonflag);
					if(graphic.buttonClick(40, 320, 200, 70, touch_x, touch_y, touchflag))
					{
						if(sounddataflag){ sound.mpStart();	}
						selectdata = 3;
						
						dataSave();
						
					}
				}
				if(cleardata >= 3)
				{
					graphic.buttonCreate("ステージ４", 30, 40, 400, 200, 70, touch_x, touch_y, buttonflag);
					if(graphic.buttonClick(40, 400, 200, 70, touch_x, touch_y, touchflag))
					{
						if(sounddataflag){ sound.mpStart();	}
						selectdata = 4;
						
						dataSave();
						
					}
				}
				if(cleardata >= 4)
				{
					graphic.buttonCreate("ステージ５", 30, 40, 480, 200, 70, touch_x, touch_y, buttonflag);
					if(graphic.buttonClick(40, 480, 200, 70, touch_x, touch_y, touchflag))
					{
						if(sounddataflag){ sound.mpStart();	}
						selectdata = 5;
						
						dataSave();
						
					}
				}
				
				// Marker next to the selected stage
				graphic.drawBitmap(bitmap[3],255,250,80+(selectdata*80));
				
				graphic.buttonCreate("プレイスタート", 40, 30, 570, 420, 100, touch_x, touch_y,buttonflag);
				if(graphic.buttonClick(30, 570, 420, 100, touch_x, touch_y ,touchflag))
				{
					if(sounddataflag){ sound.mpStart();
					}
					// Play starts with whatever stage selectdata holds, which dataSave has already
					// persisted on each pick.
					activity.intentPlay();
					
				}	
				
				graphic.drawBitmap(bitmap[1],255,0,700);
				
				if(graphic.hitTouch(0, 159, 700, 800, touch_x, touch_y))
				{
					graphic.drawBitmap(bitmap[2],255,0,700);
				}
				
				if(graphic.buttonClick(0, 700, 150, 100, touch_x, touch_y, touchflag))
				{
					if(sounddataflag){ sound.mpStart();	}
					activity.intentBack();
					
				}
				
				break;
			
			}
			
			// Consumes the release so one tap triggers at most one click.
			touchflag = false;
			graphic.canvasUnlock();
			
			try
			{
				// Caps the loop at about 20 frames per second.
				Thread.sleep(50);
			}
			catch(Exception e){}
			
		}
	}
	
	
	public void readSound(Context context)
	{
		mediaplayer = MediaPlayer.create(context, R.raw.button);
	}
	
	public void readBitmap(Context context)
	{
		bitmap[0] = graphic.readBitmap(context,"gound");
		bitmap[1] = graphic.readBitmap(context,"back_0");
		bitmap[2] = graphic.readBitmap(context,"back_1");
		bitmap[3] = graphic.readBitmap(context,"select");
		
	}
	
	public void touch(float x,float y)
	{
		touch_x = (int)x;
		touch_y = (int)y; 
		
	}
	
	public void offTouch()
	{
		// A release arms touchflag for the next frame's click checks and clears buttonflag.
		touchflag = true;
		buttonflag = false;
	}
	
	public void onTouch()
	{
	
		buttonflag = true;
	}
	
	public void stopSound()
	{
		sound.mpFinish();
	}
	
	public void dataLoad(Context context)
	{
		SharedPreferences pref = context.getSharedPreferences("saveData",Context.MODE_PRIVATE);
		
		// Missing keys give sound off, no stages cleared and stage one selected.
		sounddataflag = pref.getBoolean("save_sounddataflag", false);
		cleardata = pref.getInt("save_cleardata", 0);
		selectdata = pref.getInt("save_selectdata", 1);
	}
	
	public void dataSave()
	{
		SharedPreferences pref = activity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = pref.edit();
		// Only the selection is written; the other saved keys are left as they are, and commit
		// writes synchronously on the render thread.
		editor.putInt("save_selectdata", selectdata);
		
		editor.commit();
	} 
	 
	
}
