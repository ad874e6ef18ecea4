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
 * Shows two tabs, Photos and Videos, over a ViewPager whose pages come from
 * PositionedFragmentPage.
 */
public final class RecentstoriesBusiness extends ChatActivityBase {


    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle params) {
        super.onCreate(params);
        setContentView(R.layout.activity_recentstories_business);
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
        // The page count is read after both tabs are added, so pages and tabs stay equal in
        // number. Adding a tab before this line also adds a page.
        int tabCount = this.tabLayout.getTabCount();
        // This screen passes 11. The saved-stories screen passes 12 to the same adapter.
        PositionedFragmentPage fragmentPageAdapter = new PositionedFragmentPage(this,fragmentManager, tabCount, 11);
        Preconditions.checkNotNull(this.viewPager);
        this.viewPager.setAdapter(fragmentPageAdapter);
        Preconditions.checkNotNull(this.viewPager);
        this.viewPager.b(new TabLayout.h_2(this.tabLayout));
        Preconditions.checkNotNull(this.tabLayout);
        // Only c acts: it moves the pager to the tab's d. The other two callbacks only check their
        // argument.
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
        // The listener is added to H only if it is not already there, so it cannot be registered
        // twice.
        if (!this.tabLayout.H.contains(tabLayout2)) {
            this.tabLayout.H.add(tabLayout2);
        }
    }

}
