/*
 * Shows a full-screen camera preview with a gesture view layered over it, and ties the camera's
 * lifecycle to the surface callbacks. surfaceCreated opens the camera and hands it and its maximum
 * zoom to the gesture view, surfaceChanged starts the preview, and surfaceDestroyed stops and
 * releases it. The previewing flag, readable through getbolPreviewing, is true only between
 * surfaceChanged and surfaceDestroyed.
 */
package com.valnoto.android.bargetter;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup.LayoutParams;

import java.io.IOException;

/**
 * The camera preview, with a GestureDetectView over it.
 */
public class MainActivity extends Activity implements SurfaceHolder.Callback {

    private Camera mCamera;
    private GestureDetectView mGestureView;
    private boolean bolPreviewing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        // The callback is registered before the surface is attached, so surfaceCreated will reach
        // this activity.
        surfaceView.getHolder().addCallback(this);
        setContentView(surfaceView);
        mGestureView = new GestureDetectView(this);
        mGestureView.setMainAct(this);
        // Added after the surface, so the gesture view is drawn on top and gets touch events
        // before it.
        addContentView(mGestureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean getbolPreviewing() {
        return bolPreviewing;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mCamera = Camera.open();
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The gesture view has no camera until this point, which comes after onCreate.
        mGestureView.setCamera(mCamera);
        mGestureView.setIntZoomMax(mCamera.getParameters().getMaxZoom());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mCamera.startPreview();
        bolPreviewing = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The flag is cleared before the camera is released.
        bolPreviewing = false;
        mCamera.stopPreview();
        mCamera.release();
    }
}
