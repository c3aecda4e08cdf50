/*
 * Fetches one story by app id and story id and hands it back as a MediaDTO. getMediaData builds a
 * GetStoryAPI and wraps it in a BBStoryHttpResponseHandler whose finish callback converts the
 * result, then runs the request through BBStoryRestClient. When the request finishes, the callback
 * gets success with the converted DTO or fail with the display error message.
 */
package com.ixririo.publiccomponent.impl;

import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.netapi.GetStoryAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.pelmedor.mvpPublicComponentInterface.constants.MediaOperateType;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IGetMediaData;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IGetStoryCallBack;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

public class GetMediaDataImpl implements IGetMediaData {

    @Override
    public void getMediaData(String appId, String id,  final IGetStoryCallBack callback) {
        GetStoryAPI api = new GetStoryAPI(appId, id);
        // The handler is built with the api and is not kept in a variable; the finish callback
        // below is the only way results come back.
        new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
            @Override
            public void onRemoteApiFinish(BasicResponse mResponse, String displayErrMessage) {
                // instanceof is false for null, so a missing response and a response of another
                // type both go to fail.
                if(mResponse != null && mResponse instanceof GetStoryAPI.GetStoryResponse){
                    GetStoryAPI.GetStoryResponse mRes = (GetStoryAPI.GetStoryResponse) mResponse;
                    CategoryStoryResponseDTO story = mRes.getStory();
                    MediaDTO mediaDto = getMediaDtoFromData(story);
                    // The caller's callback may be null; in that case the result is dropped
                    // without error.
                    if(callback != null){
                        callback.success(mediaDto);
                    }

                }else{
                    if(callback != null){
                        callback.fail(displayErrMessage);
                    }
                }
            }
        });
        BBStoryRestClient.execute(api);
    }

    /**
     * Copies counts, names, URLs, type and status from the story one field at a time. The display
     * strings for collect, download, like, listen and publish time are set to "", and the operate
     * type is always canOperate. The story must not be null, since its getters are called
     * directly.
     */
    private MediaDTO getMediaDtoFromData(CategoryStoryResponseDTO story) {
        MediaDTO mediaDto = new MediaDTO();
        mediaDto.setCategoryId(story.getCategoryId());
        mediaDto.setCategoryName(story.getCategoryName());
        mediaDto.setCollectCount(story.getCollectCount());
        mediaDto.setCollectStr("");
        mediaDto.setCommentCount(story.getCommentCount());
        mediaDto.setCoverUrl(story.getCoverUrl());
        mediaDto.setCreatorNickName(story.getCreatorNickName());
        mediaDto.setDowloadStr("");
        mediaDto.setDownloadCount(story.getDownloadCount());
        mediaDto.setHasCollected(story.isHasCollected());
        mediaDto.setHasPraised(story.isHasPraised());
        mediaDto.setHtml(story.getHtml());
        mediaDto.setId(story.getId());
        mediaDto.setLikeStr("");
        mediaDto.setListenStr("");
        mediaDto.setMediaFileName(story.getMediaFileName());
        mediaDto.setMediaType(story.getMediaType());
        mediaDto.setMediaUrl(story.getMediaUrl());
        mediaDto.setName(story.getName());
        mediaDto.setOperateType(MediaOperateType.canOperate); //默认可以删除
        mediaDto.setPlayCount(story.getPlayCount());
        mediaDto.setPlayingCount(story.getPlayingCount());
        mediaDto.setPraiseCount(story.getPraiseCount());
        mediaDto.setPublishTimeStr("");
        mediaDto.setReportCount(story.getReportCount());
        mediaDto.setShareCount(story.getShareCount());
        mediaDto.setStatus(story.getStatus());
        return mediaDto;
    }
}
