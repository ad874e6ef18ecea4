package com.torlera.whatswebforwa.whatsweb;

import android.os.Bundle;

import adapters.PositionedFragmentPage;

import androidx.fragment.app.c0_2;
import androidx.viewpager.widget.ViewPager;

import app.listeners.TabHelper;

import com.google.android.material.tabs.TabLayout;

import base.ChatActivityBase;

import app.util.Preconditions;

/**
 * "Photos" and "Videos" tabs over a view pager whose adapter is built with the value 0.
 */
public final class Gallery extends ChatActivityBase {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // This layout uses its own ids, tablayoutg and viewpagerg, not the tablayout and viewpager
        // ids used elsewhere.
        this.tabLayout = (TabLayout) findViewById(R.id.tablayoutg);
        this.viewPager = (ViewPager) findViewById(R.id.viewpagerg);
        TabLayout photosLayout = this.tabLayout;
        Preconditions.checkNotNull(photosLayout);
        // Tabs are added in this order, so "Photos" comes before "Videos".
        photosLayout.a(TabHelper.createTab(this.tabLayout, "Photos"), photosLayout.a.isEmpty());
        TabLayout videosLayout = this.tabLayout;
        Preconditions.checkNotNull(videosLayout);
        videosLayout.a(TabHelper.createTab(this.tabLayout, "Videos"), videosLayout.a.isEmpty());
        TabLayout gravityLayout = this.tabLayout;
        Preconditions.checkNotNull(gravityLayout);
        gravityLayout.setTabGravity(0);
        c0_2 fragmentManager = Gallery.this.getSupportFragmentManager();
        Preconditions.checkExpressionNotNull(fragmentManager, "supportFragmentManager");
        TabLayout countLayout = this.tabLayout;
        Preconditions.checkNotNull(countLayout);
        // The tab count is taken only after both tabs are added, so the adapter is built for two
        // pages.
        PositionedFragmentPage positionedFragmentPage = new PositionedFragmentPage(this, fragmentManager, countLayout.getTabCount(), 0);
        ViewPager adapterPager = this.viewPager;
        Preconditions.checkNotNull(adapterPager);
        adapterPager.setAdapter(positionedFragmentPage);
        ViewPager listenerPager = this.viewPager;
        Preconditions.checkNotNull(listenerPager);
        TabLayout linkedLayout = this.tabLayout;
        listenerPager.b(new TabLayout.h_2(linkedLayout));

        TabLayout selectedLayout = this.tabLayout;
        Preconditions.checkNotNull(selectedLayout);
        // The listener reads the viewPager field at call time, so the field must still be set
        // whenever a tab is picked.
        TabLayout.d_2 tabListener = new TabLayout.d_2() {

            @Override // com.google.android.material.tabs.TabLayout.d_2
            public void b(TabLayout.g_2 tab) {
                Preconditions.checkParameterNotNull(tab, "tab");
            }


            @Override // com.google.android.material.tabs.TabLayout.d_2
            public void a(TabLayout.g_2 tab) {
                Preconditions.checkParameterNotNull(tab, "tab");
            }

            @Override // com.google.android.material.tabs.TabLayout.d_2
            public void c(TabLayout.g_2 tab) {
                Preconditions.checkParameterNotNull(tab, "tab");
                ViewPager pager = Gallery.this.viewPager;
                Preconditions.checkNotNull(pager);
                pager.setCurrentItem(tab.d);
            }
        };
        // The listener is added only when H does not already contain it.
        if (!selectedLayout.H.contains(tabListener)) {
            selectedLayout.H.add(tabListener);
        }
    }

}
