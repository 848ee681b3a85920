/*
 * Shows the exit confirmation: Yes broadcasts the finish action and then closes this screen, while
 * No only closes it and leaves the title screen running.
 */
package com.lu.fruitmatchgp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

public class ExitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);

		findViewById(R.id.yesBtn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// WelcomeActivity's finishBroadCast closes the title screen on this broadcast.
				sendBroadcast(new Intent("com.lu.finishActivity"));
				// The broadcast is delivered asynchronously, so the title screen may finish after
				// this one does.
				finish();
			}
		});

		findViewById(R.id.noBtn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
