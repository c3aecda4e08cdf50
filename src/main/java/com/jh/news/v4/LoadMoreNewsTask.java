package com.jh.news.v4;

import android.content.Context;
import android.view.View;

import com.jh.app.util.BaseTask;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.exception.JHException;
import com.jh.news.imageandtest.newdb.NewLoadMoreNewsTask;
import com.jh.news.imageandtest.newdb.NewRefreshPartTask;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目新闻加载（下一页）: the loading of NewLoadMoreNewsTask (NewRefreshPartTask for RefreshPartTask),
 * whose hooks doTaskSuccess, getNetData and rearrangeHotsNews come here, with the edited news as
 * ReturnNewsDTO. parts, tempParts and part are the task's own lists and part.
 */
public class LoadMoreNewsTask extends BaseTask {
	protected int position;
	protected List<PartDTO> parts;
	protected List<PartDTO> tempParts;
	protected PartDTO part;
	private final NewLoadMoreNewsTask task;

	public LoadMoreNewsTask(Context context, int position, List<PartDTO> parts, View view, PullToRefreshView view2,
			String parentId, String lbsCode) {
		this(context, position, parts, view, view2, parentId, lbsCode, false);
	}

	LoadMoreNewsTask(Context context, int position, List<PartDTO> parts, View view, PullToRefreshView view2,
			String parentId, String lbsCode, boolean refresh) {
		this.position = position;
		this.parts = parts;
		task = refresh ? new Refresh(context, position, parts, view, view2, parentId, lbsCode)
				: new More(context, position, parts, view, view2, parentId, lbsCode);
	}

	/** 有不是空位（全 0 id）的轮播新闻 */
	public static boolean hasTurnNews(List<HotSpotNewsDTO> hotSpotNewsDTO) {
		return NewLoadMoreNewsTask.hasTurnNews(hotSpotNewsDTO);
	}

	/** 栏目有新闻或轮播 */
	public static boolean partHasNews(PartDTO part) {
		return NewLoadMoreNewsTask.partHasNews(part);
	}

	/** partId 在列表中的位置，没有为 -1 */
	public static int getPartIndex(String partId, List<PartDTO> parts) {
		return NewLoadMoreNewsTask.getPartIndex(partId, parts);
	}

	/** Whether to ask the server; read once before doTask. */
	protected boolean getNetData() {
		return true;
	}

	protected void doTaskSuccess(List<PartDTO> preParts, List<PartDTO> parts, int position, boolean desktop,
			boolean hasChangePart, List<ReturnNewsDTO> editList) {
	}

	protected void rearrangeHotsNews(PartDTO part, List<HotSpotNewsDTO> newHots) {
	}

	private void taskSuccess(List<PartDTO> preParts, List<PartDTO> parts2, int position2, boolean desktop,
			boolean hasChangePart, List<ANewsDTO> editList) {
		List<ReturnNewsDTO> news = null;
		if (editList != null) {
			news = new ArrayList<ReturnNewsDTO>();
			for (ANewsDTO dto : editList) {
				if (dto instanceof ReturnNewsDTO) {
					news.add((ReturnNewsDTO) dto);
				}
			}
		}
		doTaskSuccess(preParts, parts2, position2, desktop, hasChangePart, news);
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

	private class More extends NewLoadMoreNewsTask {
		More(Context context, int position, List<PartDTO> parts, View view, PullToRefreshView view2, String parentId,
				String lbsCode) {
			super(context, position, parts, view, view2, parentId, lbsCode);
			LoadMoreNewsTask.this.tempParts = tempParts;
			LoadMoreNewsTask.this.part = part;
		}

		@Override
		protected boolean getNetData() {
			return LoadMoreNewsTask.this.getNetData();
		}

		@Override
		protected void doTaskSuccess(List<PartDTO> preParts, List<PartDTO> parts2, int position2, boolean desktop,
				boolean partChanged, List<ANewsDTO> editList) {
			taskSuccess(preParts, parts2, position2, desktop, partChanged, editList);
		}

		@Override
		protected void rearrangeHotsNews(PartDTO targetPart, List<HotSpotNewsDTO> newHots) {
			LoadMoreNewsTask.this.rearrangeHotsNews(targetPart, newHots);
		}
	}

	private class Refresh extends NewRefreshPartTask {
		Refresh(Context context, int position, List<PartDTO> parts, View view, PullToRefreshView view2, String parentId,
				String lbsCode) {
			super(context, position, parts, view, view2, parentId, lbsCode);
			LoadMoreNewsTask.this.tempParts = tempParts;
			LoadMoreNewsTask.this.part = part;
		}

		@Override
		protected boolean getNetData() {
			return LoadMoreNewsTask.this.getNetData();
		}

		@Override
		protected void doTaskSuccess(List<PartDTO> preParts, List<PartDTO> parts2, int position2, boolean desktop,
				boolean partChanged, List<ANewsDTO> editList) {
			taskSuccess(preParts, parts2, position2, desktop, partChanged, editList);
		}

		@Override
		protected void rearrangeHotsNews(PartDTO targetPart, List<HotSpotNewsDTO> newHots) {
			LoadMoreNewsTask.this.rearrangeHotsNews(targetPart, newHots);
		}
	}
}
