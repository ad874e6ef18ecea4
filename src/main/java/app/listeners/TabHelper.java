package app.listeners;

import com.google.android.material.tabs.TabLayout;

import app.util.Preconditions;

public final class TabHelper {

    /**
     * A null tabLayout fails the check before h() is called. The text is passed to a().
     */
    public static TabLayout.g_2 createTab(TabLayout tabLayout, String text) {
        Preconditions.checkNotNull(tabLayout);
        TabLayout.g_2 tab = tabLayout.h();
        tab.a(text);
        return tab;
    }
}
