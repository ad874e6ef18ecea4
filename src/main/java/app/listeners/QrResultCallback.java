package app.listeners;

import com.torlera.whatswebforwa.whatsweb.QRscannerAct;

import barcode.DecodeResult;
import checks.Preconditions;

public final class QrResultCallback {
    public final QRscannerAct activity;

    public void showResult(DecodeResult result) {
        QRscannerAct activity = this.activity;
        int defaultResult = QRscannerAct.DEFAULT_RESULT;
        Preconditions.checkParameterNotNull(activity, "this$0");
        // Result handling is posted with runOnUiThread, so the display work runs on the main
        // thread whatever thread calls showResult.
        activity.runOnUiThread(new ScrollOffsetTask(activity, result));
    }

    public QrResultCallback(QRscannerAct activity, int i) {
        this.activity = activity;
    }
}
