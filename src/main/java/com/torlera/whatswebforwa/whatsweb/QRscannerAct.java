package com.torlera.whatswebforwa.whatsweb;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.QrResultCallback;
import app.listeners.ScannerClickListener;

import com.budiyev.android.codescanner.AutoFocusMode;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.ScanMode;

/**
 * Full-screen camera scanner. Decoded results and errors are handed to QrResultCallback.
 */
public final class QRscannerAct extends AppCompatActivity {
    public CodeScanner codeScanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_rscanner);


        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        CodeScanner scanner = new CodeScanner(this, scannerView);
        this.codeScanner = scanner;
        // The preview starts before configuration, and onResume starts it again right after
        // onCreate. The settings below apply to the running scanner.
        scanner.startPreview();

        // use the back camera
        codeScanner.setCamera(CodeScanner.CAMERA_BACK);

        // set a list of formats 
        codeScanner.setFormats(CodeScanner.ALL_FORMATS);

        // set the auto focus mode
        codeScanner.setAutoFocusMode(AutoFocusMode.SAFE);

        // set the scanning mode 
        codeScanner.setScanMode(ScanMode.SINGLE);

        // enable auto focus
        codeScanner.setAutoFocusEnabled(true);

        // disable flash mode
        codeScanner.setFlashEnabled(false);

        //set a callback function to decode successfully 
        QRscannerAct context = this ;
        // The same callback class handles decode (0) and error (1), selected by the int.
        codeScanner.setDecodeCallback(new QrResultCallback(context,0));

        //set a callback function to scan failure 
        codeScanner.setErrorCallback(new QrResultCallback(context,1));

        scannerView.setOnClickListener(new ScannerClickListener(this));
    }

    // code to start scanning 
    @Override
    public void onResume() {
        super.onResume();
        // onPause releases the camera, so the preview must restart on every resume.
        codeScanner.startPreview();

    }

    @Override
    public void onPause() {
        // The camera is released before super.onPause so other apps can open it once this screen
        // is hidden.
        codeScanner.releaseResources();
        super.onPause();
    }
}
