/*
 * Sends a story update: the given StoryUpdateDTO is serialized by Gson and wrapped as {"arg":...}
 * for the UpdateStory path.
 */
package com.ixririo.publiccomponent.netapi;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.entity.StoryUpdateDTO;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;

/**
 * 更新故事
 */
public class UpdateStoryAPI extends BBStoryServerAPI {
    private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.StorySV.svc/UpdateStory";
    private StoryUpdateDTO mStory;

    /**
     * 构造器
     * @param story 要更新的故事
     */
    public UpdateStoryAPI(StoryUpdateDTO story) {
        super(RELATIVE_URL);

        mStory = story;
    }

    @Override
    protected String getRequestParams() {
        StringBuffer sb = new StringBuffer();
        // The whole DTO is serialized as it is, so every field Gson writes out is sent.
        sb.append("{\"arg\":").append(GsonUtil.format(mStory)).append("}");
        return sb.toString();
    }
}
