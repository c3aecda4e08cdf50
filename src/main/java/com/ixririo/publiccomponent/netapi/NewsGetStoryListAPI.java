/*
 * Runs a task that fetches recommendations for one news item and turns them into
 * CategoryStoryResponseDTO entries. doTask sends the news ID, app ID, count and optional paging ID
 * as a gzip request, parses the reply into QueryRecommendByNewsId and passes it to changeList.
 * changeList rebuilds the protected list from it.
 */
package com.ixririo.publiccomponent.netapi;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.model.QueryRecommendByNewsId;

import java.util.ArrayList;
import java.util.List;

public class NewsGetStoryListAPI extends BaseTask {
    /**
     * Built once when the class loads, from the "NewsActiveAddress" entry in AddressConfig.
     */
    private static final String QUERYRECOMMENDLISTNEW = AddressConfig.getInstance().getAddress("NewsActiveAddress")
            + "Pelmedor.AMP.News.SV.EnterpriseSV.svc/NewQueryRecommendByNewsId";
    private String newsId;
    private String appid;
    private int count;
    private String lastNewsId;
    /**
     * Rebuilt on each doTask run; subclasses read the results here.
     */
    protected List<CategoryStoryResponseDTO> list = new ArrayList<CategoryStoryResponseDTO>();

    public NewsGetStoryListAPI(String newsId, String appid, int count,
            String lastNewsId) {
        super();
        this.newsId = newsId;
        this.appid = appid;
        this.count = count;
        this.lastNewsId = lastNewsId;
    }

    @Override
    public void doTask() throws JHException {
        JHHttpClient wc = null;
        try {
            wc = ContextDTO.getWebClient();
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
        }
        // For example, newsId "n1", appid "a1" and count 10 give
        // {"newsId":"n1","appId":"a1","count":10}; lastNewsId is added only when it is non-empty.
        JsonObject param = new JsonObject();
        param.addProperty("newsId", newsId);
        param.addProperty("appId", appid);
        param.addProperty("count", count);
        if (!TextUtils.isEmpty(lastNewsId)) {
            param.addProperty("lastNewsId", lastNewsId);
        }
        String colomns = wc.requestGzip(QUERYRECOMMENDLISTNEW, param.toString());
        QueryRecommendByNewsId parese = GsonUtil.fromJson(colomns,
                QueryRecommendByNewsId.class);
        changeList(parese);
        System.out.println(colomns);
    }

    private void changeList(QueryRecommendByNewsId parse) {
        // Cleared first so repeated runs replace the previous results instead of adding to them.
        list.clear();
        // A null response or null data leaves the list empty.
        if (parse == null || parse.getData() == null) {
            return;
        }
        List<QueryRecommendByNewsId.Bean> data = parse.getData();
        for (int i = 0; i < data.size(); i++) {
            QueryRecommendByNewsId.Bean bean = data.get(i);
            // Beans with no media info are dropped, and each kept DTO has its ID and name
            // overwritten by the bean's news ID and title.
            CategoryStoryResponseDTO dto = bean.getMediaInfo();
            if(dto != null) {
                dto.setId(bean.getNewsId());
                dto.setName(bean.getTitle());
                list.add(dto);
            }

        }

    }

    @Override
    public void success() {
        super.success();
    }

}
