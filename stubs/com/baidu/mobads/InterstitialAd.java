// Stand-in for the Baidu ad SDK's interstitial: a load reports ready at once; showing shows nothing.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {

	private InterstitialAdListener listener;

	public InterstitialAd(Context context) {
	}

	public static void setAppSid(Context context, String sid) {
	}

	public static void setAppSec(Context context, String sec) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null) {
			listener.onAdReady();
		}
	}

	public void showAd(Activity activity) {
	}
}
