/*
 * Uses the same two-tab Photos and Videos layout as Recentstories, but builds the
 * PositionedFragmentPage with 3 instead of 2. TabLayoutOnPageChangeListener carries swipes to the
 * tabs, and the tab listener carries taps back to the pager by position.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.listeners.TabHelper;

import adapters.PositionedFragmentPage;

import com.google.android.material.tabs.TabLayout;

public final class SavedStories extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_saved_stories);
        this.tabLayout = (TabLayout) this.findViewById(R.id.tablayout);
        this.viewPager = (ViewPager) this.findViewById(R.id.viewpager);


        this.tabLayout.addTab(TabHelper.createTab(this.tabLayout,"Photos"));
        this.tabLayout.addTab(TabHelper.createTab(this.tabLayout,"Videos"));
        // Lets the two tabs stretch across the whole bar.
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Counted after the tabs are added, so the adapter gets 2 pages.
        int numberOfTabs = this.tabLayout.getTabCount();
        PositionedFragmentPage pageAdapter = new PositionedFragmentPage(this, fragmentManager, numberOfTabs, 3);
        this.viewPager.setAdapter(pageAdapter);

        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            // Triggered when a tab is selected
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping Photos shows page 0, and Videos shows page 1.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
