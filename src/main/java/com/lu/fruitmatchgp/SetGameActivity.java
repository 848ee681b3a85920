/*
 * Shows one toggle that mirrors DataSet.music and writes each change straight back to it, so the
 * choice carries into later games.
 */
package com.lu.fruitmatchgp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ToggleButton;

public class SetGameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setgame);

		ToggleButton musicBtn = (ToggleButton) findViewById(R.id.musicBtn);
		// Set while no listener is attached, so showing the stored value writes nothing back.
		musicBtn.setChecked(DataSet.music);
		musicBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DataSet.music = isChecked;
			}
		});
	}
}
