/*
 * Builds a Sent/Received tab screen over a ViewPager whose pages come from PositionedFragmentPage.
 * The tab layout and the pager are looked up once into fields. Each later step reads the field
 * again and checks it with Intrinsics.checkNotNull, which throws NullPointerException if the
 * layout has no such view. Tab taps move the pager and pager swipes move the tabs, so either
 * control drives the other.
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

public final class DatabaseWc extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_database_wc);
        this.tabLayout = (TabLayout) findViewById(R.id.tablayout);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout sentLayout = this.tabLayout;
        // This throws NullPointerException here if R.id.tablayout is not in activity_database_wc.
        Intrinsics.checkNotNull(sentLayout);
        TabLayout.Tab sentTab =
                TabHelper.createTab(this.tabLayout, "Sent");

        // The tab is selected only when no tab exists yet. Sent goes in at count 0 and is
        // selected. Received later goes in at count 1 and is not.
        sentLayout.addTab(sentTab, sentLayout.getTabCount() == 0);

        TabLayout receivedLayout = this.tabLayout;
        Intrinsics.checkNotNull(receivedLayout);
        TabLayout.Tab receivedTab =
                TabHelper.createTab(this.tabLayout, "Received");

        receivedLayout.addTab(receivedTab, receivedLayout.getTabCount() == 0);
        TabLayout gravityLayout = this.tabLayout;
        Intrinsics.checkNotNull(gravityLayout);
        // GRAVITY_FILL spreads the two tabs across the available width.
        gravityLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        TabLayout countLayout = this.tabLayout;
        Intrinsics.checkNotNull(countLayout);
        // The adapter's page count is the tab count, 2, so tab positions 0 and 1 each have a page.
        PositionedFragmentPage positionedFragmentPage = new PositionedFragmentPage(this, fragmentManager, countLayout.getTabCount(), 10);
        ViewPager adapterPager = this.viewPager;
        Intrinsics.checkNotNull(adapterPager);
        adapterPager.setAdapter(positionedFragmentPage);
        ViewPager listenerPager = this.viewPager;
        Intrinsics.checkNotNull(listenerPager);
        TabLayout linkedLayout = this.tabLayout;
        // linkedLayout needs no check of its own, because the same field passed checkNotNull above
        // and nothing changes it in between.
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
                ViewPager pager = DatabaseWc.this.viewPager;
                Intrinsics.checkNotNull(pager);
                // A tab's position equals its page index, so tapping Received, at position 1,
                // shows page 1.
                pager.setCurrentItem(tab.getPosition());
            }
        };
        // The listener is added only when the tab layout does not already hold it.
        selectedLayout.addOnTabSelectedListener(tabListener);
    }
}
