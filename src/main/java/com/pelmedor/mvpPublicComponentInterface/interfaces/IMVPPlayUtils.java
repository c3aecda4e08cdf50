package com.pelmedor.mvpPublicComponentInterface.interfaces;

/**
 * The constant gives the name this interface is looked up by.
 */
public interface IMVPPlayUtils {

    // get IMVPPlayUtils类的映射
    public static final String IMVPPLAYUTILS = "IMVPPlayUtils";

    /**
     * 清除所有类的点赞状态和它的采集和点赞个数
     *
     * @param newsId
     */
    void clearZan(String newsId);

    /**
     * 清除所有类的收藏状态和它的采集和点赞个数
     *
     * @param newsId
     */
    void clearShoucang(String newsId);

    /**
     * 清除所有类的下载状态和它的采集和点赞个数
     *
     * @param newsId
     */
    void clearDown(String newsId);
}
