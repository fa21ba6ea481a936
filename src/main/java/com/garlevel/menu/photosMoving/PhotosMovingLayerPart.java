/*
 * Wraps one ImageLoadInfo and draws it scaled into a given rectangle, loading the image on
 * construction and again at paint time if it has been cleared.
 */
package com.garlevel.menu.photosMoving;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.ImageLoadInfo;

public class PhotosMovingLayerPart {
	
	ImageLoadInfo img;
	
	public PhotosMovingLayerPart(ImageLoadInfo img){
		this.img=img;
		load();
	}
	
	public void load(){
		img.loadImage();
	}
	
	public void reset()
	{

	}
	public void unload()
	{
		img.clear();
	}

	public void paint(Canvas canvas, float xBasePoint, float yBasePoint, int xWidth , int yHeight, Paint paint) {
		// A cleared image is reloaded here, so painting after unload still draws.
		if(img.getImage()==null){
			img.loadImage();
		}
			GraphicsUtil.drawScaledBitmap(img.getImage(), (int) xBasePoint, (int) yBasePoint, xWidth, yHeight, 0, canvas, paint);
	}

	public int getwidth() {
		
		return img.getWidth();
	}

	public int getHeight() {
		
		return img.getHeight();
	}

}
