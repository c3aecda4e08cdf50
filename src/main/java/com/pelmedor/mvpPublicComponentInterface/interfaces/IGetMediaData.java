/*
 * Looks up media data by media id and template id, reporting the outcome through the callback's
 * success or fail.
 */
package com.pelmedor.mvpPublicComponentInterface.interfaces;

public interface IGetMediaData {

    public static final String IGetMediaData = "IGetMediaData";

    /**
     * 根据媒体资源Id和模板Id查询媒体数据
     * @param mediaId
     * @param templateId
     */
    public void getMediaData(String mediaId, String templateId, IGetStoryCallBack callBack);

}
