/*
 * Thin wrapper over one MediaPlayer; mpStart and mpLoopStart rewind before playing, and mpFinish
 * stops and releases it, so it must be the last call.
 */
package prog.mayorapp_01;

import android.media.MediaPlayer;

public class Sound 
{
	private MediaPlayer mp;
	
	public Sound(MediaPlayer mp)
	{
		this.mp = mp;
	}
	
	public void mpStart()
	{
		mp.seekTo(0);
		mp.start();
	}
	
	public void mpLoopStart()
	{
		mp.seekTo(0);
		mp.setLooping(true);
		mp.start();
	}
	
	public void mpReStart()
	{
		mp.start();
	}
	
	public void mpStop()
	{
		mp.stop();
	}
	
	public void mpPause()
	{
		mp.pause();
	}
	
	public void mpFinish()
	{
		try
		{
			mp.stop();
			mp.release();
			mp = null;
		}
		catch(Exception e){}
	}
	
}
