/*
 * Shows a two-tab screen, Sent and Received, whose ViewPager pages come from a
 * PositionedFragmentPage built with the tab count and the value 7. Tabs and pages are kept in step
 * both ways. Swiping moves the tab indicator through TabLayoutOnPageChangeListener, and tapping a
 * tab moves the pager to the same position, so tab order must match the adapter's page order.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.listeners.TabHelper;

import adapters.PositionedFragmentPage;

import com.google.android.material.tabs.TabLayout;

public final class ProfileWc extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_wc);
        this.tabLayout = (TabLayout) this.findViewById(R.id.tablayout);
        this.viewPager = (ViewPager) this.findViewById(R.id.viewpager);


        this.tabLayout.addTab(TabHelper.createTab(this.tabLayout,"Sent"));
        this.tabLayout.addTab(TabHelper.createTab(this.tabLayout,"Received"));
        // GRAVITY_FILL stretches the tabs across the full width.
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Read after both addTab calls, so the adapter is given 2 pages; reading it any earlier
        // would give fewer.
        int numberOfTabs = this.tabLayout.getTabCount();
        PositionedFragmentPage pageAdapter = new PositionedFragmentPage(this, fragmentManager, numberOfTabs, 7);
        this.viewPager.setAdapter(pageAdapter);

        this.viewPager.addOnPageChangeListener( new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            // Triggered when a tab is selected
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
