package com.torlera.whatswebforwa.whatsweb;

import android.os.Bundle;

import base.ChatActivityBase;

/**
 * A static screen that only inflates activity_howitworks, with no state or listeners.
 */
public final class Howitworks extends ChatActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howitworks);
    }
}
