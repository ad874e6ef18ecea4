/*
 * Shows a two-tab screen, "Sent" and "Received", whose pages come from a PositionedFragmentPage
 * built with one page per tab and the extra argument 8. Tabs and pager are kept in step both ways:
 * a page-change listener moves the tab indicator on a swipe, and a tab-selected listener moves the
 * pager on a tap. The tabs must be added before the adapter is built, because the adapter's page
 * count is read from the tab count.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.os.Bundle;

import adapters.PositionedFragmentPage;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.listeners.TabHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class VideoWc extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video__wc);
        this.tabLayout = (TabLayout) findViewById(R.id.tablayout);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Intrinsics.checkNotNull throws a NullPointerException right away if the layout lacks the
        // view, rather than failing later inside a TabLayout call.
        Intrinsics.checkNotNull(this.tabLayout);
        // addTab selects the tab only when the flag is true, so "Sent", added at count 0, starts
        // selected and "Received", added at count 1, does not.
        this.tabLayout.addTab(TabHelper.createTab(this.tabLayout, "Sent"), this.tabLayout.getTabCount() == 0);
        Intrinsics.checkNotNull(this.tabLayout);
        this.tabLayout.addTab(TabHelper.createTab(this.tabLayout, "Received"), this.tabLayout.getTabCount() == 0);
        Intrinsics.checkNotNull(this.tabLayout);
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        Intrinsics.checkNotNull(this.tabLayout);
        // getTabCount() is 2 at this point, giving two pages; the 8 is passed on unchanged and is,
        // with the layout, the only value that differs from VoiceWc.
        PositionedFragmentPage positionedFragmentPage = new PositionedFragmentPage(this, fragmentManager, this.tabLayout.getTabCount(), 8);
        Intrinsics.checkNotNull(this.viewPager);
        this.viewPager.setAdapter(positionedFragmentPage);
        Intrinsics.checkNotNull(this.viewPager);
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        Intrinsics.checkNotNull(this.tabLayout);
        final TabLayout tabLayout = this.tabLayout;
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                Intrinsics.checkNotNull(VideoWc.this.viewPager);
                // The pager is read from the field when a tab is picked, and tab position i maps
                // straight to page i.
                VideoWc.this.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselect and reselect do nothing beyond the null check.
                Intrinsics.checkNotNullParameter(tab, "tab");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }
}
