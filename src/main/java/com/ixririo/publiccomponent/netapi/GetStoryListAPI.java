/*
 * Builds and parses the story-list request made through BBStoryServerAPI, by overriding its
 * getRequestParams and parseResponse. Two constructors target the plain story-list path and two
 * target the training path, and each only fills fields. getRequestParams turns those fields into a
 * JSON body wrapped as {"arg":{...}} and leaves out empty filters. parseResponse turns the reply's
 * Data array into CategoryStoryResponseDTO items, and for training requests it tags each item with
 * this request's storeId.
 */
package com.ixririo.publiccomponent.netapi;

import android.text.TextUtils;

import com.jh.common.bean.ContextDTO;
import com.jh.getparameter.GetParameterManager;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 故事列表
 */
public class GetStoryListAPI extends BBStoryServerAPI {
    private static final String GET_STORY_LIST_PATH = "/Pelmedor.AMP.MVP.SV.StorySV.svc/GetStoryList";
    /**
     * In the non-training constructors this may hold an app ID from GetParameterManager in place
     * of the caller's appId.
     */
    private String mAppId;
    private int mSortBy;
    private boolean mIsAsc;
    private int mCount;
    private String mLastId;
    private List<String> mCategoryIds;
    private List<String> mCreatorIds;
    private List<Integer> mediaTypeList;
    private boolean isTraining = false;
    /**
     * Store ID of this request; set only by the training constructors and passed to the
     * GetStoryListResponse parsed for this request.
     */
    private String storeId ;
    private static final String GET_TRAINING_STORY_LIST_PATH= "/Pelmedor.AMP.RIP.SV.TrainingSV.svc/GetMediasWithTrainingInfo";

    /**
     * @param appId 故事app 的ID
     * @param sortBy 排序的方式（不传默认排序方式是按照创建时间）: 0 Hits(按照点击量排序)，1:PublicationTime （按照发布时间排序），2:CreateTime(按新建故事时间排序)，3:LastUpdateTime(按照最后更新时间排序)，4:ViewCount(按照阅读量排序)，5：Order(按照 Order 字段排序)
     * @param isAsc 是否升序
     * @param count 记录行数
     * @param lastId 当前视图最后一行的，不传为查询最近的行
     * @param categoryIds 分类ID 组
     * @param creatorIds 创建人ID 组
     */
    public GetStoryListAPI(String appId, int sortBy, boolean isAsc, int count, String lastId, List<String> categoryIds, List<String> creatorIds) {
        super(GET_STORY_LIST_PATH);

        // When isResetVigorous is true for the current layout ID, the appId argument is ignored;
        // the training constructors never make this check and keep appId as given.
        if(GetParameterManager.isResetVigorous(GetParameterManager.getmLayoutID())) {
            mAppId = GetParameterManager.getAppId(GetParameterManager.getmLayoutID());
        } else {
            mAppId = appId;
        }
        mSortBy = sortBy;
        mIsAsc = isAsc;
        mCount = count;
        mLastId = lastId;
        mCategoryIds = categoryIds;
        mCreatorIds = creatorIds;
    }

    /**
     * Same as the constructor above, plus a media-type filter; a null or empty MediaTypeList adds
     * no MediaTypeList key to the body.
     */
    public GetStoryListAPI(String appId, int sortBy, boolean isAsc, int count, String lastId, List<String> categoryIds, List<String> creatorIds, List<Integer> MediaTypeList) {
        super(GET_STORY_LIST_PATH);

        if(GetParameterManager.isResetVigorous(GetParameterManager.getmLayoutID())) {
            mAppId = GetParameterManager.getAppId(GetParameterManager.getmLayoutID());
        } else {
            mAppId = appId;
        }
        mSortBy = sortBy;
        mIsAsc = isAsc;
        mCount = count;
        mLastId = lastId;
        mCategoryIds = categoryIds;
        mCreatorIds = creatorIds;
        mediaTypeList = MediaTypeList;
    }

    /**
     * isTrain is ignored; any call to this constructor sets isTraining to true and sets this
     * request's storeId, even to null.
     */
    public GetStoryListAPI(String appId, int sortBy, boolean isAsc, int count, String lastId, List<String> categoryIds, List<String> creatorIds, List<Integer> MediaTypeList,boolean isTrain,String storeId) {
        // Uses the training path and sets no app ID override, so mAppId is exactly the appId
        // argument.
        super(GET_TRAINING_STORY_LIST_PATH,true);
        this.isTraining = true;
        this.storeId = storeId;
        mAppId = appId;
        mSortBy = sortBy;
        mIsAsc = isAsc;
        mCount = count;
        mLastId = lastId;
        mCategoryIds = categoryIds;
        mCreatorIds = creatorIds;
        mediaTypeList = MediaTypeList;
    }

    /**
     * Training variant without media types: mediaTypeList stays null, so the body never has a
     * MediaTypeList key.
     */
    public GetStoryListAPI(String appId, int sortBy, boolean isAsc, int count, String lastId, List<String> categoryIds, List<String> creatorIds,boolean isTrain,String storeId) {
        super(GET_TRAINING_STORY_LIST_PATH,true);
        this.isTraining = true;
        this.storeId = storeId;
        mAppId = appId;
        mSortBy = sortBy;
        mIsAsc = isAsc;
        mCount = count;
        mLastId = lastId;
        mCategoryIds = categoryIds;
        mCreatorIds = creatorIds;
    }

