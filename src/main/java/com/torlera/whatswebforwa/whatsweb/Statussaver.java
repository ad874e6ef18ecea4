/*
 * Status menu that opens recent or saved stories through StatusNavigationListener with codes 0 and
 * 1, and loads a native ad for unit native_internal.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import ads.NativeAdHelper;

import app.listeners.StatusNavigationListener;

public final class Statussaver extends AppCompatActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_statussaver);
        RelativeLayout recentStories = (RelativeLayout) this.findViewById(R.id.recent_stories);
        // Code 0 is paired with the recent stories row and code 1 below with saved stories; the
        // listener uses the code to choose what opens.
        recentStories.setOnClickListener(new StatusNavigationListener(this,0));
        NativeAdHelper nativeAdHelper = new NativeAdHelper();
        String adUnitId = this.getString(R.string.native_internal);
        nativeAdHelper.loadNativeAd(this, adUnitId);
        RelativeLayout savedStories = (RelativeLayout) this.findViewById(R.id.saved_stories);
        savedStories.setOnClickListener(new StatusNavigationListener(this,1));
    }
}
