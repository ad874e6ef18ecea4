/*
 * Has no layout of its own. On create it starts MainActivity and finishes at once, so back from
 * the main menu does not return here.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Entered from the launch gate once consent is settled; it opens the main menu and leaves the back
 * stack.
 */
public final class Splash extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
