/*
 * Holds one status path, set once in the constructor and never changed.
 */
package data;

/**
 * One status in the recent-stories grid: its document URI as a string.
 */
public final class MediaItem {
    public final String path;

    public MediaItem(String path) {
        this.path = path;
    }
}
