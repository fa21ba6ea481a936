/*
 * Moves a point along a straight line from an initial to a final pixel using offsets in 14-bit
 * fixed point. setLineParameters must be called first; it sets per-step adders so the longer axis
 * advances one pixel per step. UpdateLinePixels steps at a given speed or delays, and the two
 * SkipLinePixels methods advance either to the line's end or by a fixed number of steps.
 */
package com.garlevel.util;

public class LineCoordinets {

    public int _iCurrentX = 0;
    public int _iCurrentY = 0;

    public int _iInitialX = 0;
    public int _iInitialY = 0;

    public int _iFinalX = 0;
    public int _iFinalY = 0;

    public int _iCurrentPixelX = 0;
    public int _iCurrentPixelY = 0;
    public static final int LINE_END_CHECK_RECT_WIDTH = 6;

    public int iCoordinateXAdder = 0;
    public int iCoordinateYAdder = 0;

    public boolean lineOver = false;
    public int _iLineDealyCnt = 0;

    public void setLineParameters(int iInitialX, int iInitialY, int iFinalX, int iFinalY) {
        this._iCurrentX = iInitialX;
        this._iInitialX = iInitialX;

        this._iCurrentY = iInitialY;
        this._iInitialY = iInitialY;

        this._iFinalX = iFinalX;
        this._iFinalY = iFinalY;

        int iWidth = Math.abs(_iFinalX - _iInitialX);
        int iHeight = Math.abs(_iFinalY - _iInitialY);

        // Example: from (0,0) to (10,4) the X adder is 1<<14 and the Y adder is (4<<14)/10 = 6553,
        // so after five steps the pixel offset is (5,1).
        if (iWidth >= iHeight && iWidth != 0)
        {
            iCoordinateXAdder = (iWidth << 14) / iWidth;
            iCoordinateYAdder = (iHeight << 14) / iWidth;
        } else {
            if (iHeight != 0) {
                iCoordinateXAdder = (iWidth << 14) / iHeight;
                iCoordinateYAdder = (iHeight << 14) / iHeight;
            } else {
                // Reached only when both deltas are zero, so the point stays still.
                if (iWidth == 0) {
                    iCoordinateXAdder = 0;
                }
                if (iHeight == 0) {
                    iCoordinateYAdder = 0;
                }
            }
        }

        if (_iFinalX < _iInitialX) {
            iCoordinateXAdder = 0 - iCoordinateXAdder;
        }
        if (_iFinalY < _iInitialY) {
            iCoordinateYAdder = 0 - iCoordinateYAdder;
        }

        _iLineDealyCnt = 0;
        lineOver = false;
    }

    /**
     * A negative speed delays instead: with -2 the first two calls only count, and the third
     * resets the count and moves one step.
     */
    public void UpdateLinePixels(int iSpeed) {
        if (iSpeed < 0) {
            if (_iLineDealyCnt < Math.abs(iSpeed)) {
                _iLineDealyCnt++;
                return;
            }
            _iLineDealyCnt = 0;
        }

        if (iSpeed < 0) {
            iSpeed = 1;
        }

        for (int i = 0; i < iSpeed; ++i) {
            _iCurrentX += iCoordinateXAdder;
            _iCurrentY += iCoordinateYAdder;
        }
        _iCurrentPixelX = (_iInitialX + (_iCurrentX >> 14));
        _iCurrentPixelY = (_iInitialY + (_iCurrentY >> 14));
        return;
    }

    public void SkipLinePixels(int angle, int _angle) {
        while (true) {
            _iCurrentX += iCoordinateXAdder;
            _iCurrentY += iCoordinateYAdder;
            _iCurrentPixelX = (_iInitialX + (_iCurrentX >> 14));
            _iCurrentPixelY = (_iInitialY + (_iCurrentY >> 14));
            // The end counts as reached inside a small square around the final pixel, since
            // truncated fixed-point steps may not land on it exactly.
            if (Math.abs(_iCurrentPixelX - _iFinalX) < LINE_END_CHECK_RECT_WIDTH
                    && Math.abs(_iCurrentPixelY - _iFinalY) < LINE_END_CHECK_RECT_WIDTH) {
                lineOver = true;
                break;
            }
        }
    }

    /**
     * Advances exactly iSpeed steps with no end check, so lineOver is left unchanged.
     */
    public void SkipLinePixels(int iSpeed) {
        for (int i = 0; i < iSpeed; ++i) {
            _iCurrentX += iCoordinateXAdder;
            _iCurrentY += iCoordinateYAdder;
            _iCurrentPixelX = (_iInitialX + (_iCurrentX >> 14));
            _iCurrentPixelY = (_iInitialY + (_iCurrentY >> 14));
        }

        return;
    }

}
