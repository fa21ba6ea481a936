/*
 * Diagnostic screen that shows, in a vertical scrolling list, every bitmap in the shared Resources
 * image table that has not been recycled. A text line at the end totals their size at two bytes
 * per pixel, divided by 1024.
 */
package com.garlevel.mancala;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class MemoryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView sv = new ScrollView(this);
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		Resources rm = com.garlevel.util.Resources.getInstance();
		ImageView imv;
		Hashtable images = rm.getImages();
		Bitmap img;
		// The key array is taken once before the loop, and each key is looked up in the table
		// again.
		Object[] keys = images.keySet().toArray();	
		
		long len = 0;
		for(int i =0; i<images.keySet().size();i++){
			img = (Bitmap)images.get(keys[i]);
			if(img.isRecycled() == false){
				imv = new ImageView(this);
				imv.setImageBitmap(img);
				ll.addView(imv);
				// Two bytes per pixel: a 100 by 50 image adds 10000, which shows as 9 after the
				// integer division by 1024.
				len += img.getWidth()*img.getHeight()*2;
			}
		}
		
		TextView tv = new TextView(this);
		tv.setText("Heap Size     ::" + len/1024 + " MB");
		ll.addView(tv);
		sv.addView(ll);
		setContentView(sv);
	}
	
	
	protected void onCreateOldes(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView sv = new ScrollView(this);
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		ImageView imv;
		ImageLoadInfo loadInfo;
		long len = 0;
		Iterator loadInfos = null;
		while (loadInfos.hasNext()) {
			loadInfo = (ImageLoadInfo) loadInfos.next();
			if (loadInfo.getImage().isRecycled() == false) {
				imv = new ImageView(this);
				imv.setImageBitmap(loadInfo.getImage());
				ll.addView(imv);
				len += loadInfo.getWidth() * loadInfo.getHeight() * 2;
			}
		}
		
		ArrayList images = null;
		for (Iterator iterator = images.iterator(); iterator.hasNext();) {
			Bitmap img = (Bitmap) iterator.next();
			if(img.isRecycled() == false){
				imv = new ImageView(this);
				imv.setImageBitmap(img);
				ll.addView(imv);
				len += img.getWidth()*img.getHeight()*2;
			}
		}
		TextView tv = new TextView(this);
		tv.setText("Heap Size     ::" + len/1024 + " MB");
		ll.addView(tv);
		sv.addView(ll);
		setContentView(sv);
	}
}
