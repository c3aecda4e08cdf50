/*
 * Stores and reads news articles in the table_news SQLite table, using the database from the
 * NewPartListDBHelper singleton. bulidNewsValues flattens a ReturnNewsDTO, including its photo-set
 * fields, into one ContentValues row, and insert writes that row. query reads a row back by newsId
 * and rebuilds the DTO, taking the photo columns from the same row through
 * getReturnNewsPhotosDTOFindNewId. query also fills the a-prefixed fields and the article state
 * type, and an image state with no picture URLs becomes text-only. delete removes rows by newsId.
 */
package com.jh.news.imageandtest.newdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.model.ReturnNewsPhotosDTO;
import com.jh.newsinterface.AClass.ANewsData;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.Date;

/**
 * Handles the text-only and left or right image article types, which NewsDataMapUtils maps to this
 * class by its fully qualified name.
 */
public class NewsData extends ANewsData {
    @Override
    public SQLiteDatabase getDb() {
        // Each call asks the helper singleton for the database, so every operation uses whatever
        // instance the helper holds at that moment.
        return NewPartListDBHelper.getInstance().getDb();
    }
    @Override
    public boolean delete(String newsId) {
        SQLiteDatabase db = getDb();
        // newsId is bound as a parameter, and every row with that id is removed in one call.
        int ret = db.delete("table_news", "newsId = ?", new String[]{newsId});
        // True when at least one row matched, false when none did.
        return ret > 0 ? true : false;
    }
    @Override
    public boolean insert(ContentValues cv) {
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so a positive result
        // means the row was written.
        return getDb().insert("table_news", null, cv) > 0 ? true : false;
    }
    @Override
    public ANewsDTO query(String newsId) {
        SQLiteDatabase db = getDb();
        String sql = "select * from table_news where newsId = ?";
        Cursor cursor = null;
        // The DTO is created before the query runs, so a newsId with no matching row returns an
        // empty ReturnNewsDTO, not null.
        ReturnNewsDTO newsDTO = new ReturnNewsDTO();
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(newsId)});
            if(cursor != null){
                // Only the first matching row is read.
                if(cursor.moveToNext()){
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    int commentCount = cursor.getInt(cursor.getColumnIndex("commentCount"));
                    int favoriteCount = cursor.getInt(cursor.getColumnIndex("favoriteCount"));
                    int praisesCount = cursor.getInt(cursor.getColumnIndex("praisesCount"));
                    int viewCount = cursor.getInt(cursor.getColumnIndex("viewCount"));
                    int onTop = cursor.getInt(cursor.getColumnIndex("onTop"));
                    int publishmethod = cursor.getInt(cursor.getColumnIndex("publishmethod"));


                    String newsPhoto = cursor.getString(cursor.getColumnIndex("newsPhoto"));
                    String newsUrl = cursor.getString(cursor.getColumnIndex("newsUrl"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String content = cursor.getString(cursor.getColumnIndex("content"));


                    long createDate = cursor.getLong(cursor.getColumnIndex("createDate"));
                    long modifyDate = cursor.getLong(cursor.getColumnIndex("modifyDate"));
                    int PicCount = cursor.getInt(cursor.getColumnIndex("PicCount"));
                    String contributorId = cursor.getString(cursor.getColumnIndex("ContributorId"));

                    // getColumnIndex returns -1 for a missing column, so the study fields are read
                    // only when the table has a StudySchedule column; a failure while reading them
                    // is logged and the remaining fields still load.
                    if(cursor.getColumnIndex("StudySchedule")> 0){
                        String studyschedule = "";
                        String study_sec = "";
                        String store_id = "";
                        try {
                            studyschedule = cursor.getString(cursor.getColumnIndex("StudySchedule"));
                            study_sec = cursor.getString(cursor.getColumnIndex("StudySec"));
                            store_id = cursor.getString(cursor.getColumnIndex("storeId"));
                            newsDTO.setStudySchedule(studyschedule);
                            newsDTO.setStudySec(study_sec);
                            newsDTO.setStoreId(store_id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    String author = cursor.getString(cursor.getColumnIndex("JurisdictionGroup"));
                    String Gold = cursor.getString(cursor.getColumnIndex("GoldGroup"));
                    String threeimg = cursor.getString(cursor.getColumnIndex("threeimg"));
                    newsDTO.setAuthorityGroup(author);
                    newsDTO.setGold(Gold);
                    String detailurl = cursor.getString(cursor.getColumnIndex("detailurl"));
                    String shareurl = cursor.getString(cursor.getColumnIndex("shareurl"));
                    String location = cursor.getString(cursor.getColumnIndex("Location"));
                    newsDTO.setShareUrl(shareurl);
                    newsDTO.setDetailUrl(detailurl);
                    newsDTO.setContributorId(contributorId);
                    newsDTO.setCommentCount(commentCount);
                    newsDTO.setContent(content);
                    newsDTO.setFavoriteCount(favoriteCount);
                    newsDTO.setLocation(location);


                    // A failure while setting the dates is logged and the remaining fields still
                    // load.
                    try {
                        newsDTO.setCreatedDate(new Date(createDate));
                        newsDTO.setModifiedOn(new Date(modifyDate));
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    newsDTO.setPicCount(PicCount);

                    newsDTO.setNewsId(newsId);

                    newsDTO.setNewsPhoto(newsPhoto);

                    newsDTO.setNewsUrl(newsUrl);

                    newsDTO.setOnTop(onTop);

                    // The photo-set columns are in the same table_news row that bulidNewsValues
                    // writes, so the cursor is passed on while it still sits on this row.
                    newsDTO.setPhotos(getReturnNewsPhotosDTOFindNewId(cursor));
                    newsDTO.setPraisesCount(praisesCount);

                    newsDTO.setPublishMethod(publishmethod);

                    newsDTO.setStatus(status);

                    newsDTO.setTitle(title);

                    newsDTO.setViewCount(viewCount);
                    newsDTO.setPicMinMore(threeimg);
                    newsDTO.setaNewsId(newsDTO.getNewsId());
                    int state = newsDTO.getNewsState();
                    // Relies on the created date set from the createDate column above.
                    newsDTO.setaCreateDate(newsDTO.getCreatedDate().getTime());
                    newsDTO.setaOntop(onTop);

                    //判断是否有图片的
                    if (state == 0 || state == 1){
                        String urls = newsDTO.getPicMinMore();
                        if (TextUtils.isEmpty(urls)){
                            state = NewsArticleType.NEWSARTICLETYPE_ONLYTEXT;
                        }
                    }
                    newsDTO.setaNewsStateType(state);
                }
            }
        }finally{
            // The finally block closes the cursor even when reading a column throws.
            if(cursor != null){
                cursor.close();
            }
        }
        return newsDTO;
    }

    /**
     * Reads the current row, so the caller must first move the cursor onto a row; returns null
     * only for a null cursor.
     */
    public ReturnNewsPhotosDTO getReturnNewsPhotosDTOFindNewId(Cursor cursor) {
        ReturnNewsPhotosDTO returnNewsPhotosDTO = null;
        if (cursor != null) {
            returnNewsPhotosDTO = new ReturnNewsPhotosDTO();
            String desc = cursor.getString(cursor.getColumnIndex("Desc"));
            String photoAdress = cursor.getString(cursor.getColumnIndex("PhotoAdress"));
            int photoCount = cursor.getInt(cursor.getColumnIndex("PhotoCount"));
            String photoName = cursor.getString(cursor.getColumnIndex("PhotoName"));
            int praisesCount1 = cursor.getInt(cursor.getColumnIndex("PraisesCount1"));
            returnNewsPhotosDTO.setDesc(desc);
            returnNewsPhotosDTO.setPhotoAdress(photoAdress);
            returnNewsPhotosDTO.setPhotoCount(photoCount);
            returnNewsPhotosDTO.setPhotoName(photoName);
            returnNewsPhotosDTO.setPraisesCount(praisesCount1);
        }
        return returnNewsPhotosDTO;
    }

    @Override
    public ContentValues bulidNewsValues(ANewsDTO data, String partId, String isFcv, String cityCode) {
        ContentValues cv = null;
        if (!(data instanceof ReturnNewsDTO)){
            return cv;
        }
        ReturnNewsDTO newsDTO = (ReturnNewsDTO) data;
        cv = new ContentValues();
        cv.put("commentCount", newsDTO.getCommentCount());

        String cont = newsDTO.getContent();
        // Content is cut to its first 200 characters: 350 characters keep indices 0 to 199, and
        // null or empty content is stored as an empty string.
        if (TextUtils.isEmpty(cont)) {
            cont = "";
        } else {
            if (newsDTO.getContent().length() > 200) {
                cont = newsDTO.getContent().substring(0, 200);
            } else {
                cont = newsDTO.getContent();
            }

        }
        cv.put("content", cont);//存200个字
        // The created date is used without a null check, so it must be set; query later rebuilds
        // the Date from this millisecond value.
        cv.put("createDate", newsDTO.getCreatedDate().getTime());
        cv.put("favoriteCount", newsDTO.getFavoriteCount());
        if (newsDTO.getModifiedOn() != null) {
            cv.put("modifyDate", newsDTO.getModifiedOn().getTime());
        }
        // When isFcv is "newsId" the newsId column is left out; any other value, or null, includes
        // it.
        if (isFcv == null || !isFcv.equals("newsId")) {
            cv.put("newsId", newsDTO.getNewsId());
        }
        cv.put("newsPhoto", newsDTO.getNewsPhoto());
        cv.put("newsUrl", newsDTO.getNewsUrlNew());
        cv.put("onTop", newsDTO.getOnTop());
        if (!TextUtils.isEmpty(partId)) {
            cv.put("partId", partId);
        }
        cv.put("praisesCount", newsDTO.getPraisesCount());
        cv.put("publishmethod", newsDTO.getPublishMethod());
        cv.put("status", newsDTO.getStatus());
        // Records when these values were built, not a field of the article.
        cv.put("time", System.currentTimeMillis());
        cv.put("title", newsDTO.getTitle());
        cv.put("viewCount", newsDTO.getViewCount());
        cv.put("PicCount", newsDTO.getPicCount());
        //圖片集字段
        cv.put("threeimg", newsDTO.getPicMinMore());
        if (null != newsDTO.getPhotos()) {
            ReturnNewsPhotosDTO returnNewsPhotosDTO = newsDTO.getPhotos();
            cv.put("Desc", returnNewsPhotosDTO.getDesc());
            cv.put("PhotoAdress", returnNewsPhotosDTO.getPhotoAdress());
            cv.put("PhotoCount", returnNewsPhotosDTO.getPhotoCount());
            cv.put("PhotoName", returnNewsPhotosDTO.getPhotoName());
            cv.put("PraisesCount1", returnNewsPhotosDTO.getPraisesCount());
        }

        cv.put("JurisdictionGroup", newsDTO.getAuthorityGroup());
        cv.put("GoldGroup", newsDTO.getGold());
        cv.put("detailurl", newsDTO.getDetailUrl());
        cv.put("shareurl", newsDTO.getShareUrl());
        cv.put("ContributorId", newsDTO.getContributorId());
        if (newsDTO.getStudySchedule() != null) {
            cv.put("StudySchedule", newsDTO.getStudySchedule());
            cv.put("StudySec", newsDTO.getStudySec());
            cv.put("storeId", newsDTO.getStoreId());
        }
        cv.put("Location", newsDTO.getLocation());
        if (!TextUtils.isEmpty(cityCode)) {
            cv.put("LbsCode", cityCode);
        }
        try {
            // Stored as millisecond text; a null publish time throws inside the try, is logged,
            // and the column is skipped.
            cv.put("PublishTime", newsDTO.getPublishTime().getTime() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cv;
    }

}
