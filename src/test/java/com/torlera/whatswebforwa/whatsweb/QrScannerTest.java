/*
 * Drives the QR scanner screen with a fake back camera. A QR code is drawn into a synthetic
 * preview frame, and the frame is handed to CodeScanner's camera through Robolectric's
 * ShadowCamera. A decoded frame must open ResultQR with the text; another frame is ignored until
 * the scanner view is tapped. The other tests check the toast when no camera exists, the absence
 * of any dialog after the camera permission is denied, and the copy, share and close buttons.
 */
package com.torlera.whatswebforwa.whatsweb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.budiyev.android.codescanner.CodeScanner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QrScannerTest {

    private QRscannerAct scanner(boolean withCamera) {
        // A back-facing camera is registered at id 0 before the screen opens; without it the
        // camera can't start, which aCameraThatCantStartIsReported relies on.
        if (withCamera) {
            Camera.CameraInfo back = new Camera.CameraInfo();
            back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            ShadowCamera.addCameraInfo(0, back);
        }
        Screens.grantStorageAndCamera();
        return Screens.click(Screens.mainMenu(), R.id.QrScanner);
    }

    /** A 640x480 camera preview frame (YUV, luminance first) showing the QR code of {@code text}. */
    private static byte[] frame(String text) throws Exception {
        int width = 640;
        int height = 480;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // A YUV frame is width * height luminance bytes followed by half as many chroma bytes: 640
        // * 480 * 3 / 2 = 460800 bytes.
        byte[] yuv = new byte[width * height * 3 / 2];
        // Filling with 255 makes every luminance byte white, so only the dark modules drawn below
        // stand out.
        Arrays.fill(yuv, (byte) 255);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // The 300-pixel code is centred: (640 - 300) / 2 = 170 across and (480 - 300)
                    // / 2 = 90 down, so it ends at 470 and 390, inside the frame.
                    yuv[(y + 90) * width + x + 170] = 0;
                }
            }
        }
        return yuv;
    }

    private static void show(QRscannerAct scanner, byte[] frame) throws Exception {
        // The scanner's camera is held in a private field, read by reflection so that its
        // Robolectric shadow can deliver the frame as if the camera had produced it.
        Field camera = CodeScanner.class.getDeclaredField("camera");
        camera.setAccessible(true);
        shadowOf((Camera) camera.get(scanner.codeScanner)).invokePreviewCallback(frame);
    }

    @Test
    public void aDecodedCodeOpensItsResultAndATapScansAgain() throws Exception {
        QRscannerAct scanner = scanner(true);
        byte[] frame = frame("https://example.org/qr");
        show(scanner, frame);
        ResultQR result = Screens.next(scanner);
        assertEquals("https://example.org/qr", ((android.widget.EditText) result.findViewById(R.id.tvQr)).getText().toString());

        // The same frame again, with no tap in between, must start nothing, so the scanner stops
        // after its first decode.
        show(scanner, frame);
        Screens.idle();
        assertNull(shadowOf(scanner).getNextStartedActivity());
        // Tapping the scanner view starts scanning again, so the next frame opens another result.
        scanner.findViewById(R.id.scanner_view).performClick();
        show(scanner, frame);
        assertTrue(Screens.next(scanner) instanceof ResultQR);
    }

    @Test
    public void aCameraThatCantStartIsReported() {
        scanner(false);
        // No camera was registered, so starting the camera fails and the failure reaches the user
        // as this toast.
        assertEquals("Camera initialization error: No camera facing back", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeniedCameraBringsNoStorageDialog() {
        // Only storage is granted, so the tap must ask for the camera alone and open no screen
        // while it waits.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity menu = Screens.mainMenu();
        // Screens.clicked skips the permission request Intent, so null means that no screen was
        // started.
        assertNull(Screens.clicked(menu, menu.findViewById(R.id.QrScanner)));
        ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // The denial is fed back as the system would deliver it, with the same request code and
        // permissions.
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(Screens.latestDialog());
    }

    @Test
    public void resultCanBeCopiedSharedAndClosed() throws Exception {
        QRscannerAct scanner = scanner(true);
        show(scanner, frame("hello qr"));
        ResultQR result = Screens.next(scanner);

        result.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello qr", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("copy to clipboard!!", ShadowToast.getTextOfLatestToast());

        // Share goes through a chooser; the inner Intent carries the decoded text as plain text.
        Intent chooser = Screens.clicked(result, result.findViewById(R.id.shareqr));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("hello qr", share.getStringExtra(Intent.EXTRA_TEXT));

        result.findViewById(R.id.finish).performClick();
        assertTrue(result.isFinishing());
    }
}
