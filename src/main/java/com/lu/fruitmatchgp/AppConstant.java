package com.lu.fruitmatchgp;

public class AppConstant {

	// The seller name of the store seller pages that the More button opens.
	public static final String SELLER = "YOUR_SELLER_NAME";

	public static class SETTING {
		// "off" links to Samsung Apps instead of Google Play.
		public static String MARKET_SWITCH_GP = "on";
		// "off" opens the recommended app's page instead of the seller page.
		public static String MORE_SWITCH_GP = "on";
		// "on" lets a loaded exit promotion take the exit screen's place outside zh-CN.
		public static String REC_HOUSEAD_ON_EXIT_SWITCH_GP = "on";
		public static String REC_APP_PACKAGE_NAME_GP = "YOUR_RECOMMENDED_APP_PACKAGE";
		// Set on the first resume in the process; from then on each resume loads the exit promotion.
		public static boolean isLoadExitPromotion = false;
	}
}
