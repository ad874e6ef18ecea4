package com.torlera.whatswebforwa.whatsweb;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.util.Preconditions;

import refs.MediaFile;

/**
 * Moves the shared pager to the selected tab's position. The other two callbacks only check their argument.
 */
public final class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {

    /**
     * value is read on every call, so the pager current at that moment is used.
     */
    public final MediaFile<ViewPager> mediaFile;

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Preconditions.checkParameterNotNull(tab, "tab");
    }

    public ViewPagerTabListener(MediaFile<ViewPager> mediaFile) {
        this.mediaFile = mediaFile;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Preconditions.checkParameterNotNull(tab, "tab");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Preconditions.checkParameterNotNull(tab, "tab");
        ((ViewPager) mediaFile.value).setCurrentItem(tab.getPosition());
    }
}
