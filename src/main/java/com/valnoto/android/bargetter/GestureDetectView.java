/*
 * Turns pinch gestures on this view into one-step camera zoom changes. Touch events go to a
 * ScaleGestureDetector, whose listener reads the camera's current zoom on each scale callback,
 * moves it up or down by one step within 0 to intZoomMax, and writes it back. setCamera,
 * setIntZoomMax and setMainAct should be called before any pinch, since onScale dereferences the
 * activity and camera and intZoomMax starts at 0.
 */
package com.valnoto.android.bargetter;

import android.content.Context;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class GestureDetectView extends View {

    private static final boolean DEBUG = false;
    private static final String LOG_TAG = "bgtGDV";

    private MainActivity mAct;
    private Camera mCamera;
    private boolean boolIsZooming = false;
    private int     intZoom = 0;
    private int     intZoomMax;

    private ScaleGestureDetector.SimpleOnScaleGestureListener _simpleListener =
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    return super.onScaleBegin(detector);
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector detector) {
                    super.onScaleEnd(detector);
                }

                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Zoom changes only while the activity reports that the preview is running.
                    if(mAct.getbolPreviewing() && boolIsZooming == false) {
                        Camera.Parameters cParam = mCamera.getParameters();
                        // 現在のズーム段数を取得
                        intZoom = cParam.getZoom();

                        // A scale factor above 1 means the fingers are spreading, so zoom in one
                        // step; for example, zoom 3 with a maximum of 10 becomes 4. Otherwise zoom
                        // out, but never below 0.
                        if(detector.getScaleFactor() > 1) {
                            if(intZoom < intZoomMax) {
                                boolIsZooming = true;
                                intZoom += 1;
                            }
                        } else {
                            if(intZoom > 0) {
                                boolIsZooming = true;
                                intZoom -= 1;
                            }
                        }
                        if(boolIsZooming) {
                            try {
                                cParam.setZoom(intZoom);
                                mCamera.setParameters(cParam);
                            } catch (Exception e) {
                                // A failed parameter write is dropped, and the finally block still
                                // clears the flag so later callbacks can zoom.
                                return true;
                            } finally {
                                boolIsZooming = false;
                            }
                        }
                    }
                    return true;
                }
            };

    private ScaleGestureDetector _gestureDetector;

    public GestureDetectView(Context context) {
        super(context);
        _gestureDetector = new ScaleGestureDetector(context, _simpleListener);
    }

    // Setter
    public void setCamera(Camera camera) {
        mCamera = camera;
    }
    public void setIntZoomMax(int cnt) {
        intZoomMax = cnt;
    }
    public void setMainAct(MainActivity act) {
        mAct = act;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        _gestureDetector.onTouchEvent(event);
        // Returning true keeps this view receiving the rest of the gesture's events.
        return true;
    }

}
