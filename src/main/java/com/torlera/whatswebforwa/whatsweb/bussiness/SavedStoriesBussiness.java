package com.torlera.whatswebforwa.whatsweb.bussiness;

import android.os.Bundle;

import androidx.fragment.app.c0_2;
import androidx.viewpager.widget.ViewPager;

import adapters.PositionedFragmentPage;

import app.listeners.TabHelper;

import com.google.android.material.tabs.TabLayout;
import com.torlera.whatswebforwa.whatsweb.R;

import base.ChatActivityBase;

import app.util.Preconditions;

/**
 * Same two-tab Photos/Videos layout as the recent-stories screen, using its own layout resource.
 */
public final class SavedStoriesBussiness extends ChatActivityBase {


    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle params) {
        super.onCreate(params);
        setContentView(R.layout.activity_saved_stories_bussiness);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);


        Preconditions.checkNotNull(this.tabLayout);
        this.tabLayout.a(TabHelper.createTab(this.tabLayout, "Photos"), this.tabLayout.a.isEmpty());
        Preconditions.checkNotNull(this.tabLayout);
        this.tabLayout.a(TabHelper.createTab(this.tabLayout, "Videos"), this.tabLayout.a.isEmpty());
        Preconditions.checkNotNull(this.tabLayout);
        this.tabLayout.setTabGravity(0);
        c0_2 fragmentManager =this.l();
        Preconditions.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        Preconditions.checkNotNull(this.tabLayout);
        // Taken after both tabs exist, so the adapter creates exactly one page per tab.
        int tabCount = this.tabLayout.getTabCount();
        // 12 is the only value that differs from the recent-stories screen, which passes 11.
        PositionedFragmentPage fragmentPageAdapter = new PositionedFragmentPage(this,fragmentManager, tabCount, 12);
        Preconditions.checkNotNull(this.viewPager);
        this.viewPager.setAdapter(fragmentPageAdapter);
        Preconditions.checkNotNull(this.viewPager);
        this.viewPager.b(new TabLayout.h_2(this.tabLayout));
        Preconditions.checkNotNull(this.tabLayout);
        // c keeps the pager in step with tab selection by moving to the tab's d. a and b do
        // nothing beyond the null check.
        TabLayout.d_2 tabLayout2 = new TabLayout.d_2() {
            @Override
            public void c(TabLayout.g_2 tabLayout1) {
                Preconditions.checkNotNullParameter(tabLayout1, "tab");
                Preconditions.checkNotNull(viewPager);
                viewPager.setCurrentItem(tabLayout1.d);
            }

            @Override
            public void a(TabLayout.g_2 tabLayout1) {
                Preconditions.checkNotNullParameter(tabLayout1, "tab");
            }

            @Override
            public void b(TabLayout.g_2 tabLayout1) {
                Preconditions.checkNotNullParameter(tabLayout1, "tab");
            }
        };
        // The listener is added to H only if it is not already present.
        if (!this.tabLayout.H.contains(tabLayout2)) {
            this.tabLayout.H.add(tabLayout2);
        }
    }

}
