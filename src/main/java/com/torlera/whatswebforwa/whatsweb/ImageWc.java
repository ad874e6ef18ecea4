/*
 * Builds a Sent/Received tab screen over a ViewPager whose pages come from PositionedFragmentPage.
 * The two views are stored in fields and each use is guarded by Intrinsics.checkNotNull, which
 * throws NullPointerException if activity_imageview__wc lacks the view. Swiping the pager updates
 * the selected tab and tapping a tab sets the pager's page, so the two stay in step.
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

public final class ImageWc extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold the tablayout and viewpager ids looked up next.
        setContentView(R.layout.activity_imageview__wc);
        this.tabLayout = (TabLayout) findViewById(R.id.tablayout);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);

        TabLayout sentLayout = this.tabLayout;
        Intrinsics.checkNotNull(sentLayout);
        // Only the first tab added is selected. Sent goes in at count 0 and is selected. Received,
        // added at count 1, is not.
        sentLayout.addTab(TabHelper.createTab(this.tabLayout, "Sent"), sentLayout.getTabCount() == 0);

        TabLayout receivedLayout = this.tabLayout;
        Intrinsics.checkNotNull(receivedLayout);
        receivedLayout.addTab(TabHelper.createTab(this.tabLayout, "Received"), receivedLayout.getTabCount() == 0);
        TabLayout gravityLayout = this.tabLayout;
        Intrinsics.checkNotNull(gravityLayout);
        gravityLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        FragmentManager fragmentManager = ImageWc.this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        TabLayout countLayout = this.tabLayout;
        Intrinsics.checkNotNull(countLayout);
        // The page count passed is the tab count, 2, so each tab position has a matching page.
        PositionedFragmentPage positionedFragmentPage = new PositionedFragmentPage(this, fragmentManager, countLayout.getTabCount(), 6);
        ViewPager adapterPager = this.viewPager;
        Intrinsics.checkNotNull(adapterPager);
        adapterPager.setAdapter(positionedFragmentPage);
        ViewPager listenerPager = this.viewPager;
        Intrinsics.checkNotNull(listenerPager);
        TabLayout linkedLayout = this.tabLayout;
        // This listener carries pager swipes to the tab strip. The tab listener below carries tab
        // taps back to the pager.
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
                ViewPager pager = ImageWc.this.viewPager;
                Intrinsics.checkNotNull(pager);
                // Tab positions and page indices match, so tapping Sent, at position 0, shows page
                // 0.
                pager.setCurrentItem(tab.getPosition());
            }
        };
        // The listener is added only when the tab layout does not already hold it.
        selectedLayout.addOnTabSelectedListener(tabListener);
    }
}
