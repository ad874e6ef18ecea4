package com.torlera.whatswebforwa.whatsweb;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.util.Preconditions;

import refs.MediaFile;

/**
 * Moves the shared pager to tab.d when c is called. a and b only check their argument.
 */
public final class ViewPagerTabListener implements TabLayout.d_2 {

    /**
     * value is read on every call, so the pager current at that moment is used.
     */
    public final MediaFile<ViewPager> mediaFile;

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public void b(TabLayout.g_2 tab) {
        Preconditions.checkParameterNotNull(tab, "tab");
    }

    public ViewPagerTabListener(MediaFile<ViewPager> mediaFile) {
        this.mediaFile = mediaFile;
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public void a(TabLayout.g_2 tab) {
        Preconditions.checkParameterNotNull(tab, "tab");
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public void c(TabLayout.g_2 tab) {
        Preconditions.checkParameterNotNull(tab, "tab");
        ((ViewPager) mediaFile.value).setCurrentItem(tab.d);
    }
}
