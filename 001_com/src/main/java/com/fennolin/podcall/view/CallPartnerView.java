/*
 * A RelativeLayout that hosts video for one call partner. Every constructor adds a full-size
 * SurfaceView. The addView overloads let callers add another SurfaceView or a WebRTC
 * SurfaceViewRenderer, each stretched to fill the layout and remembered for the getters.
 */
package com.fennolin.podcall.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.webrtc.SurfaceViewRenderer;

public class CallPartnerView extends RelativeLayout {
    private SurfaceView surfaceView;
    private SurfaceViewRenderer surfaceViewRenderer;


    public CallPartnerView(Context context) {
        super(context);
        createSurfaceView(context);
    }

    /**
     * Called from each constructor while the field is still null, so the layout always starts with
     * one match-parent SurfaceView child.
     */
    private void createSurfaceView(Context context) {
        if (surfaceView == null) {
            surfaceView = new SurfaceView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            surfaceView.setLayoutParams(params);
            super.addView(surfaceView);
        }
    }

    public CallPartnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createSurfaceView(context);
    }

    public CallPartnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createSurfaceView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CallPartnerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        createSurfaceView(context);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    /**
     * getSurfaceView then returns this view; earlier children stay in the layout.
     */
    public void addView(SurfaceView surfaceView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(params);
        this.surfaceView = surfaceView;
        super.addView(surfaceView);
    }

    /**
     * Because SurfaceViewRenderer extends SurfaceView, a one-argument call would pick
     * addView(SurfaceView); the boolean exists only to select this overload and its value is
     * ignored.
     */
    public void addView(SurfaceViewRenderer surfaceView, boolean t) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(params);
        this.surfaceViewRenderer = surfaceView;
        super.addView(surfaceView);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * Null until addView(SurfaceViewRenderer, boolean) has been called.
     */
    public SurfaceViewRenderer getSurfaceViewRenderer() {
        return surfaceViewRenderer;
    }

    @Override
    public String toString() {
        // Returns the constant class name, with no per-instance details.
        return CallPartnerView.class.getSimpleName();
    }

}
