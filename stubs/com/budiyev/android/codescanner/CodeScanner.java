// Replacement for the budiyev CodeScanner library (not served here): only the members the app calls.
// startPreview() opens the camera (android.hardware.Camera) and decodes each preview frame with
// zxing's MultiFormatReader; a hit goes to the DecodeCallback, a camera failure to the ErrorCallback.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CodeScanner {
    public static final int CAMERA_BACK = -1;
    public static final List<BarcodeFormat> ALL_FORMATS = Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));

    private final MultiFormatReader reader = new MultiFormatReader();
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean autoFocus;
    private boolean flash;
    private boolean decoding;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private Camera camera;

    /**
     * The context and view are ignored in this stub, so nothing is shown in the view; the library
     * binds the scanner to the view and shows the camera image there.
     */
    public CodeScanner(Context context, CodeScannerView view) {
        setFormats(ALL_FORMATS);
    }

    public void setCamera(int camera) {
        cameraFacing = camera == CAMERA_BACK ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, formats));
    }

    /**
     * Empty in this stub, unlike the library, which applies the focus mode; only the autofocus
     * flag has an effect here.
     */
    public void setAutoFocusMode(AutoFocusMode mode) {
    }

    /**
     * Empty in this stub, unlike the library, which applies the scan mode; here decoding always
     * stops after the first hit.
     */
    public void setScanMode(ScanMode mode) {
    }

    public void setAutoFocusEnabled(boolean enabled) {
        autoFocus = enabled;
    }

    public void setFlashEnabled(boolean enabled) {
        flash = enabled;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    public void startPreview() {
        decoding = true;
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(findCamera());
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (autoFocus && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            List<String> flashModes = parameters.getSupportedFlashModes();
            String flashMode = flash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (flashModes != null && flashModes.contains(flashMode)) {
                parameters.setFlashMode(flashMode);
            }
            camera.setParameters(parameters);
            camera.setPreviewCallback(this::decode);
            camera.startPreview();
        } catch (Exception e) {
            releaseResources();
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
        }
    }

    public void releaseResources() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private int findCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == cameraFacing) {
                return id;
            }
        }
        throw new RuntimeException("No camera facing " + (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? "back" : "front"));
    }

    private void decode(byte[] frame, Camera source) {
        if (!decoding || decodeCallback == null) {
            return;
        }
        Camera.Size size = source.getParameters().getPreviewSize();
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(frame, size.width, size.height, 0, 0, size.width, size.height, false))));
            decoding = false;
            decodeCallback.onDecoded(result);
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
    }
}
