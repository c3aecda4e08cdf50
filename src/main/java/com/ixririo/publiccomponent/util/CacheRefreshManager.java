package com.ixririo.publiccomponent.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Which story lists were fetched from the server since the user signed in (or out); a list not
 * fetched yet needs to be, the ones fetched are shown from the cache.
 */
public class CacheRefreshManager {
    private static final String MY_COLLECT = "myCollectStorys";
    private static CacheRefreshManager instance;
    private final Set<String> refreshed = new HashSet<String>();

    public static synchronized CacheRefreshManager getInstance() {
        if (instance == null) {
            instance = new CacheRefreshManager();
        }
        return instance;
    }

    public synchronized void clearRefreshStatus() {
        refreshed.clear();
    }

    /** Notes that the category's stories (under the parent category, or none) were fetched. */
    public synchronized void refresh_CategoryStorys(String parentCategoryId, String categoryId) {
        refreshed.add(key(parentCategoryId, categoryId));
    }

    public synchronized boolean needRefresh_CategoryStorys(String parentCategoryId, String categoryId) {
        return !refreshed.contains(key(parentCategoryId, categoryId));
    }

    public synchronized void refresh_MyCollectStorys() {
        refreshed.add(MY_COLLECT);
    }

    private static String key(String parentCategoryId, String categoryId) {
        return (parentCategoryId == null ? "" : parentCategoryId) + "/" + categoryId;
    }
}
