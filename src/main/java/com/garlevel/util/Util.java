/*
 * Static helpers for the game: bounded random ints, point and rectangle hit tests, and an integer
 * angle between two points. It also covers bitmap resizing, key code tests, identity-based updates
 * of Stone lists, density buckets and percentage scaling. A byte-record store over GlobalStorage
 * holds the flags that SoundManager uses.
 */
package com.garlevel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garlevel.mancala.Stone;

import java.util.Random;
import java.util.Vector;

public class Util {
	
	public static Random random = new Random();
	
	
	public static boolean isPortraitMode = false;
	/**
	 * Returns num1 plus a non-negative remainder below num2 - num1, so (3, 7) gives 3 to 6; equal
	 * bounds return 0, not num1.
	 */
	public static int getRandomNumber(int num1, int num2) {

		if (num2 == num1)
			return 0;
		return num1 + Math.abs(Math.abs(random.nextInt()) % (num2 - num1));
	}

	/**
	 * True when any of the four corners of the second box lies inside the first box, edges
	 * included; the non-short-circuit | runs all four tests.
	 */
	public static boolean isRectCollision(int xPos, int yPos, int eventWidth, int eventHeight, int stoneXPos, int stoneYPos,
			int stoneEventWidth, int stoneEventHeight) {
		boolean isCollission = false;
		if (isInRect(xPos, yPos, eventWidth, eventHeight, stoneXPos, stoneYPos)| isInRect(xPos, yPos, eventWidth, eventHeight, stoneXPos + stoneEventWidth, stoneYPos)
				| isInRect(xPos, yPos, eventWidth, eventHeight, stoneXPos, stoneYPos + stoneEventHeight)
				| isInRect(xPos, yPos, eventWidth, eventHeight, stoneXPos + stoneEventWidth, stoneYPos + stoneEventHeight)) {
			isCollission = true;
		}
		return isCollission;
	}
	
	/**
	 * Approximates the direction from the first point to the second in whole degrees from 0 to 359
	 * using integer math. For (0,0) to (0,10): sum 10 gives degree 12873 + 12873 = 25746, times 57
	 * is 1467522, and shifting right by 14 gives 89.
	 */
	public static int getSlope(int x1, int y1, int x2, int y2) {
		final int kMat_MaxCos = 12873;
		int dX;
		int aY;
		int degree;

		dX = (x2 - x1);
		aY = (y2 - y1);
		//using cordic alorigthm to calculate the atan2 value (slope)
		if (y2 < y1) {
			aY = -aY;
		}
		if (dX >= 0) {
			/* For vectors pointed right */
			int sum = dX + aY;
			/* Determine diff with y axis. */
			if (sum == 0)
				degree = 0;
			else
				degree = (kMat_MaxCos - (((dX - aY) * kMat_MaxCos) / sum));
		} else {
			/* For vectors pointed left */
			degree = (3 * kMat_MaxCos - (((dX + aY) * kMat_MaxCos) / (aY - dX)));
		}
		// A target with smaller y gets the negated angle; (0,0) to (0,-10) gives -1467522 >> 14 =
		// -90, which is wrapped below to 270.
		if (y2 < y1) {
			degree = -degree;
		}
		/* 57 approximates 180 / pi */
		degree = (degree * 57) >> 14;
		if (degree < 0) {
			degree += 360;
		}
		return degree;
	}
	
	/**
	 * scaleX and scaleY are target pixel sizes; the whole source is drawn with filtering into a
	 * new ARGB_8888 bitmap of that size.
	 */
	public static Bitmap createScaledBitmap(Bitmap img, int scaleX, int scaleY) {
		Rect src = calculateSrcRect(img.getWidth(), img.getHeight(), scaleX, scaleY);
		Rect dst = calculateDstRect(img.getWidth(), img.getHeight(), scaleX, scaleY);
		Bitmap bm = Bitmap.createBitmap((dst.width()), (dst.height()), Bitmap.Config.ARGB_8888);

		Canvas c = new Canvas(bm);

		Paint paintBitmap = new Paint(Paint.FILTER_BITMAP_FLAG);
		c.drawBitmap(img, src, dst, paintBitmap);
		return bm;
	}

	public static Rect calculateSrcRect(int origialImageWidth, int originalImageHeight, int scaleX, int scaleY) {
		return new Rect(0, 0, origialImageWidth, originalImageHeight);
	}

	public static Rect calculateDstRect(int origialImageWidth, int originalImageHeight, int scaleX, int scaleY) {
		return new Rect(0, 0, (scaleX), (scaleY));
	}
	
	
	/**
	 * xFactor and yFactor are target sizes in pixels: a 200x100 image with (100, 50) scales by 0.5
	 * each way. An unchanged size returns the same bitmap object.
	 */
	public static Bitmap resizeImageWithTransperency(Bitmap image, float xFactor, float yFactor) {

		int imageWidth = image.getWidth();
		int imageHeight = image.getHeight();
		float scaleWidth = xFactor / imageWidth;
		float scaleHeight = yFactor / imageHeight;
		Bitmap resizedBitmap = null;
		if (scaleWidth == 1 && scaleHeight == 1) {
			resizedBitmap = image;

		} else {
			// CREATE A MATRIX FOR THE MANIPULATION
			Matrix matrix = new Matrix();
			// RESIZE THE BIT MAP
			matrix.postScale(scaleWidth, scaleHeight);

			resizedBitmap = Bitmap.createBitmap(image, 0, 0, imageWidth, imageHeight, matrix, false);
		}
		return resizedBitmap;
	}
	
	

	
	
