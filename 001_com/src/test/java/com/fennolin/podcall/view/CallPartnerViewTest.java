/*
 * Checks how CallPartnerView holds its surfaces. A new view starts with exactly one SurfaceView
 * child sized to match its parent, and getSurfaceView returns the most recently added plain
 * SurfaceView. A renderer added with the true flag is kept apart, fetched through
 * getSurfaceViewRenderer and also sized to match its parent.
 */
package com.fennolin.podcall.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.SurfaceViewRenderer;

@RunWith(RobolectricTestRunner.class)
public class CallPartnerViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void holdsOneFullSizeSurfaceAndTakesNewOnes() {
        CallPartnerView view = new CallPartnerView(context);
        SurfaceView first = view.getSurfaceView();
        assertNotNull(first);
        assertEquals(1, view.getChildCount());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, first.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, first.getLayoutParams().height);

        SurfaceView second = new SurfaceView(context);
        // Adding a second SurfaceView keeps the first as a child (2 children) but makes the new
        // one the view returned by getSurfaceView.
        view.addView(second);
        assertSame(second, view.getSurfaceView());
        assertEquals(2, view.getChildCount());

        SurfaceViewRenderer renderer = new SurfaceViewRenderer(context);
        // SurfaceViewRenderer is itself a SurfaceView, yet with the flag set it must not replace
        // the one getSurfaceView returns.
        view.addView(renderer, true);
        assertSame(renderer, view.getSurfaceViewRenderer());
        assertSame(second, view.getSurfaceView());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, renderer.getLayoutParams().width);
    }
}
