/*
 * Builds the same two-tab Photos/Videos screen from activity_saved_stories_bussiness, with a
 * PositionedFragmentPage given 12 as its last argument. onCreate adds the tabs, attaches the
 * adapter to the ViewPager, and keeps tabs and pages in step in both directions.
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

public final class SavedStoriesBussiness extends AppCompatActivity {


    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_stories_bussiness);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);


        // Throws immediately if the layout lacks the tablayout id, rather than failing later on a
        // null view.
        Intrinsics.checkNotNull(this.tabLayout);
        // Photos is added while the count is 0, so it is selected; Videos is added at count 1 and
        // is not.
        this.tabLayout.addTab(TabHelper.createTab(this.tabLayout, "Photos"), this.tabLayout.getTabCount() == 0);
        Intrinsics.checkNotNull(this.tabLayout);
        this.tabLayout.addTab(TabHelper.createTab(this.tabLayout, "Videos"), this.tabLayout.getTabCount() == 0);
        Intrinsics.checkNotNull(this.tabLayout);
        // GRAVITY_FILL spreads the two tabs across the layout's width.
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        FragmentManager fragmentManager =this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        Intrinsics.checkNotNull(this.tabLayout);
        // Read after both tabs are added, so the adapter receives 2.
        int tabCount = this.tabLayout.getTabCount();
        PositionedFragmentPage fragmentPageAdapter = new PositionedFragmentPage(this,fragmentManager, tabCount, 12);
        Intrinsics.checkNotNull(this.viewPager);
        this.viewPager.setAdapter(fragmentPageAdapter);
        Intrinsics.checkNotNull(this.viewPager);
        // Keeps the tab strip following the pager when the user swipes; the listener below covers
        // the other direction.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        Intrinsics.checkNotNull(this.tabLayout);
        // onTabSelected keeps the pager in step with tab selection by moving to the tab's position. The others do
        // nothing beyond the null check.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                Intrinsics.checkNotNull(viewPager);
                // The tab position is used directly as the page index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab leaves the pager where it is.
                Intrinsics.checkNotNullParameter(tab, "tab");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
            }
        };
        // The listener is added only if the tab layout does not already hold it.
        this.tabLayout.addOnTabSelectedListener(tabListener);
    }

}
