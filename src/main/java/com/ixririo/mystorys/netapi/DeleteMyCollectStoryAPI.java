/*
 * Sends a batch to the user service's ReviewStory endpoint, with one entry per story id given.
 * Each id becomes a Req whose app id and type are fixed when the Req is created. The list is
 * serialized with GsonUtil and wrapped in an arg object.
 */
package com.ixririo.mystorys.netapi;

import com.jh.common.app.application.AppSystem;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeleteMyCollectStoryAPI extends BBStoryServerAPI {
    private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.UserSV.svc/ReviewStory";
    private List<String> ids;

    public DeleteMyCollectStoryAPI(List<String> ids) {
        super(RELATIVE_URL);
        this.ids = ids;
    }

    @Override
    protected String getRequestParams() {
        JSONObject json = new JSONObject();
        String jsonStr;
        try {
            List<Req> reqs = new ArrayList<>();
            // An empty id list produces {"arg":[]}; a null list throws inside the try, and the
            // base class parameters are sent instead.
            for (String id : ids) {
                Req req = new Req();
                req.setStoryId(id);
                reqs.add(req);
            }


            StringBuffer sb = new StringBuffer();
            sb.append("{\"arg\":");
            sb.append(GsonUtil.format(reqs));
            sb.append("}");
            jsonStr = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
            jsonStr = super.getRequestParams();
        }
        return jsonStr;
    }


    class ReqServer {
        private List<Req> arg;

        public List<Req> getArg() {
            return arg;
        }

        public void setArg(List<Req> arg) {
            this.arg = arg;
        }
    }


    /**
     * One element of the arg array: AppId is read from AppSystem when each instance is created and
     * Type is always 4, so only StoryId comes from the caller.
     */
    class Req {
        private String AppId = AppSystem.getInstance().getAppId();
        private int Type = 4;

        public String getAppId() {
            return AppId;
        }

        public int getType() {
            return Type;
        }

        public String getStoryId() {
            return StoryId;
        }

        public void setStoryId(String storyId) {
            StoryId = storyId;
        }

        private String StoryId;
    }
}
