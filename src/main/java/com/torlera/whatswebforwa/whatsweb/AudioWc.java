package com.torlera.whatswebforwa.whatsweb;

import android.os.Bundle;

import adapters.PositionedFragmentPage;

import androidx.fragment.app.c0_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import base.ChatActivityBase;

import app.util.Preconditions;

import refs.MediaFile;

/**
 * A two-tab screen, "Sent" and "Received", over a view pager whose adapter is built with the value
 * 4.
 */
public final class AudioWc extends ChatActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_wc);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // The pager sits in a holder so the tab listener below can still reach it after onCreate
        // returns.
        MediaFile<ViewPager> mediaFile = new MediaFile<>();
        mediaFile.value = findViewById(R.id.viewpager);
        TabLayout.g_2 sentTab = tabLayout.h();
        sentTab.a("Sent");
        tabLayout.a(sentTab, tabLayout.a.isEmpty());
        TabLayout.g_2 receivedTab = tabLayout.h();
        receivedTab.a("Received");
        tabLayout.a(receivedTab, tabLayout.a.isEmpty());
        tabLayout.setTabGravity(0);
        c0_2 fragmentManager = AudioWc.this.getSupportFragmentManager();
        Preconditions.checkExpressionNotNull(fragmentManager, "supportFragmentManager");
        ((ViewPager) mediaFile.value).setAdapter(new PositionedFragmentPage(AudioWc.this, fragmentManager, tabLayout.getTabCount(), 4));
        ((ViewPager) mediaFile.value).b(new TabLayout.h_2(tabLayout));
        ViewPagerTabListener viewPagerTabListener = new ViewPagerTabListener(mediaFile);
        // The listener is registered only when H does not already hold it.
        if (!tabLayout.H.contains(viewPagerTabListener)) {
            tabLayout.H.add(viewPagerTabListener);
        }
    }
}
