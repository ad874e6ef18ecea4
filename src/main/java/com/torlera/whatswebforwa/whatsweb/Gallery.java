/*
 * Builds a Photos/Videos tab screen over a ViewPager whose pages come from PositionedFragmentPage.
 * The tab layout and the pager are found through the ids tablayoutg and viewpagerg and stored in
 * fields. Each later use goes through Intrinsics.checkNotNull, which throws NullPointerException
 * if a view is absent. Swiping the pager updates the tabs and tapping a tab sets the page.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.os.Bundle;

import adapters.PositionedFragmentPage;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.listeners.TabHelper;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class Gallery extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // These ids differ from the tablayout/viewpager ids on the other tab screens and must
        // exist in activity_gallery.
        this.tabLayout = (TabLayout) findViewById(R.id.tablayoutg);
        this.viewPager = (ViewPager) findViewById(R.id.viewpagerg);
        TabLayout photosLayout = this.tabLayout;
        Intrinsics.checkNotNull(photosLayout);
        // Only the first tab added is selected. Photos goes in at count 0 and is selected. Videos
        // goes in at count 1 and is not.
        photosLayout.addTab(TabHelper.createTab(this.tabLayout, "Photos"), photosLayout.getTabCount() == 0);
        TabLayout videosLayout = this.tabLayout;
        Intrinsics.checkNotNull(videosLayout);
        videosLayout.addTab(TabHelper.createTab(this.tabLayout, "Videos"), videosLayout.getTabCount() == 0);
        TabLayout gravityLayout = this.tabLayout;
        Intrinsics.checkNotNull(gravityLayout);
        gravityLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        FragmentManager fragmentManager = Gallery.this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        TabLayout countLayout = this.tabLayout;
        Intrinsics.checkNotNull(countLayout);
        // The page count is the tab count, 2, so tab positions 0 and 1 each have a page.
        PositionedFragmentPage positionedFragmentPage = new PositionedFragmentPage(this, fragmentManager, countLayout.getTabCount(), 0);
        ViewPager adapterPager = this.viewPager;
        Intrinsics.checkNotNull(adapterPager);
        adapterPager.setAdapter(positionedFragmentPage);
        ViewPager listenerPager = this.viewPager;
        Intrinsics.checkNotNull(listenerPager);
        TabLayout linkedLayout = this.tabLayout;
        // Pager swipes move the tab strip through this listener. The tab listener below moves the
        // pager on taps.
        listenerPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(linkedLayout));

        TabLayout selectedLayout = this.tabLayout;
        Intrinsics.checkNotNull(selectedLayout);
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                ViewPager pager = Gallery.this.viewPager;
                Intrinsics.checkNotNull(pager);
                // Tapping Videos, at position 1, shows page 1, because tab positions and page
                // indices match.
                pager.setCurrentItem(tab.getPosition());
            }
        };
        // The listener is added only when the tab layout does not already hold it.
        selectedLayout.addOnTabSelectedListener(tabListener);
    }

}
