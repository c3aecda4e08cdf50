/*
 * Maps article type constants to the fully qualified name of the data class that handles each
 * type, in a singleton built when the class loads.
 */
package com.jh.news.imageandtest.newdb.utils;

import android.util.SparseArray;

import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

public class NewsDataMapUtils {
    private static NewsDataMapUtils mNewsDataMapUtils = new NewsDataMapUtils();
    private SparseArray<String> sa = null;
    private NewsDataMapUtils(){
        sa = new SparseArray<String>();
        sa.put(NewsArticleType.NEWSARTICLETYPE_ONLYTEXT, "com.jh.news.imageandtest.newdb.NewsData");//纯文本
        sa.put(NewsArticleType.NEWSARTICLETYPE_LEFT, "com.jh.news.imageandtest.newdb.NewsData");//左图
        sa.put(NewsArticleType.NEWSARTICLETYPE_RIGHT, "com.jh.news.imageandtest.newdb.NewsData");//右图
        // Multimedia articles map to a NewsData class in another package; the other three types
        // share this package's class.
        sa.put(NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA, "com.ixririo.category.newsdb.NewsData");//音视频
    }

    public static NewsDataMapUtils getInstance(){
        return mNewsDataMapUtils;
    }
    /**
     * 获得相应的类
     * @param type NewsArticleType中定义的文章类型
     * @return 如果没有匹配则返回null
     */
    public String getClazz(int type){
        // SparseArray.get returns null for a type with no entry.
        String cla = sa.get(type);
        return cla;
    }
}
