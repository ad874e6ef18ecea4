/*
 * Shows a two-tab screen, Photos and Videos, whose pages come from a PositionedFragmentPage in a
 * ViewPager. onCreate finds both views, adds the tabs and builds the adapter with the tab count.
 * It then links the views both ways: pager swipes select tabs, and tab taps move the pager.
 */
package com.torlera.whatswebforwa.whatsweb.bussiness;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import adapters.PositionedFragmentPage;

import app.listeners.TabHelper;

import com.google.android.material.tabs.TabLayout;
import com.torlera.whatswebforwa.whatsweb.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RecentstoriesBusiness extends AppCompatActivity {


    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recentstories_business);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);


        // Intrinsics.checkNotNull throws at once if findViewById found no view with that id.
        Intrinsics.checkNotNull(this.tabLayout);
        // The selection flag is true only while no tab exists yet. So Photos becomes the selected
        // first tab, and Videos, added when the count is 1, stays unselected.
        this.tabLayout.addTab(TabHelper.createTab(this.tabLayout, "Photos"), this.tabLayout.getTabCount() == 0);
        Intrinsics.checkNotNull(this.tabLayout);
        this.tabLayout.addTab(TabHelper.createTab(this.tabLayout, "Videos"), this.tabLayout.getTabCount() == 0);
        Intrinsics.checkNotNull(this.tabLayout);
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        FragmentManager fragmentManager =this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        Intrinsics.checkNotNull(this.tabLayout);
        // tabCount is 2 here. The adapter also gets 11, the only value that differs from the
        // saved-stories screen, which passes 12.
        int tabCount = this.tabLayout.getTabCount();
        PositionedFragmentPage fragmentPageAdapter = new PositionedFragmentPage(this,fragmentManager, tabCount, 11);
        Intrinsics.checkNotNull(this.viewPager);
        this.viewPager.setAdapter(fragmentPageAdapter);
        Intrinsics.checkNotNull(this.viewPager);
        // Swiping pages updates the selected tab through this listener.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        Intrinsics.checkNotNull(this.tabLayout);
        // Only onTabSelected acts: it moves the pager to the tab's position. The other two callbacks only check their
        // argument.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                Intrinsics.checkNotNull(viewPager);
                // The tab position is the page index, so Photos opens page 0.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
            }
        };
        // The listener is added only if the tab layout does not already hold it, so it cannot be registered
        // twice.
        this.tabLayout.addOnTabSelectedListener(tabListener);
    }

}
