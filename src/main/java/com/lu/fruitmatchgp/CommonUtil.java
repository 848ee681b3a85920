package com.lu.fruitmatchgp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CommonUtil {

	private Context context;

	public CommonUtil(Context context) {
		this.context = context;
	}

	public void LinkToMarket(String packageName) {
		open("market://details?id=" + packageName);
	}

	public void LinkToMarketSellerPage() {
		open("market://search?q=pub:" + AppConstant.SELLER);
	}

	public void LinkToSamsungAppsProductPage(String packageName) {
		open("samsungapps://ProductDetail/" + packageName);
	}

	public void LinkToSamsungAppsSellerPage() {
		open("samsungapps://SellerDetail/" + AppConstant.SELLER);
	}

	/**
	 * With no app installed to handle the URI, startActivity throws ActivityNotFoundException.
	 */
	private void open(String uri) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
