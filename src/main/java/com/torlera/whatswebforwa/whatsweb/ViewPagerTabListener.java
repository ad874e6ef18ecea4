package com.torlera.whatswebforwa.whatsweb;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Moves the shared pager to the selected tab's position. The other two callbacks only check their argument.
 */
public final class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {

    /**
     * element is read on every call, so the pager current at that moment is used.
     */
    public final ObjectRef<ViewPager> viewPagerRef;

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    public ViewPagerTabListener(ObjectRef<ViewPager> viewPagerRef) {
        this.viewPagerRef = viewPagerRef;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        viewPagerRef.element.setCurrentItem(tab.getPosition());
    }
}
