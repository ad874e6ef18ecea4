/*
 * Click handler shared by the scanner screen and the QR result screen: on QRscannerAct it restarts
 * the camera preview, and on ResultQR it closes the screen.
 */
package app.listeners;

import android.view.View;

import com.budiyev.android.codescanner.CodeScanner;
import com.torlera.whatswebforwa.whatsweb.QRscannerAct;
import com.torlera.whatswebforwa.whatsweb.ResultQR;

import kotlin.jvm.internal.Intrinsics;

public final class ScannerClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object and cast by kind; each constructor pairs kind with the matching type, so the
     * cast in onClick holds.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                QRscannerAct scanner = (QRscannerAct) this.target;
                Intrinsics.checkNotNullParameter(scanner, "this$0");
                // codeScanner must be initialised before a click; if it is null, Kotlin's
                // UninitializedPropertyAccessException is thrown instead of starting the preview.
                CodeScanner codeScanner = scanner.codeScanner;
                if (codeScanner != null) {
                    codeScanner.startPreview();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("codeScanner");
                    throw null;
                }
            default:
                ResultQR resultQR = (ResultQR) this.target;
                Intrinsics.checkNotNullParameter(resultQR, "this$0");
                resultQR.finish();
                return;
        }
    }

    public ScannerClickListener(QRscannerAct scanner) {
        this.kind = 0;
        this.target = scanner;
    }

    public ScannerClickListener(ResultQR resultQR) {
        this.kind = 1;
        this.target = resultQR;
    }
}
