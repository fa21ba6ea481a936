/*
 * Creates background tasks that fetch one image over HTTP off the UI thread and route the decoded
 * bitmap to the profile picture holders on the UI thread. download_Image sets the routing flags
 * from the URL, and onPostExecute reads them to choose where the bitmap goes. isOpponentPic
 * belongs to each task, while isFacebookPic and isGooglePic are static and shared by all tasks.
 */
package com.garlevel.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.garlevel.customcontrols.ProfilePicControl;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.avtar.AvtarDesigner;
import com.garlevel.util.GameActivity;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageDownloader {

	public static ImageDownloader instance;
	
	/**
	 * Creates the single instance lazily on the first call.
	 */
	public static ImageDownloader getInstance(){
		if (instance == null) {
			instance = new ImageDownloader();
		}
		return instance;
	}
	
	
	/**
	 * Returns a new task on each call because an AsyncTask instance can be executed only once.
	 */
	public DownloadImagesTask generateNewTask(){
		return new DownloadImagesTask(GameActivity.getInstance());
	}
	
	public static boolean isFacebookPic;
	public static boolean isGooglePic;
	
	public class DownloadImagesTask extends AsyncTask<String, Void, Bitmap>
	{
		Context context;
		/**
		 * Set in the background by download_Image and read afterwards in onPostExecute.
		 */
		boolean isOpponentPic = false;		

		public DownloadImagesTask(Context con)
		{
			context = con;
		}

		@Override
		protected void onPostExecute(Bitmap mBitmap) {
			// This runs on the UI thread. A null result is ignored, so any earlier bitmap is kept.
			if (mBitmap == null) {
				return;
			}
			// The opponent check comes first, so an opponent picture is never stored as the
			// player's own, whatever the static flags say.
			if (isOpponentPic) {
				ProfilePicControl.opponentPic = mBitmap;
			} else if (isFacebookPic) {
				AvtarDesigner.facebookImage = mBitmap;
				// Avatar choice 1 uses the Facebook image and choice 2 the Google image; the shown
				// profile picture changes only when its source is the selected one.
				if (AvtarDesigner.getAvtarSelcted() == 1) {
					ProfilePicControl.profilePic = mBitmap;
				}
			} else if(isGooglePic){
				AvtarDesigner.googleImage = mBitmap;
				if (AvtarDesigner.getAvtarSelcted() == 2) {
					ProfilePicControl.profilePic = mBitmap;
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		private Bitmap download_Image(String url) {

			if((url != null) && (url.contains("facebook"))){
				isFacebookPic = true;
			}
			
			HttpGet get = null;
			try {
				// Any URL other than the player's own picUrl is treated as the opponent's picture.
				if (url.equals(ProfileMenu.picUrl)) {
					isOpponentPic = false;
				} else {
					isOpponentPic = true;
				}

				DefaultHttpClient client = new DefaultHttpClient();
				get = new HttpGet(url);
				HttpResponse response = client.execute(get);
				// A non-200 status yields null, so onPostExecute leaves the current bitmap in
				// place.
				if (response.getStatusLine().getStatusCode() != 200) {
					return null;
				}
				HttpEntity entity = response.getEntity();
				if (entity == null) {
					return null;
				}
				InputStream is = null;
				try {
					is = entity.getContent();
					return BitmapFactory.decodeStream(is);
				} finally {
					if (is != null) {
						is.close();
					}
					entity.consumeContent();
				}
			} catch (Exception e) {
				if (get != null) {
					get.abort();
				}
			}
			
			return null;

		}

		// Do the task in background/non UI thread
		@Override
		protected Bitmap doInBackground(String... urls) {

			// Only the first URL passed to execute is downloaded.
			return download_Image(urls[0]);
		}
		
		
	}
}