	/**
	 * Edges are inclusive, so a width of w spans w + 1 columns.
	 */
	public static boolean isInRect(int objx, int objy, int objw, int objh, int x, int y) {
		if (x >= objx && x <= objx + objw && y >= objy && y <= objy + objh) {
			return true;
		}
		return false;
	}

	/**
	 * Key codes: 0 up, 1 down, 2 right, 3 left, 4 fire, 5 right soft key, 6 left soft key.
	 */
	public static boolean isLeftSoftkeyPressed(int keyCode){
		if(keyCode==6)
			return true;
		return false;
	}
	
	public static boolean isRightSoftkeyPressed(int keyCode){
		if(keyCode==5)
			return true;
		return false;
	}
	public static boolean isUpPressed(int keyCode){
		if(keyCode==0)
			return true;
		return false;
	}
	public static boolean isDownPressed(int keyCode){
		if(keyCode==1)
			return true;
		return false;
	}
	
	public static boolean isLeftPressed(int keyCode){
		if(keyCode==3)
			return true;
		return false;
	}
	
	public static boolean isRightPressed(int keyCode){
		if(keyCode==2)
			return true;
		return false;
	}
	
	public static boolean isFirePressed(int keyCode){
		if(keyCode==4)
			return true;
		return false;
	}
	
	
	/**
	 * Compares by reference, not equals, and removes only the first match.
	 */
	public static void removeFromRefrence(Vector<Stone> vt , Object objectRefrence){
		for(int i=0;i<vt.size() ; i++){
			if(vt.elementAt(i) == objectRefrence){
				vt.removeElementAt(i);
				break;
			}
		}
	}
	
	/**
	 * Adds the object only if that exact reference is absent; a non-Stone argument throws
	 * ClassCastException.
	 */
	public static void addToVector(Vector<Stone> vt , Object objectRefrence){
		boolean bFind = false;
		boolean isVtEmpty = vt.isEmpty();
		if(isVtEmpty){
			vt.addElement((Stone)objectRefrence);
		} else {
			
			for(int i=0;i<vt.size() ; i++){
				if(vt.elementAt(i) == objectRefrence){
					bFind = true;
					break;
				}
			}
		}
		
		// isVtEmpty stops the element added in the empty case from being added a second time.
		if(!bFind && !isVtEmpty){
			
			vt.addElement((Stone)objectRefrence);
		}
	}
	
	/**
	 * Buckets densityDpi: up to 120 gives 120, up to 160 gives 160, and anything higher gives 240.
	 */
	public static int getDensity(Context context) {
		int density = 240;
		int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		if (densityDpi <= 120) {
			density = 120;
		} else if (densityDpi > 120 && densityDpi <= 160) {
			density = 160;
		} else {
			density = 240;
		}
		return density;
	}
	
	
	
	public static void portArray(int[] arr , int denstiy){
		for(int i=0;i<arr.length;i++){
			arr[i] = getScaleValue(arr[i] , denstiy);
		}
	}
	
	/**
	 * denstiy is a percentage change: (200, 10) gives 220 and (200, -25) gives 150. A negative
	 * value shrinks by a share of |value|, so (-200, -25) gives -250. Integer division drops
	 * fractions, so (7, 10) stays 7.
	 */
	public static int getScaleValue(int value , int denstiy){
		if(denstiy < 0){
			int absVal = Math.abs(denstiy);
			int abValue = Math.abs(value);
			value = value - abValue*absVal/100;
		}else{
			value = value + denstiy*value/100;
		}
		return value;
	}
	
	/**
	 * Same rule in float, so no fraction is dropped.
	 */
	public static float getScaleValue(float value , int offset){
		if(offset < 0){
			int absVal = Math.abs(offset);
			float abValue = Math.abs(value);
			value = value - abValue*absVal/100;
		}else{
			value = value + offset*value/100;
		}
		return value;
	}
	/**
	 * Deletes the old record first, ignoring any error, then stores the new bytes.
	 */
	public static void updateRecord(String name , byte[] data){
		deleteRMS(name);
		GlobalStorage.getInstance().addValue(name, data);
	}
	public static byte[] getRmsData(String recordName ){
		byte[] data = (byte[]) GlobalStorage.getInstance().getValue(recordName);
		return data;
	}
	public static void deleteRMS(String recordName){
		try {
			GlobalStorage.getInstance().remove(recordName);
		} catch (Exception e) {
		}
	}

}
