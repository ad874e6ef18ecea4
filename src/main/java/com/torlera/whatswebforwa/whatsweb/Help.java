/*
 * Shows the help screen by inflating activity_help, with no other behaviour.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class Help extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
