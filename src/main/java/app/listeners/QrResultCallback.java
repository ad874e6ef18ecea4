/*
 * Receives the code scanner's decode results and errors for QRscannerAct and hands each one to a
 * ScrollOffsetTask posted with runOnUiThread. That task therefore runs on the main thread,
 * whatever thread the scanner calls from.
 */
package app.listeners;

import com.budiyev.android.codescanner.DecodeCallback;
import com.budiyev.android.codescanner.ErrorCallback;
import com.google.zxing.Result;
import com.torlera.whatswebforwa.whatsweb.QRscannerAct;

import kotlin.jvm.internal.Intrinsics;

public final class QrResultCallback implements DecodeCallback, ErrorCallback {
    public final QRscannerAct activity;

    @Override
    public void onDecoded(Result result) {
        QRscannerAct activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.runOnUiThread(new ScrollOffsetTask(activity, result));
    }

    @Override
    public void onError(Exception error) {
        activity.runOnUiThread(new ScrollOffsetTask(activity, error));
    }

    /**
     * kind is ignored.
     */
    public QrResultCallback(QRscannerAct activity, int kind) {
        this.activity = activity;
    }
}
