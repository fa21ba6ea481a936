/*
 * Moves a point along a cubic Bézier curve set by four control points, one fixed step of the curve
 * parameter per update call. update measures the time since its previous call and turns it into a
 * tolerance distance. It ends the motion once the current point lies within that distance of the
 * last control point; otherwise updateCurve evaluates the curve and advances the parameter.
 * Callers read the position after each update and stop when isOver is true.
 */
package com.garlevel.util;

public class BezierCurveFixed {

    private static final float CURVE_TIME_SPEED = 0.1f;

    float[] xpoints = new float[4];
    float[] ypoints = new float[4];
    float currentX;
    float currentY;

    /**
     * Curve parameter; it is already 0.1 after construction, so the first evaluated point is past
     * the start, and it is not clamped at 1.
     */
    float t = 0;

    private boolean isOver = false;
    private float speed;

    private long maxTime;
    /**
     * Timestamp in milliseconds of the previous update call.
     */
    private long time;

    public BezierCurveFixed(float x, float y, float x2, float y2, float x3, float y3,
                            float x4, float y4, float speed) {
        xpoints[0] = x;
        currentX = x;
        ypoints[0] = y;
        currentY = y;

        xpoints[1] = x2;
        ypoints[1] = y2;

        xpoints[2] = x3;
        ypoints[2] = y3;

        xpoints[3] = x4;
        ypoints[3] = y4;
        this.speed = speed;
        t += CURVE_TIME_SPEED;
        maxTime = 40;
    }

    public float getCurrentX() {
        return currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    public boolean isOver() {
        return isOver;
    }

    public void update() {

        long currentTime = System.currentTimeMillis();

        long elaspedTime = currentTime - time;
        // Tolerance grows with elapsed time: speed 2 and 20 ms since the last call give 20*2/40 =
        // 1, a square of ±1 around the end point.
        float distance = Math.abs((elaspedTime * speed) / maxTime);

        isOver = isInRect((int) (xpoints[3] - distance), (int) (ypoints[3]
                - distance), (int) (distance * 2), (int) (distance * 2),
                (int) currentX, (int) (currentY));

        time = System.currentTimeMillis();

        if (isOver)
            return;

        updateCurve();
    }

    private void updateCurve() {

        float ax, bx, cx;
        float ay, by, cy;

        // Coefficients of the curve's polynomial form; x control values 0, 0, 10, 10 give cx 0, bx
        // 30, ax -20, so at t 0.5 x is -2.5 + 7.5 = 5.
        cx = 3.0f * (xpoints[1] - xpoints[0]);
        bx = 3.0f * (xpoints[2] - xpoints[1]) - cx;
        ax = xpoints[3] - xpoints[0] - cx - bx;

        cy = 3.0f * (ypoints[1] - ypoints[0]);
        by = 3.0f * (ypoints[2] - ypoints[1]) - cy;
        ay = ypoints[3] - ypoints[0] - cy - by;

        float tsq = t * t;
        float tcub = tsq * t;

        float resultX = (ax * tcub) + (bx * tsq) + (cx * t) + xpoints[0];
        float resultY = (ay * tcub) + (by * tsq) + (cy * t) + ypoints[0];

        t += CURVE_TIME_SPEED;
        currentX = resultX;
        currentY = resultY;

    }

    public static boolean isInRect(int rectX, int rectY, int rectWidth,
                                   int rectHeight, int pointX, int pointY) {
        // Edges count as inside: point (5,5) is in the rect at (0,0) sized 5 by 5.
        return (pointX >= rectX && pointX <= rectX + rectWidth) && (pointY >= rectY && pointY <= rectY + rectHeight);
    }

}
