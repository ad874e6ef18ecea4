/*
 * Photos and Videos tabs sit over a ViewPager filled by PositionedFragmentPage, which is given the
 * tab count and the value 2. Page swipes update the selected tab via
 * TabLayoutOnPageChangeListener, and tab selection sets the pager's current item to the tab's
 * index. The two stay aligned only while tabs and pages share one order.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.listeners.TabHelper;

import adapters.PositionedFragmentPage;

import com.google.android.material.tabs.TabLayout;

public final class Recentstories extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recentstories);
        this.tabLayout = (TabLayout) this.findViewById(R.id.tablayout);
        this.viewPager = (ViewPager) this.findViewById(R.id.viewpager);

        this.tabLayout.addTab(TabHelper.createTab(this.tabLayout, "Photos"));
        this.tabLayout.addTab(TabHelper.createTab(this.tabLayout, "Videos"));
        // The tabs share the full width.
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Taken after both tabs exist, giving 2; the adapter's page count depends on this
        // ordering.
        int numberOfTabs = this.tabLayout.getTabCount();
        PositionedFragmentPage pageAdapter = new PositionedFragmentPage(this, fragmentManager, numberOfTabs, 2);
        this.viewPager.setAdapter(pageAdapter);


        this.viewPager.addOnPageChangeListener( new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            // Triggered when a tab is selected
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting tab index 1, Videos, selects pager item 1.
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
