// Stand-in for the AIR runtime's Java API (com.adobe.fre): the host gives the context its
// activity and the listener that takes its status events to the ActionScript side.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
	/** The host's side of the status events. */
	public interface StatusEventListener {
		void onStatusEvent(String code, String level);
	}

	private Activity activity;
	private StatusEventListener statusEventListener;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setStatusEventListener(StatusEventListener listener) {
		this.statusEventListener = listener;
	}

	/** Hands the event to the host's listener at once, so events arrive in the order sent. */
	public void dispatchStatusEventAsync(String code, String level) {
		if (statusEventListener != null) {
			statusEventListener.onStatusEvent(code, level);
		}
	}
}
