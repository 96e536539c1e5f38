/*
 * Runs under Robolectric and checks two things: the license error activity's message text, and
 * that pinching changes camera zoom only while the preview runs, clamped between zero and the
 * maximum. The surface callbacks are invoked by hand through the fake holder, so the test controls
 * when preview starts.
 */
package com.valnoto.android.bargetter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void licenseErrorActivityShowsMessage() {
        ViewGroup content = Robolectric.setupActivity(LicenseErrorActivity.class).findViewById(android.R.id.content);
        assertEquals("This copy is not licensed.", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void pinchZoomsWithinRangeOnlyWhilePreviewing() {
        // The zoom settings are made before the activity opens the camera, and the assertions read
        // this same parameters object.
        Camera.Parameters params = Camera.open().getParameters();
        params.set("max-zoom", 3);
        params.setZoom(2);
        ViewGroup content = Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content);
        SurfaceView surface = (SurfaceView) content.getChildAt(0);
        View gestures = content.getChildAt(1);
        SurfaceHolder.Callback callback = shadowOf(surface).getFakeSurfaceHolder().getCallbacks().iterator().next();

        // Only surfaceCreated has run, so the preview flag is false and a widening pinch leaves
        // the zoom at 2.
        callback.surfaceCreated(surface.getHolder());
        pinch(gestures, 200, 800);
        assertEquals(2, params.getZoom());

        // Now previewing: widening from 200 to 800 pushes zoom to the maximum of 3, and narrowing
        // back to 200 drops it to 0.
        callback.surfaceChanged(surface.getHolder(), 0, 100, 100);
        pinch(gestures, 200, 800);
        assertEquals(3, params.getZoom());
        pinch(gestures, 800, 200);
        assertEquals(0, params.getZoom());
    }

    /**
     * Sends eight events: a first-finger down, a second-finger down, then six moves. Pointer 0
     * stays at the origin, so pointer 1's x is the gap, stepping linearly; for 200 to 800 it is
     * 200 at i=1, 500 at i=4, 800 at i=7.
     */
    private static void pinch(View view, int fromGap, int toGap) {
        PointerProperties[] props = {new PointerProperties(), new PointerProperties()};
        props[1].id = 1;
        PointerCoords[] coords = {new PointerCoords(), new PointerCoords()};
        for (int i = 0; i < 8; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_POINTER_2_DOWN : MotionEvent.ACTION_MOVE;
            coords[1].x = fromGap + (toGap - fromGap) * Math.max(0, i - 1) / 6;
            // The first event carries one pointer and the rest carry two, with i as the event
            // time.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, i == 0 ? 1 : 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }
}