    @Override
    protected String getRequestParams() {
        // With appId "a", sortBy 2, isAsc false, count 10 and empty lists and lastId, the result
        // is {"arg":{"AppId":"a","SortBy":2,"IsAsc":false,"Count":10}}.
        StringBuffer buffer = new StringBuffer();
        JSONObject json = new JSONObject();
        String params;
        try {
            json.put("AppId", mAppId);            // 故事app 的ID
            // The IDs are written out as JSON text by GsonUtil and then parsed back into a
            // JSONArray; if that text is not a JSON array, the JSONException goes to the catch
            // below.
            if(mCategoryIds != null && mCategoryIds.size() > 0) {
                JSONArray jsonArray = new JSONArray(GsonUtil.format(mCategoryIds));
                json.put("CategoryIds", jsonArray);    // 分类ID 组
            }
            if(mCreatorIds != null && mCreatorIds.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for(int ii = 0; ii < mCreatorIds.size(); ii ++){
                    jsonArray.put(mCreatorIds.get(ii));
                }
                json.put("CreatorIds", jsonArray);    // 创建人ID 组
            }
            json.put("SortBy", mSortBy);          // 排序的方式（不传默认排序方式是按照创建时间）: 0 Hits(按照点击量排序)，1:PublicationTime （按照发布时间排序），2:CreateTime(按新建故事时间排序)，3:LastUpdateTime(按照最后更新时间排序)，4:ViewCount(按照阅读量排序)，5：Order(按照 Order 字段排序)
            json.put("IsAsc", mIsAsc);            // 是否升序
            json.put("Count", mCount);              // 记录行数   偏移量 也是加载个数
            // TextUtils.isEmpty treats null and "" the same, so either one omits LastId.
            if(!TextUtils.isEmpty(mLastId))
                json.put("LastId", mLastId);          // 当前视图最后一行的，不传为查询最近的行
            if (mediaTypeList!=null&&mediaTypeList.size()>0){
                JSONArray jsonArray = new JSONArray(GsonUtil.format(mediaTypeList));
                json.put("MediaTypeList", jsonArray);  //[0=>文本，1=>图片，2=>视频，3=>音频，4=>文件]
            }
            // storeId and UserId are sent only by the training constructors, and only when the
            // store ID is non-empty; UserId is read from ContextDTO when the body is built, not
            // when the object is constructed.
            if (isTraining && !TextUtils.isEmpty(storeId)) {
                json.put("storeId", storeId);
                json.put("UserId", ContextDTO.getCurrentUserId());
            }
            buffer.append("{\"arg\":").append(json.toString()).append("}");
            params = buffer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On any JSON failure the body falls back to whatever the base class builds, so none
            // of these fields are sent.
            params = super.getRequestParams();
        }

        return params;
    }

    @Override
    protected BasicResponse parseResponse(JSONObject response) {
        BasicResponse bsResponse = null;
        try {
            // A JSONException from the response constructor, such as a missing Data array, gives
            // the base class's parse result instead of a story list.
            bsResponse = new GetStoryListResponse(response, storeId);
        } catch (JSONException e) {
            e.printStackTrace();
            bsResponse = super.parseResponse(response);
        }
        return bsResponse;
    }

    /**
     * BBStoryServerAPI 的返回
     */
    public static class GetStoryListResponse extends BasicResponse {
        /**
         * Starts empty and is never null, so getStoryList is safe to iterate even when Data has no
         * usable items.
         */
        private List<CategoryStoryResponseDTO> mGetStoryList = new ArrayList <CategoryStoryResponseDTO>();
        /**
         * The public constructor passes no store ID, so parsed items keep whatever store ID they
         * were parsed with.
         */
        public GetStoryListResponse(JSONObject json) throws JSONException {
            this(json, null);
        }

        private GetStoryListResponse(JSONObject json, String storeId) throws JSONException {
            super(json);
            // getJSONArray throws when Data is missing or is not an array, which fails the whole
            // response; a failure inside the loop only drops one element.
            JSONArray dataArray = json.getJSONArray("Data");
            for (int i = 0; i < dataArray.length(); i ++) {
                try {
                    // getString gives each element's JSON text, which Gson maps into a
                    // CategoryStoryResponseDTO.
                    CategoryStoryResponseDTO story = GsonUtil.parseMessage(dataArray.getString(i).toString(), CategoryStoryResponseDTO.class);
                    // A null parse result skips only that element.
                    if (story == null) {
                        continue;
                    }
                    // Every parsed item takes the store ID of the request it was parsed for.
                    if (!TextUtils.isEmpty(storeId)) {
                        story.setStoreId(storeId);
                    }
                    mGetStoryList.add(story);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            System.err.println();
        }

        /**
         * Returns the internal list itself, so a caller's changes to it are seen by this response.
         */
        public List<CategoryStoryResponseDTO> getStoryList() {
            return mGetStoryList;
        }
    }
}
