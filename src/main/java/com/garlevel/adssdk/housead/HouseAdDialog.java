/*
 * Full screen dialog that draws the HouseAd it owns and turns a lifted finger into either a link
 * launch followed by a close, or a close alone. Every dismissal, whatever its cause, goes through
 * one listener that reports the house-ad status to the shared AppOnAds and restarts the canvas
 * thread when a game activity and canvas exist. The HouseAd is filled elsewhere through
 * getHouseAd; this class only reads its image and touch areas.
 */
package com.garlevel.adssdk.housead;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.Rectangle;
import com.garlevel.util.GameActivity;

/**
 * Full screen house ad. It paints the loaded image over the screen and tints each touch area
 * with its colour; a touch on an area opens that area's link, a touch elsewhere or back closes
 * the ad. Closing restarts the game thread that AppOnAds.showHouseAd stopped.
 */
public class HouseAdDialog extends Dialog {

    /**
     * Owned by the dialog and filled through getHouseAd; drawing and touch handling read it on
     * every call, so new data shows on the next draw.
     */
    private final HouseAd houseAd = new HouseAd();
    private final AppOnAdActivity activity;

    public HouseAdDialog(AppOnAdActivity context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        this.activity = context;
        setContentView(new AdView());
        Window window = getWindow();
        if (window != null) {
            // The window is also sized to match its parent so the view covers the whole screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, from a touch or from back, so the status report and
                // thread restart happen once per close.
                AppOnAdActivity.apponAds.setDismissDialog(AppOnAds.STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG);
                // With no game activity or canvas, no thread is restarted.
                if (GameActivity.getInstance() != null && GameActivity.getInstance().getCanvas() != null) {
                    GameActivity.getInstance().getCanvas().threadStart();
                }
            }
        });
    }

    public HouseAd getHouseAd() {
        return houseAd;
    }

    private void open(String link) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private class AdView extends View {
        private final Paint paint = new Paint();
        private final Rect screen = new Rect();

        AdView() {
            super(HouseAdDialog.this.getContext());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Bitmap image = houseAd.getLoadedImage();
            // Opaque black paint for the bitmap; without an image nothing is drawn beneath the
            // areas.
            paint.setColor(0xff000000);
            if (image != null) {
                screen.set(0, 0, getWidth(), getHeight());
                // The null source rectangle scales the whole image to the view's size, stretching
                // it when the aspect ratios differ.
                canvas.drawBitmap(image, null, screen, paint);
            }
            for (HouseAdEvent event : houseAd.getHouseAdEvents()) {
                Rectangle r = event.getRect();
                // Each area is filled with its own ARGB colour, so a low alpha leaves the image
                // visible, and later areas paint over earlier ones.
                paint.setColor(event.getColor());
                canvas.drawRect(r.getX(), r.getY(), r.getX() + r.getW(), r.getY() + r.getH(), paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            // Down and move events are consumed but ignored; only lifting the finger acts.
            if (e.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            for (HouseAdEvent event : houseAd.getHouseAdEvents()) {
                // Coordinates are truncated to int, and the first area in list order that contains
                // the point wins.
                if (event.getRect().contains((int) e.getX(), (int) e.getY())) {
                    open(event.getEvent());
                    break;
                }
            }
            // Closes after every lift, whether or not a link was opened.
            dismiss();
            return true;
        }
    }
}
