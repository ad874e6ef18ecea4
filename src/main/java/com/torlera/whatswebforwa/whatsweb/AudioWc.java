/*
 * Shows a two-tab screen, Sent and Received, over a ViewPager whose pages come from
 * PositionedFragmentPage. Swiping the pager moves the tab strip through
 * TabLayoutOnPageChangeListener. Tapping a tab moves the pager through ViewPagerTabListener, so
 * the two controls stay in step.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.os.Bundle;

import adapters.PositionedFragmentPage;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class AudioWc extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_wc);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // The pager is kept in an ObjectRef, and ViewPagerTabListener reads it through that same
        // holder.
        ObjectRef<ViewPager> viewPagerRef = new ObjectRef<>();
        viewPagerRef.element = findViewById(R.id.viewpager);
        TabLayout.Tab sentTab = tabLayout.newTab();
        sentTab.setText("Sent");
        // A tab is selected only when it is the first one added. Sent goes in at count 0 and is
        // selected. Received goes in at count 1 and is not.
        tabLayout.addTab(sentTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab receivedTab = tabLayout.newTab();
        receivedTab.setText("Received");
        tabLayout.addTab(receivedTab, tabLayout.getTabCount() == 0);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        FragmentManager fragmentManager = AudioWc.this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // The page count is the tab count, 2 here, so each tab position has a page to show.
        viewPagerRef.element.setAdapter(new PositionedFragmentPage(AudioWc.this, fragmentManager, tabLayout.getTabCount(), 4));
        // This listener carries pager swipes to the tab strip. The tab listener below carries the
        // other direction.
        viewPagerRef.element.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        ViewPagerTabListener viewPagerTabListener = new ViewPagerTabListener(viewPagerRef);
        // The listener is registered only when the tab layout does not already hold it.
        tabLayout.addOnTabSelectedListener(viewPagerTabListener);
    }
}
