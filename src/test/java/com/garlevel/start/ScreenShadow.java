package com.garlevel.start;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/** The phone's screen: every SurfaceView draws into the one Screen bitmap. */
@Implements(SurfaceView.class)
public class ScreenShadow extends ShadowSurfaceView {

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return Screen.HOLDER;
    }
}
