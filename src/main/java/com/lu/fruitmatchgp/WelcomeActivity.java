/*
 * Shows the game's start menu: four buttons that grow slightly while touched and open the game,
 * the settings screen, a store link or the exit flow, together with banner, interstitial and
 * promotion content chosen by locale. onCreate reads the default locale in setAdShow, and every
 * later locale choice (fonts, background, campaign address, exit behaviour) reads that stored loc
 * field. A launch promotion is shown as soon as it loads. Once SETTING.isLoadExitPromotion is
 * already true, each resume loads an exit promotion; if it has loaded, it replaces the
 * ExitActivity screen when back or Exit is pressed. A broadcast with action com.lu.finishActivity
 * closes this screen.
 */
package com.lu.fruitmatchgp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.lu.fruitmatchgp.AppConstant.SETTING;
import com.lu.promotion.Promotion;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class WelcomeActivity extends  Activity implements OnTouchListener{	

	public static final int TEXT_SIZE = 20;
	private Button startBtn;
	private Button exitBtn;
	private Button setBtn;
	private Button moreBtn;
	
    private RelativeLayout welcome;
    
    /**
     * Default locale captured in setAdShow; when it is null, every branch falls back to the Google
     * banner and the English campaign addresses.
     */
    Locale loc;
    
    /**
     * Only one of these two is created per showInterstitialAd call: interAd for zh-CN,
     * mInterstitialAd otherwise; each listener reads its own field when the ad is ready.
     */
    private InterstitialAd interAd;
    private  com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Set in onCreate and cleared by the receiver itself, so null here means it is already
     * unregistered.
     */
    finishBroadCast receiveFinishBroadCast;
    String uri = "http://promo.example/guestbook";
    
    /**
     * Launch-promotion campaign addresses, one per supported language; ShowLaunchPromotion picks
     * one, and zh is further split by country.
     */
    String uri_en="http://promo.example/housead.xml";
    String uri_ar="http://promo.example/housead_ar.xml";
    String uri_de="http://promo.example/housead_de.xml";
    String uri_es="http://promo.example/housead_es.xml";
    String uri_fr="http://promo.example/housead_fr.xml";
    String uri_it="http://promo.example/housead_it.xml";
    String uri_ja="http://promo.example/housead_ja.xml";
    String uri_ko="http://promo.example/housead_ko.xml";
    String uri_pt="http://promo.example/housead_pt.xml";
    String uri_ru="http://promo.example/housead_ru.xml";
    String uri_tr="http://promo.example/housead_tr.xml";
    String uri_zhcn="http://promo.example/housead_zhcngp.xml";
    String uri_zhtw="http://promo.example/housead_zhtw.xml";
    
    /**
     * Exit-promotion counterparts, chosen by LoadExitPromotion with the same locale mapping as the
     * launch list.
     */
    String uri_en_exit="http://promo.example/housead_exit_gp.xml";
    String uri_ar_exit="http://promo.example/housead_exit_ar_gp.xml";
    String uri_de_exit="http://promo.example/housead_exit_de_gp.xml";
    String uri_es_exit="http://promo.example/housead_exit_es_gp.xml";
    String uri_fr_exit="http://promo.example/housead_exit_fr_gp.xml";
    String uri_it_exit="http://promo.example/housead_exit_it_gp.xml";
    String uri_ja_exit="http://promo.example/housead_exit_ja_gp.xml";
    String uri_ko_exit="http://promo.example/housead_exit_ko_gp.xml";
    String uri_pt_exit="http://promo.example/housead_exit_pt_gp.xml";
    String uri_ru_exit="http://promo.example/housead_exit_ru_gp.xml";
    String uri_tr_exit="http://promo.example/housead_exit_tr_gp.xml";
    String uri_zhcn_exit="http://promo.example/housead_exit_zhcn_gp.xml";
    String uri_zhtw_exit="http://promo.example/housead_exit_zhtw_gp.xml";
    
    /**
     * Rebuilt by each LoadExitPromotion call; onBackPressed shows it only once isLoaded() reports
     * true.
     */
    Promotion exitPromotion;
    
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		
		// Must run before the other setup calls because it assigns loc, which ShowLaunchPromotion
		// and setButtonEvent read.
		setAdShow();
		ShowLaunchPromotion();
		
		setButtonEvent();
			
		// Lets another screen close this one by broadcasting com.lu.finishActivity; the
		// registration is undone either in onReceive or in onDestroy.
		receiveFinishBroadCast = new finishBroadCast();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lu.finishActivity");		
		registerReceiver(receiveFinishBroadCast, filter);
		

	}
	
	private void setAdShow() {
		 
		loc = Locale.getDefault();
		
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		// zh-CN gets a Baidu banner; any other locale, or none, gets a Google smart banner that is
		// added to the layout before its request is sent.
		if(loc!=null){
			if(loc.getLanguage().equals("zh")&&loc.getCountry().equals("CN")){
				AdView.setAppSid(this, "YOUR_BAIDU_APP_ID");
				AdView.setAppSec(this, "YOUR_BAIDU_APP_ID");
				AdView baiduAdView = new AdView(this);
				adLayout.addView(baiduAdView);
			}else{
				com.google.android.gms.ads.AdView mAdView;			
				mAdView = new com.google.android.gms.ads.AdView(this);
				mAdView.setAdSize(AdSize.SMART_BANNER);		
				mAdView.setAdUnitId("YOUR_ADMOB_BANNER_ID");		
				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
				adLayout.addView(mAdView);
				mAdView.loadAd(adRequestBuilder.build());
			}
		}else{
			com.google.android.gms.ads.AdView mAdView;			
			mAdView = new com.google.android.gms.ads.AdView(this);
			mAdView.setAdSize(AdSize.SMART_BANNER);		
			mAdView.setAdUnitId("YOUR_ADMOB_BANNER_ID");		
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adLayout.addView(mAdView);
			mAdView.loadAd(adRequestBuilder.build());
		}

		// Starts loading an interstitial now; its listener displays it as soon as it loads, so it
		// appears over the menu at launch.
		showInterstitialAd(); 
		
        welcome=(RelativeLayout) findViewById(R.id.welcome_layout);
        // Only zh-CN and zh-TW get a replacement background; every other locale keeps the one set
        // in the welcome layout.
        if(loc!=null){
    		if(loc.getLanguage().equals("zh")&&loc.getCountry().equals("CN")){
    	        welcome.setBackgroundResource(R.drawable.back_cn);
    		}else if(loc.getLanguage().equals("zh")&&loc.getCountry().equals("TW")){
    	        welcome.setBackgroundResource(R.drawable.back_tw);
    		}
        }
	}
	
	private void setButtonEvent() {
		startBtn = (Button) findViewById(R.id.startBtn);
		exitBtn = (Button) findViewById(R.id.exitBtn);
		setBtn = (Button) findViewById(R.id.setBtn);
		moreBtn = (Button) findViewById(R.id.aboutBtn);

		// These touch listeners only animate; onTouch returns false, so the click listeners below
		// still receive the tap.
		startBtn.setOnTouchListener(this);
		exitBtn.setOnTouchListener(this);
		setBtn.setOnTouchListener(this);
		moreBtn.setOnTouchListener(this);
		
		Typeface buttonFont;
		// Both Chinese locales use the MENU font; everything else, including a zh locale from
		// another country such as HK, uses HoboStd.
		if(loc!=null&&((loc.getLanguage().equals("zh")&&loc.getCountry().equals("CN"))||(loc.getLanguage().equals("zh")&&loc.getCountry().equals("TW")))){
			buttonFont = Typeface.createFromAsset(getAssets(), "fonts/MENU.TTF");
		}else{
	        buttonFont = Typeface.createFromAsset(getAssets(), "fonts/HoboStd.otf");
		}
		startBtn.setTypeface(buttonFont);
        exitBtn.setTypeface(buttonFont);
        setBtn.setTypeface(buttonFont);
        moreBtn.setTypeface(buttonFont);
		
		startBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The game screen receives the current music setting under the key music.
				bundle.putBoolean("music", DataSet.music);
				intent.putExtras(bundle);
				intent.setClass(WelcomeActivity.this, LLKanActivity.class);
				WelcomeActivity.this.startActivity(intent);
			}
		});
		
		setBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(WelcomeActivity.this, SetGameActivity.class);
				WelcomeActivity.this.startActivity(intent);
			}
		});
		
		moreBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				CommonUtil commonUtil =  new CommonUtil(WelcomeActivity.this);
				// Two string switches pick one of four destinations, and only the exact value off
				// counts as off, so any other value takes the else branch. Example: market on,
				// more off opens LinkToMarket for REC_APP_PACKAGE_NAME_GP.
				if(SETTING.MARKET_SWITCH_GP.equals("off"))
				{
					if(SETTING.MORE_SWITCH_GP.equals("off"))
					{
						commonUtil.LinkToSamsungAppsProductPage(SETTING.REC_APP_PACKAGE_NAME_GP);
					}	
					else
					{
						commonUtil.LinkToSamsungAppsSellerPage();
					}
				}
				else 
				{
					if(SETTING.MORE_SWITCH_GP.equals("off"))
					{
						commonUtil.LinkToMarket(SETTING.REC_APP_PACKAGE_NAME_GP);
					}
					else
					{
						commonUtil.LinkToMarketSellerPage();
					}
				}
			}
		});
		
		exitBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Routes through onBackPressed so the Exit button and the back key share the same
				// exit-promotion check.
				WelcomeActivity.this.onBackPressed();
			}
		});
	}
	
	@Override
	protected void onPause() {		
		super.onPause();
		// Analytics exceptions are printed and swallowed so they do not propagate out of the
		// lifecycle callback.
		try {
			MobclickAgent.onPause(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		// Skips the call when finishBroadCast has already unregistered itself and cleared the
		// field.
		if(receiveFinishBroadCast != null){
			unregisterReceiver(receiveFinishBroadCast);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {		
		super.onResume();	
		try {
			MobclickAgent.onResume(this);
			// A resume with the flag false only sets it, and the exit promotion is loaded on later
			// resumes; the flag lives on SETTING, so its value outlives this activity instance.
			if(!SETTING.isLoadExitPromotion)
			{
				SETTING.isLoadExitPromotion = true;
			}
			else
			{	
				// zh-CN and a null locale always load it; other locales load it only when
				// REC_HOUSEAD_ON_EXIT_SWITCH_GP is on.
				if(loc != null)
				{
					if(loc.getLanguage().equals("zh")&&loc.getCountry().equals("CN"))
					{ 
						LoadExitPromotion();
					}
					else
					{
						if(SETTING.REC_HOUSEAD_ON_EXIT_SWITCH_GP.equals("on"))
						{
							LoadExitPromotion();
						}
					}
				}
				else
				{
					LoadExitPromotion();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/*---Launch Promotion Listener---*/	
	void ShowLaunchPromotion()
	{
		// A fresh Promotion per call; runOnUiThread makes the type 1 display happen on the main
		// thread whichever thread calls onPromotionLoaded.
		final Promotion localPromotion = new Promotion(this);
		localPromotion.setListener(new Promotion.Listener() {

			/*---Promotion loaded---*/
			public void onPromotionLoaded(final Promotion promotion) {
				WelcomeActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						promotion.setType(1);
						promotion.show();
					} 
				});
			}
			
			// Load failures are ignored, and the menu simply stays without a promotion.
			public void onPromotionFailedToLoad(Promotion promotion, int errorCode) {
			}
		});

		// zh is matched by country first, other languages by language code alone. Example: de_AT
		// loads uri_de, while zh_HK matches neither zh branch nor any listed language and loads
		// uri_en.
		if(loc!=null){
			if(loc.getLanguage().equals("zh")&&loc.getCountry().equals("CN")){ 
				localPromotion.loadCampaign(uri_zhcn);
			}else if(loc.getLanguage().equals("zh")&&loc.getCountry().equals("TW")){
				localPromotion.loadCampaign(uri_zhtw);
			}else if(loc.getLanguage().equals("de")){
				localPromotion.loadCampaign(uri_de);
			}else if(loc.getLanguage().equals("ar")){
				localPromotion.loadCampaign(uri_ar);
			}else if(loc.getLanguage().equals("es")){
				localPromotion.loadCampaign(uri_es);
			}else if(loc.getLanguage().equals("fr")){
				localPromotion.loadCampaign(uri_fr);
			}else if(loc.getLanguage().equals("it")){
				localPromotion.loadCampaign(uri_it);
			}else if(loc.getLanguage().equals("ja")){
				localPromotion.loadCampaign(uri_ja);
			}else if(loc.getLanguage().equals("ko")){
				localPromotion.loadCampaign(uri_ko);
			}else if(loc.getLanguage().equals("tr")){
				localPromotion.loadCampaign(uri_tr);
			}else if(loc.getLanguage().equals("pt")){
				localPromotion.loadCampaign(uri_pt);
			}else if(loc.getLanguage().equals("ru")){
				localPromotion.loadCampaign(uri_ru);
			}else{
				localPromotion.loadCampaign(uri_en);
			}
		}else{
			localPromotion.loadCampaign(uri_en);
		}
		
	}
	
	void LoadExitPromotion()
	{
		// Each call replaces the previous instance, so onBackPressed checks isLoaded() on the
		// newest one.
		exitPromotion = new Promotion(this);
		if(loc!=null){
			if(loc.getLanguage().equals("zh")&&loc.getCountry().equals("CN")){
				exitPromotion.loadCampaign(uri_zhcn_exit);
			}else if(loc.getLanguage().equals("zh")&&loc.getCountry().equals("TW")){
				exitPromotion.loadCampaign(uri_zhtw_exit);
			}else if(loc.getLanguage().equals("de")){
				exitPromotion.loadCampaign(uri_de_exit);
			}else if(loc.getLanguage().equals("ar")){
				exitPromotion.loadCampaign(uri_ar_exit);
			}else if(loc.getLanguage().equals("es")){
				exitPromotion.loadCampaign(uri_es_exit);
			}else if(loc.getLanguage().equals("fr")){
				exitPromotion.loadCampaign(uri_fr_exit);
			}else if(loc.getLanguage().equals("it")){
				exitPromotion.loadCampaign(uri_it_exit);
			}else if(loc.getLanguage().equals("ja")){
				exitPromotion.loadCampaign(uri_ja_exit);
			}else if(loc.getLanguage().equals("ko")){
				exitPromotion.loadCampaign(uri_ko_exit);
			}else if(loc.getLanguage().equals("tr")){
				exitPromotion.loadCampaign(uri_tr_exit);
			}else if(loc.getLanguage().equals("pt")){
				exitPromotion.loadCampaign(uri_pt_exit);
			}else if(loc.getLanguage().equals("ru")){
				exitPromotion.loadCampaign(uri_ru_exit);
			}else{
				exitPromotion.loadCampaign(uri_en_exit);
			}
		}else{
			exitPromotion.loadCampaign(uri_en_exit);
		}
	}	
	
	@Override
	public void onBackPressed() {
    	
		// Shows the loaded exit promotion as type 2 and returns; zh-CN and a null locale skip the
		// REC_HOUSEAD_ON_EXIT_SWITCH_GP check that other locales require.
		if(loc!=null)
		{	if(loc.getLanguage().equals("zh")&&loc.getCountry().equals("CN"))
			{ 

				if(exitPromotion != null && exitPromotion.isLoaded())
				{
					exitPromotion.setType(2);        			
					exitPromotion.show();
					return;
				}
			}
			else
			{
				if(SETTING.REC_HOUSEAD_ON_EXIT_SWITCH_GP.equals("on"))
				{
					if(exitPromotion != null && exitPromotion.isLoaded())
					{
						exitPromotion.setType(2);        			
						exitPromotion.show();
						return;
					}
				}				
			}
		}
		else
		{
			if(exitPromotion != null && exitPromotion.isLoaded())
			{
				exitPromotion.setType(2);        			
				exitPromotion.show();
				return;
			}
		}


		// Reached when no exit promotion was shown; ExitActivity opens with a fade, and this
		// activity is not finished here.
		Intent intent = new Intent(WelcomeActivity.this, ExitActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// setScaleX and setScaleY exist only from Honeycomb on, so older devices get no press
		// animation.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {  
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN: 
				// Enlarges the button by 10% while pressed and restores it to normal size on
				// release.
				v.setScaleX(1.1f);
				v.setScaleY(1.1f);
				break;
			case MotionEvent.ACTION_UP:
				v.setScaleX(1.0f);
				v.setScaleY(1.0f);
				break;
			}    
		}  
		// Returning false leaves the event unconsumed, so the button still performs its click.
		return false;  
	}
	
	/**
	 * Inner class so it can reach the receiver field and finish this activity.
	 */
	public class finishBroadCast extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// This unregisters itself before finishing, so onDestroy does not unregister it again.
			unregisterReceiver(receiveFinishBroadCast);
			receiveFinishBroadCast = null;
			finish();
		}
	}


	/**
	 * 
	 * Interstitial ad: Baidu for zh-CN, Admob otherwise
	 */
	 
    public void showInterstitialAd() {
    	
		// Mirrors setAdShow's network choice: Baidu for zh-CN, AdMob for any other or null locale.
		if(loc!=null){
			if(loc.getLanguage().equals("zh")&&loc.getCountry().equals("CN")){
				//Baidu
				

				InterstitialAd.setAppSec(this, "YOUR_BAIDU_APP_ID");
				InterstitialAd.setAppSid(this, "YOUR_BAIDU_APP_ID");	
				interAd = new InterstitialAd(this);
				interAd.setListener(baiduAdListener);
				interAd.loadAd();			
				
			}else{
				//Admob
				mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
				mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");		
				AdRequest.Builder adRequestBuilder_ins = new AdRequest.Builder();		
				mInterstitialAd.setAdListener(admobAdListener);
				mInterstitialAd.loadAd(adRequestBuilder_ins.build());
			}
		}else{
			//Admob
			mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
			mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");		
			AdRequest.Builder adRequestBuilder_ins = new AdRequest.Builder();		
			mInterstitialAd.setAdListener(admobAdListener);
			mInterstitialAd.loadAd(adRequestBuilder_ins.build());
		}
    } 
    
    /**
     * Shows the AdMob interstitial immediately on load instead of waiting for a user action.
     */
    AdListener admobAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
        	if (mInterstitialAd != null) {
        		mInterstitialAd.show();
	        }
        }
    }; 
    
    
    /**
     * 
     * Baidu
     * 
     *
     */
    
	InterstitialAdListener baiduAdListener = new InterstitialAdListener() {
		// Click, dismiss, failure and present events are ignored; only onAdReady acts.
		@Override
		public void onAdClick(InterstitialAd ad) {
			
		}
		@Override
		public void onAdDismissed() {
			
		}
		@Override
		public void onAdFailed(String reason) {
			
		}
		@Override
		public void onAdPresent() {
			
		}
		@Override
		public void onAdReady() {
			
            // Displays the Baidu interstitial over this activity as soon as it is ready.
            if (interAd != null) {
            	interAd.showAd(WelcomeActivity.this);
	        }
		}
	};
	
	
}
