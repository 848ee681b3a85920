// Stand-in for the Baidu ad SDK's banner view, which no registry here serves: it shows nothing.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public static void setAppSid(Context context, String sid) {
	}

	public static void setAppSec(Context context, String sec) {
	}
}
