package com.pelmedor.audioplayinterface.constants;

/*
 *前往音频界面的区分标志
 */
public class AudioFrom {
    /**
     * 推荐的信息
     */
    public static String FROMRECMOND="fromRecomond";
    /**
     * 发布者收藏的信息
     */
    public static String FROMCOLLECT="fromCollect";
    /**
     * 搜索
     */
    public static String FROMSEARCH="fromSearch";
    /**
     * 下载列表
     */
    public static String FROMDOWNLOAD="fromDownload";
    /**
     * 周边发音频信息
     */
    public static String AUDIOFROM="audioFrom";
}
