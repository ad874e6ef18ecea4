package app.listeners;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TabHelper {

    /**
     * A null tabLayout fails the check before newTab() is called. The text is set on the new tab.
     */
    public static TabLayout.Tab createTab(TabLayout tabLayout, String text) {
        Intrinsics.checkNotNull(tabLayout);
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(text);
        return tab;
    }
}
