package com.jh.news.v4;

import android.content.Context;
import android.view.View;

import com.jh.app.util.BaseTask;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.exception.JHException;
import com.jh.news.imageandtest.newdb.NewLoadMoreNewsTask;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads more news of a part for the pages that list ReturnNewsDTOs: the newer task does the work,
 * and its result list is handed on as ReturnNewsDTOs.
 */
public class LoadMoreNewsTask extends BaseTask {
    private final NewLoadMoreNewsTask task;

    public LoadMoreNewsTask(Context context, int showingPosition, List<PartDTO> parts, View view,
                            PullToRefreshView view2, String parentId, String lbsCode) {
        task = new NewLoadMoreNewsTask(context, showingPosition, parts, view, view2, parentId, lbsCode) {
            @Override
            protected void doTaskSuccess(List<PartDTO> preParts, List<PartDTO> parts2, int position, boolean tempListIsNull,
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
                LoadMoreNewsTask.this.doTaskSuccess(preParts, parts2, position, tempListIsNull, partChanged, news);
            }

            @Override
            protected void rearrangeHotsNews(PartDTO targetPart, List<HotSpotNewsDTO> newHots) {
                LoadMoreNewsTask.this.rearrangeHotsNews(targetPart, newHots);
            }
        };
    }

    public static int getPartIndex(String partId, List<PartDTO> parts) {
        return NewLoadMoreNewsTask.getPartIndex(partId, parts);
    }

    public static boolean partHasNews(PartDTO part) {
        return NewLoadMoreNewsTask.partHasNews(part);
    }

    public static boolean hasTurnNews(List<HotSpotNewsDTO> hots) {
        return NewLoadMoreNewsTask.hasTurnNews(hots);
    }

    @Override
    public void prepareTask(Void... params) {
        task.prepareTask(params);
    }

    @Override
    public void doTask() throws JHException {
        task.doTask();
    }

    @Override
    public void success() {
        task.success();
    }

    @Override
    public void fail(String errorMessage) {
        task.fail(errorMessage);
    }

    protected void doTaskSuccess(List<PartDTO> preParts, List<PartDTO> parts, int position, boolean desktop,
                                 boolean hasChangePart, List<ReturnNewsDTO> editList) {
    }

    /** Puts the part's turning hot news in order; by default as the newer task does (nothing). */
    protected void rearrangeHotsNews(PartDTO part, List<HotSpotNewsDTO> newHots) {
    }
}
