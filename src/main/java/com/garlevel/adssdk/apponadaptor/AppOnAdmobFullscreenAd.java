/*
 * Adapts an AdMob fullscreen ad to the ApponAdsListener callbacks: the inner AdListener forwards
 * close, load and open events to the stored listener under getName(), and a close also asks the
 * listener to reload. fetchAd resets loadingCounter and counts one load attempt, and onAdLoaded
 * resets it again.
 */
package com.garlevel.adssdk.apponadaptor;

import android.app.Activity;

import com.garlevel.adssdk.ApponAdsListener;
import com.garlevel.util.GameActivity;
import com.google.android.gms.ads.AdListener;

public class AppOnAdmobFullscreenAd extends AppOnFullScreenAbstractAd{
	private int loadingCounter = 0;
	/**
	 * Static, so setRetryCount changes the limit for every instance of this class.
	 */
	private static int MAX_TRY = 2;
	ApponAdsListener listener;
	public AppOnAdmobFullscreenAd(Activity activity, ApponAdsListener listener)
	{
		super(activity, listener);
		this.listener = listener;
		loadingCounter = 0;
	}

	
	private void internalLoad() {
		loadingCounter++;
	}
	
	@Override
	public void fetchAd() {
		loadingCounter = 0;
		internalLoad();
	}

	@Override
	public void displayAd() {
		
	}

	@Override
	public void setRetryCount(int retryCount) 
	{
		MAX_TRY = retryCount;
	}

	@Override
	public int getRetrayCount() 
	{
		return MAX_TRY;
	}

	@Override
	public boolean isAdLoaded()
	{
		return false;
	}
	
	private class InterstitialAdListener extends AdListener 
	{
	    @Override
	    public void onAdClosed() 
	    {
	    	listener.adClosed(getName(), AppOnAdmobFullscreenAd.this);
	    	listener.requestReload(getName());
	    }

	    @Override
        public void onAdLoaded() 
	    {
	    	loadingCounter = 0;
	    	listener.adLoaded(getName());
        }

	    @Override
        public void onAdOpened() 
	    {
	    	// Stops the game canvas thread before the ad is reported as displayed.
	    	GameActivity.getInstance().getCanvas().threadStop();
	    	listener.adDisplayed(getName(), AppOnAdmobFullscreenAd.this);
        }

	}

}
