// Stand-in for the house-ad library, whose campaign server can't be had here: a load succeeds at
// once without touching the network, and show() shows a plain dialog naming the campaign.
package com.lu.promotion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class Promotion {

	public interface Listener {
		void onPromotionLoaded(Promotion promotion);

		void onPromotionFailedToLoad(Promotion promotion, int errorCode);
	}

	private final Activity activity;
	private Listener listener;
	private String campaign;
	private int type;

	public Promotion(Activity activity) {
		this.activity = activity;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void loadCampaign(String uri) {
		campaign = uri;
		if (listener != null) {
			listener.onPromotionLoaded(this);
		}
	}

	public boolean isLoaded() {
		return campaign != null;
	}

	public void setType(int type) {
		this.type = type;
	}

	// Type 2 is the exit promotion, which takes the exit screen's place: its Exit button closes
	// the activity.
	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(campaign);
		if (type == 2) {
			builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
				}
			});
		}
		builder.show();
	}
}
