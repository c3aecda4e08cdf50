/*
 * Turns a ReturnNewsDTO into the object used as an ANewsDTO. Without media info, the news DTO
 * itself is returned after its state type, id, create time, top flag and read flag are filled in.
 * With media info, article fields are copied onto the MediaDTO, it is typed as multimedia, and it
 * is returned instead. changeMediaData does only the media copy, without the share URL or study
 * fields.
 */
package com.jh.news.imageandtest.newdb.utils;

import android.text.TextUtils;

import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

public class NewsDTOUtils {
    public static ANewsDTO changeData(ReturnNewsDTO newsDTO){
        ANewsDTO dto = newsDTO;
        MediaDTO mediaDTO = newsDTO.getMediaInfo();
        if(mediaDTO == null){
            int state = newsDTO.getNewsState();
            //判断是否有图片的
            if (state == 0 || state == 1){
                String urls = newsDTO.getPicMinMore();
                if (TextUtils.isEmpty(urls)){
                    state = NewsArticleType.NEWSARTICLETYPE_ONLYTEXT;
                }
            }
            newsDTO.setaNewsStateType(state);
            newsDTO.setaNewsId(newsDTO.getNewsId());
            newsDTO.setaCreateDate(newsDTO.getCreatedDate().getTime());
            newsDTO.setaOntop(newsDTO.getOnTop());
            // The read flag is taken from NewsPraiseStepDBHelper only on the non-media path.
            boolean isRead = NewsPraiseStepDBHelper.getInstance().isRead(newsDTO.getNewsId());
            newsDTO.setHaveRead(isRead);
        }else{
            mediaDTO.setaNewsStateType(NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA);
            mediaDTO.setaNewsId(newsDTO.getNewsId());
            mediaDTO.setaCreateDate(newsDTO.getCreatedDate().getTime());
            mediaDTO.setaOntop(newsDTO.getOnTop());
            mediaDTO.setText(newsDTO.getContent());
            mediaDTO.setName(newsDTO.getTitle());
            mediaDTO.setId(newsDTO.getNewsId());
            mediaDTO.setPlayCount(newsDTO.getViewCount());
            mediaDTO.setPublishTime(newsDTO.getCreatedDate());
            mediaDTO.setShareUrl(newsDTO.getShareUrl());
            try {
                String urls = newsDTO.getPicMinMore();
                // The cover is the first entry of a pipe-separated list: "a.jpg|b.jpg" gives
                // "a.jpg", and a value without a pipe, or null, is used as is.
                if (urls != null && urls.contains("|")){
                    String[] urlSt = urls.split("\\|");
                    urls = urlSt[0];
                }
                mediaDTO.setCoverUrl(urls);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Store id and estimate seconds are copied only when a study schedule is present, and
            // then only when they are non-empty themselves.
            if (!TextUtils.isEmpty(newsDTO.getStudySchedule())){
                mediaDTO.setStudySchedule(newsDTO.getStudySchedule());
                mediaDTO.setStudySec(newsDTO.getStudySec());
                if (!TextUtils.isEmpty(newsDTO.getStoreId())) {
                    mediaDTO.setStoreId(newsDTO.getStoreId());
                }
                if (!TextUtils.isEmpty(newsDTO.getEstimateSec())) {
                    mediaDTO.setEstimateSec(newsDTO.getEstimateSec());
                }
            }
            dto =  mediaDTO;
        }
        return dto;
    }

    public static MediaDTO changeMediaData(ReturnNewsDTO newsDTO){
        // Unlike changeData, this does not check the media info for null before calling its
        // setters.
        MediaDTO mediaDTO = newsDTO.getMediaInfo();
        mediaDTO.setaNewsStateType(NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA);
        mediaDTO.setaNewsId(newsDTO.getNewsId());
        mediaDTO.setaCreateDate(newsDTO.getCreatedDate().getTime());
        mediaDTO.setaOntop(newsDTO.getOnTop());
        mediaDTO.setText(newsDTO.getContent());
        mediaDTO.setName(newsDTO.getTitle());
        mediaDTO.setId(newsDTO.getNewsId());
        mediaDTO.setPlayCount(newsDTO.getViewCount());
        mediaDTO.setPublishTime(newsDTO.getCreatedDate());
        try {
            String urls = newsDTO.getPicMinMore();
            if (urls != null && urls.contains("|")){
                String[] urlSt = urls.split("\\|");
                urls = urlSt[0];
            }
            mediaDTO.setCoverUrl(urls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mediaDTO;
    }
}
