package com.jh.news.v4;

import android.content.Context;
import android.view.View;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.news.imageandtest.newdb.NewLoadMoreNewsTask;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads more news of a part, for the pages that list ReturnNewsDTOs: the newer task, whose
 * result list is handed on as ReturnNewsDTOs.
 */
public class LoadMoreNewsTask extends NewLoadMoreNewsTask {

    public LoadMoreNewsTask(Context context, int showingPosition, List<PartDTO> parts, View view,
                            PullToRefreshView view2, String parentId, String lbsCode) {
        super(context, showingPosition, parts, view, view2, parentId, lbsCode);
    }

    @Override
    protected void doTaskSuccess(List<PartDTO> preParts, List<PartDTO> parts, int position, boolean tempListIsNull,
                                 boolean partChanged, List<ANewsDTO> refreshNewsList) {
        List<ReturnNewsDTO> news = null;
        if (refreshNewsList != null) {
            news = new ArrayList<ReturnNewsDTO>();
            for (ANewsDTO item : refreshNewsList) {
                if (item instanceof ReturnNewsDTO) {
                    news.add((ReturnNewsDTO) item);
                }
            }
        }
        doTaskSuccess(preParts, parts, position, tempListIsNull, partChanged, news);
    }

    protected void doTaskSuccess(List<PartDTO> preParts, List<PartDTO> parts, int position, boolean desktop,
                                 boolean hasChangePart, List<ReturnNewsDTO> editList) {
    }
}
