package net.app_c.cloud.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the app-c cloud ad SDK, which no registry serves: it shows no ad, and each call only
 * writes a log line naming the SDK call that it stands in for.
 */
public class AppCCloud {
	private static final String TAG = "AppCCloud";

	private final Activity activity;

	public final Ad Ad = new Ad();

	public AppCCloud(Activity activity) {
		this.activity = activity;
	}

	public AppCCloud start() {
		Log.i(TAG, "start: ad SDK session (stand-in, no ads)");
		return this;
	}

	public void finish() {
		Log.i(TAG, "finish: ad SDK session ended (stand-in)");
	}

	public class Ad {
		public void initCutin() {
			Log.i(TAG, "Ad.initCutin: cut-in ad prepared (stand-in, none shown)");
		}

		/** The cut-in shown on leaving the app; the activity then closes. */
		public void callCutinFinish() {
			Log.i(TAG, "Ad.callCutinFinish: cut-in ad on leaving (stand-in, none shown)");
			activity.finish();
		}

		public void callWebActivity(boolean flag) {
			Log.i(TAG, "Ad.callWebActivity(" + flag + "): recommended apps page (stand-in, none shown)");
		}
	}
}
