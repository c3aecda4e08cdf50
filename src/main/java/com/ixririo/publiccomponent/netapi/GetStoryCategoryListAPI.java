/*
 * Requests a page of stories within one category for the current user, sorted and paged as the
 * caller asks. getRequestParams builds the body from the constructor's fields plus the current
 * user id and wraps it under "arg". parseResponse builds GetStoryCategoryListResponse, which
 * parses each "Data" element and stamps it with this request's category id. The response is an
 * inner, non-static class, so it can only be built from an instance of this API and reads that
 * instance's categoryId.
 */
package com.ixririo.publiccomponent.netapi;

import android.text.TextUtils;

import com.jh.common.bean.ContextDTO;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.entity.StoryCategoryResponseDTO;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 故事列表
 *
 */
public class GetStoryCategoryListAPI extends BBStoryServerAPI {
    private static final String GET_STORY_LIST_PATH = "/Pelmedor.AMP.MVP.SV.StorySV.svc/GetCategoryStory";

    private String mAppId;
    private int mSortBy;
    private boolean mIsAsc;
    private int mCount;
    private String mLastId;

    /**
     * Sent as CategoryId and also copied into every parsed entry as its parent id.
     */
    private String categoryId;// 节目分类

    /**
     * 构造函数
     *
     * @param appId
     * @param sortBy
     * @param isAsc
     * @param count
     * @param lastId
     * @param categoryId
     */
    public GetStoryCategoryListAPI(String appId, int sortBy, boolean isAsc, int count, String lastId, String categoryId) {
        super(GET_STORY_LIST_PATH);
        mAppId = appId;
        mSortBy = sortBy;
        mIsAsc = isAsc;
        mCount = count;
        mLastId = lastId;
        this.categoryId = categoryId;
    }

    @Override
    protected String getRequestParams() {
        StringBuffer buffer = new StringBuffer();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AppId", mAppId);
            jsonObject.put("CategoryId", categoryId);
            // The user id comes from the shared context at the moment the body is built, not from
            // the constructor.
            jsonObject.put("UserId", ContextDTO.getCurrentUserId());

            // LastId is left out when null or empty, which requests the first page.
            if (!TextUtils.isEmpty(mLastId)) {
                jsonObject.put("LastId", mLastId);
            }
            jsonObject.put("Count", mCount);
            jsonObject.put("SortBy", mSortBy);
            // Example: sortBy 1, isAsc true, count 10 and no lastId give arg fields AppId,
            // CategoryId, UserId, Count 10, SortBy 1 and IsAsc true.
            jsonObject.put("IsAsc", mIsAsc);
            buffer.append("{\"arg\":").append(jsonObject.toString()).append("}");
            return buffer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getRequestParams();
    }

    @Override
    protected BasicResponse parseResponse(JSONObject jsonObject) {
        try {
            return new GetStoryCategoryListResponse(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.parseResponse(jsonObject);
    }

    /**
     * 针对于返回结果，可以需要重写抽象出来的数据解析实体类
     */
    public class GetStoryCategoryListResponse extends BasicResponse {
        private List<StoryCategoryResponseDTO> mGetStoryList;

        public GetStoryCategoryListResponse(JSONObject basicResponse) throws JSONException {
            super(basicResponse);
            mGetStoryList = new ArrayList<StoryCategoryResponseDTO>();
            JSONArray jsonArray = basicResponse.getJSONArray("Data");
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // Each element is read with getString, so an object element becomes its JSON
                    // text before parsing. A JSONException on one element is caught below, and
                    // only that element is skipped.
                    StoryCategoryResponseDTO categoryStoryResponseDTO = GsonUtil.parseMessage(jsonArray.getString(i).toString(), StoryCategoryResponseDTO.class);
                    // A null parse result skips only that element.
                    if (categoryStoryResponseDTO == null) {
                        continue;
                    }
                    // categoryId is the enclosing API's field, so every entry in the list gets the
                    // same parent id.
                    categoryStoryResponseDTO.setParentId(categoryId);
                    mGetStoryList.add(categoryStoryResponseDTO);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            System.err.println();
        }

        /**
         * 获取获取到的数据
         *
         * @return
         */
        public List<StoryCategoryResponseDTO> getStoryCategoryList() {
            return mGetStoryList;
        }
    }

}
