/*
 * Shows the text from the "result" extra in an editable field, loads a native ad for unit
 * native_splash, and wires the copy, share and done buttons. Copy and share use the same
 * ResultActionListener class. Only the argument order, activity first or text first, selects the
 * constructor each one gets.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.NativeAdHelper;

import app.listeners.ResultActionListener;
import app.listeners.ScannerClickListener;

public final class ResultQR extends AppCompatActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_result_q_r);
        EditText resultText = (EditText) this.findViewById(R.id.tvQr);
        // Null when the extra is missing; the field then shows empty text.
        String result = this.getIntent().getStringExtra("result");
        resultText.setText((CharSequence) result, TextView.BufferType.EDITABLE);
        new NativeAdHelper().loadNativeAd(this, this.getString(R.string.native_splash));

        ImageView copy_btn = (ImageView) this.findViewById(R.id.copy);
        ImageView share_btn = (ImageView) this.findViewById(R.id.shareqr);
        ImageView Done_btn = (ImageView) this.findViewById(R.id.finish);

        copy_btn.setOnClickListener(new ResultActionListener(this,result));
        share_btn.setOnClickListener(new ResultActionListener(result,this));
        Done_btn.setOnClickListener(new ScannerClickListener(this));



    }
}
