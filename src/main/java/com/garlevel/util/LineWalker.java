package com.garlevel.util;

/**
 * Time-based walker that covers any line in maxTime milliseconds (40 by default), whatever its
 * length.
 */
public class LineWalker{
	private int currentX, currentY;
	private int initialX, initialY;
	private int finalX, finalY;
	private int totalPoints, steps;
	private int xAdder, yAdder;
	private static final int FP = 14;
	private float maxTime = 40;
	long time = System.currentTimeMillis();
	public LineWalker() {
	}
	
	/**
	 * Set line co-ordinates
	 * @param initialX : x - co-ordinate of first point of line
	 * @param initialY : y - co-ordinate of first point of line
	 * @param finalX : x - co-ordinate of last point of line
	 * @param finalY : y - co-ordinate of last point of line
	 */
	public void init(int initialX, int initialY, int finalX, int finalY) {
		this.initialX = initialX;
		this.initialY = initialY;
		this.finalX = finalX;
		this.finalY = finalY;
		// The clock is reset so the first update measures from this call.
		time = System.currentTimeMillis();
		maxTime = 40;
		init();
	}
	
	public void setMaxTime(float maxTime) {
		this.maxTime = maxTime;
	}
	
	private void init() {
		int deltaX;
		int deltaY;
		steps = 0;
		currentX = 0;
		currentY = 0;		
		deltaX = Math.abs(initialX - finalX);
		deltaY = Math.abs(initialY - finalY);
		totalPoints = Math.max(deltaX, deltaY);
		// The two points must differ, because totalPoints is the divisor. The longer axis gets 1
		// << FP per step.
		xAdder = (deltaX << FP) / totalPoints ;
		yAdder = (deltaY << FP) / totalPoints ;
		if(finalX < initialX) {
			xAdder = -xAdder;
		}
		if(finalY < initialY) {
			yAdder = -yAdder;
		}
		
		time = System.currentTimeMillis();
	}
	
	/**
	 * Get the current x - coordinate
	 */
	public int getX() {
		return initialX + (currentX >> FP);
	}

	/**
	 * Get the current y - coordinate
	 */
	public int getY() {
		return initialY + (currentY >> FP);
	}
	
	/**
	 * To update the value of currentX and currentY values
	 */
	public void update(float speedMultiplier) {
		// Steps owed for the elapsed time. For example, 100 points, maxTime 40 and 20 ms elapsed
		// give 50 steps, which is half the line.
		float s = Math.abs((System.currentTimeMillis()-time)*totalPoints/maxTime);
		// The float product is cast back to int by the compound assignment.
		currentX += xAdder * s;
		currentY += yAdder * s;
		steps += s;
		time = System.currentTimeMillis();
	}

	/**
	 * Returns 'true' if traverse of the line is completed.
	 */
	public boolean isOver() {
		// The position is not clamped and can pass the end; getFinalX and getFinalY give the exact
		// end point.
		if (steps >= totalPoints)
			return true;
		return false;
	}

	public boolean isGoingToOver() {
		// Becomes true one step before isOver.
		if (steps >= totalPoints -1)
			return true;
		return false;
	}
	public int getFinalX() {
		return finalX;
	}
	public int getFinalY() {
		return finalY;
	}
}
