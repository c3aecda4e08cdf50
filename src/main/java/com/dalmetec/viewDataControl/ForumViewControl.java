/*
 * Drives a forum news list on a ListView. setPartId stores the column's ids, order status and the
 * INewsRecommendView callback. setView then restores the JSON last cached for partId, builds a
 * ForumDataAdapter and wires item clicks and the share panel. refresh and loadMore parse server
 * JSON into a PartDTO, flag items the local tables record as read, hand the list to the adapter
 * and report counts back through the callback. The partDTO field is shared state: refresh replaces
 * it, loadMore appends to it, and clicks, getLasttime and disDialog index into its default news
 * list. Author details are fetched afterwards on a ConcurrenceExcutor built with 3, and the
 * adapter is redrawn when each task calls back.
 */
package com.dalmetec.viewDataControl;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.BrateBex.ShareReflection;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.news.forum.ShareInterface;
import com.jh.news.forum.callback.ForumShareImpl;
import com.jh.news.forum.callback.IGetForumAuthorCallback;
import com.jh.news.forum.task.GetForumAuthorInfoTask;
import com.jh.news.forum.ui.ForumDataAdapter;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.NewsPartListDBHelper;
import com.jh.news.v4.PartDTO;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.util.GsonUtil;
import com.pelmedor.newsRecommendInterface.INewsRecommendView;
import com.pelmedor.newsRecommendInterface.INewsSetView;
import com.pelmedor.newsRecommendInterface.INewsViewControl;
import com.pelmedor.newsRecommendInterface.model.TimeModel;
import com.view.utils.SharePreferenceUtils;

import java.util.Date;
import java.util.List;

/**
 * 掌上论坛 信息视图数据加载及交互控制
 * 
 * 
 */
public class ForumViewControl implements INewsViewControl, ShareInterface,
		INewsSetView {
	/**
	 * Page size: a response holding at least 20 items tells the view that more pages may exist.
	 */
	private final static int _20 = 20;
	private ForumDataAdapter adapter;
	private Activity mContext;
	private TimeModel mTimeModel;
	private ListView lv;
	/**
	 * Blocks a second click until the first is handled; it is set back afterwards even on failure,
	 * because the catch swallows the exception.
	 */
	private boolean onItemClick = true;
	private PartDTO partDTO;
	private IshareView shareView;
	private LinearLayout addshareview;
	private INewsRecommendView mINewsRecommendView;
	private int orderStatus;
	private String partId;
	private String partName;
	private String parentId;
	/**
	 * Shared by every getAuthorData call, so author lookups from refresh and loadMore queue on the
	 * same executor.
	 */
	private ConcurrenceExcutor concurrenceExcutor = new ConcurrenceExcutor(3);

	@Override
	public void setPartId(String appid, String partId, String partName, String parentId,
			int orderStatus, INewsRecommendView mINewsRecommendView) {
		this.partId = partId;
		this.partName = partName;
		this.parentId = parentId;
		this.orderStatus = orderStatus;
		this.mINewsRecommendView = mINewsRecommendView;
	}

	@Override
	public void refresh(String result) {
		// When parsing yields null, the adapter keeps its previous data and the view is told that
		// nothing was loaded.
		partDTO = GsonUtil.parseMessage(result, PartDTO.class);
		List<ReturnNewsDTO> newsInfoDTOs = partDTO != null ? partDTO.getNewsInfoDTOs() : null;
		if (newsInfoDTOs != null) {
			for (ReturnNewsDTO returnNewsDTO : newsInfoDTOs) {
				try {

					String newsId = returnNewsDTO.getNewsId();
					// An item already in the part list table and marked read gets status 4; an
					// item not yet in the table has updateNewsUnRead called for its id.
					boolean exist = NewsPartListDBHelper.getInstance().isExist(returnNewsDTO);
					boolean read = NewsPraiseStepDBHelper.getInstance().isRead(newsId);
					if (exist && read) {
						returnNewsDTO.setStatus(4);
					}
					if (!exist) {
						NewsPraiseStepDBHelper.getInstance().updateNewsUnRead(newsId);
					}

				} catch (Exception e) {
					// A failure here only skips this item's flagging; the rest of the list is
					// still processed and displayed.
					e.printStackTrace();
				}
			}
		}

		// Parsed from the same JSON and returned by getModifytime.
		mTimeModel = GsonUtil.parseMessage(result, TimeModel.class);
		if (partDTO != null) {
			// The adapter and the click handler read getDefaultNews, so the fresh newsInfoDTOs
			// list is copied into that slot before the adapter sees it.
			partDTO.setDefaultNews(partDTO.getNewsInfoDTOs());
			partDTO.setOrderStatus(orderStatus);
			adapter.setDataList(partDTO);
			adapter.notifyDataSetChanged();
			// setView reads this raw JSON back under the same partId, so the next opening shows
			// data before the network answers.
			SharePreferenceUtils
					.getInstance(
							AppSystem.getInstance().getContext()
									.getApplicationContext()).saveNewsData(
							partId, result);

			getAuthorData(partDTO, partDTO.getNewsInfoDTOs());
		}
		int num;
		if (partDTO == null) {
			num = 0;
		} else if (partDTO.getDefaultNews() == null) {
			num = 0;
		} else {
			num = partDTO.getDefaultNews().size();
		}
		// For example, 20 items give refreshComplete(true, true), 7 items give (true, false), and
		// a null result gives (false, false).
		mINewsRecommendView.refreshComplete(num > 0, num >= _20);
	}

	@Override
	public void loadMore(String result) {
		// This local variable holds only the new page, while this.partDTO holds the whole
		// accumulated list.
		PartDTO partDTO = GsonUtil.parseMessage(result, PartDTO.class);
		if (partDTO != null) {
			List<ReturnNewsDTO> newsInfoDTOs = partDTO.getNewsInfoDTOs();
			if (newsInfoDTOs != null) {
				for (ReturnNewsDTO returnNewsDTO : newsInfoDTOs) {
					try {

						String newsId = returnNewsDTO.getNewsId();
						boolean exist = NewsPartListDBHelper.getInstance()
								.isExist(returnNewsDTO);
						boolean read = NewsPraiseStepDBHelper.getInstance().isRead(
								newsId);
						if (exist && read) {
							returnNewsDTO.setStatus(4);
						}
						if (!exist) {
							NewsPraiseStepDBHelper.getInstance().updateNewsUnRead(
									newsId);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			List<HotSpotNewsDTO> hotSpot = partDTO.getHotSpot();
			// With no list stored yet, this page becomes the list; otherwise its news and hot
			// spots are appended to the existing lists.
			if (this.partDTO == null) {
				this.partDTO = partDTO;
				if (newsInfoDTOs != null) {
					this.partDTO.setDefaultNews(newsInfoDTOs);
				}
			} else {
				if (newsInfoDTOs != null) {
					this.partDTO.getDefaultNews().addAll(newsInfoDTOs);
				}
				if (hotSpot != null) {
					this.partDTO.getHotSpot().addAll(hotSpot);
				}
			}
			this.partDTO.setOrderStatus(orderStatus);
			adapter.setDataList(this.partDTO);
			adapter.notifyDataSetChanged();

			// Authors are fetched only for the new page's items, not for the whole list.
			getAuthorData(partDTO, partDTO.getNewsInfoDTOs());
		}
		// The count covers only the new page: 20 items give loadComplete(true), 15 give false.
		int i = partDTO == null ? 0
				: partDTO.getNewsInfoDTOs() == null ? 0 : partDTO
						.getNewsInfoDTOs().size();
		mINewsRecommendView.loadComplete(i >= _20);
	}

	@Override
	public void setView(View refreshView, View content) {
		String data = SharePreferenceUtils
				.getInstance(
						AppSystem.getInstance().getContext()
								.getApplicationContext()).getNewsData(partId);
		partDTO = GsonUtil.parseMessage(data, PartDTO.class);

		lv = (ListView) content;

		// refreshView's context must be an Activity, or this cast throws ClassCastException.
		mContext = (Activity) refreshView.getContext();
		adapter = new ForumDataAdapter(mContext,this);
		lv.setAdapter(adapter);
		if (partDTO != null) {
			partDTO.setDefaultNews(partDTO.getNewsInfoDTOs());
			partDTO.setOrderStatus(orderStatus);
			adapter.setDataList(partDTO);
			adapter.notifyDataSetChanged();

		}
		// Reports true only when the cache held at least one item.
		if( partDTO != null && partDTO.getNewsInfoDTOs() != null){
			mINewsRecommendView.initViewComplete(partDTO.getNewsInfoDTOs().size() > 0);
		}else{
			mINewsRecommendView.initViewComplete(false);
		}
		
		// Runs last because setClick uses lv and adapter, which are only now assigned.
		setClick();
		initShareView();
	}

	private void setClick() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (onItemClick) {
					onItemClick = false;
					try {

						// The row position indexes getDefaultNews directly, so rows must map
						// one-to-one onto that list.
						partDTO.setPartName(partName);
						ReturnNewsDTO returnNewsDTO = partDTO.getDefaultNews()
								.get(position);
						// A new manager per click receives the position and a callback, and
						// clickToReadNews decides how the item opens.
						LimitReadManager manager = new LimitReadManager(mContext);

						manager.setClickPosition(position);
						NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(
								mContext);
						manager.setNewsLimitReadCallback(callback);
						manager.clickToReadNews(returnNewsDTO, partDTO);
						// Redraws the list so the clicked item's changed state shows.
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					onItemClick = true;
				}
			}
		});

		// The adapter's share button toggles the panel: a visible panel is hidden; otherwise a new
		// panel is built, attached and shown.
		adapter.setShareCallback(new ForumShareImpl(mContext) {

			@Override
			protected void showShareLayout() {
				super.showShareLayout();
				if (ForumViewControl.this.shareView != null
						&& ((RelativeLayout) ForumViewControl.this.shareView).getVisibility() == View.VISIBLE) {
					((RelativeLayout) ForumViewControl.this.shareView).setVisibility(View.GONE);
				} else {
					// The panel is rebuilt on each opening and is shown only if initShareView has
					// set shareView by the time of the check below.
					ForumViewControl.this.shareView = null;
					ForumViewControl.this.initShareView();
					if (ForumViewControl.this.shareView != null) {
						setView(ForumViewControl.this.shareView);
						// 显示分享
						ForumViewControl.this.showShareLayout();
					}
				}
			}

			@Override
			protected void dismissShareLayout() {
				super.dismissShareLayout();
				ForumViewControl.this.hideShareLayout();
			}

		});
	}

	@Override
	public String getLastPartId() {
		// No previous part id is tracked, so this always returns null.
		return null;
	}

	@Override
	public Date getModifytime() {
		return mTimeModel != null ? mTimeModel.getModifytime() : null;
	}

	@Override
	public Date getLasttime() {
		try {
			// Publish time of the last item in the accumulated list; null when the list is empty,
			// and a null partDTO is caught here.
			List<ReturnNewsDTO> defaultNews = partDTO.getDefaultNews();
			if (defaultNews != null && defaultNews.size() > 0) {
				ReturnNewsDTO newsDTO = defaultNews.get(defaultNews.size() - 1);
				return newsDTO.getPublishTime();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public IshareView getShareView() {
		return shareView;
	}

	/**
	 * 初始化
	 */

	private void initShareView() {
		// On success, the share view is built by reflection and added hidden at the bottom of
		// addshareview, which setView(View) must already have supplied. On failure, a short toast
		// appears.
		ElementJudgeUtil.shareElement(new ElementJudgeUtil.IElementJudgeBack() {
			@Override
			public void success() {
				shareView = ShareReflection.reflectShareView(mContext);
				if (shareView != null) {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.gravity = Gravity.BOTTOM;
					addshareview.removeAllViews();
					addshareview.addView((RelativeLayout) shareView, lp);
					((RelativeLayout) shareView).setVisibility(View.GONE);
				} 
			}

			@Override
			public void faild(int elementType, String broadcastContent) {
				BaseToastV.getInstance(mContext).showToastShort("分享失败");
			}
		});
	}

	@Override
	public void showDialog() {

	}

	@Override
	public void disDialog(int key) {
		// Removes the item at index key from the default list; key is used as an index, not an id.
		partDTO.getDefaultNews().remove(key);
	}

	/**
	 * 显示分享布局
	 */
	private void showShareLayout() {
		cancleButton cancleButton = new cancleButton() {
			@Override
			public void click() {
				hideShareLayout();
			}
		};
		// The cancel button passed here hides the panel again.
		ShareReflection.executeSetGridViewAndSetCancleButton(shareView, cancleButton);
		// Shows the panel when it is INVISIBLE or GONE, otherwise hides it.
		if ((shareView != null
				&& ((RelativeLayout) shareView).getVisibility() == View.INVISIBLE)
				|| ((RelativeLayout) shareView).getVisibility() == View.GONE) {
			((RelativeLayout) shareView).setVisibility(View.VISIBLE);
		} else {
			((RelativeLayout) shareView).setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏分享布局
	 */
	private void hideShareLayout() {
		if (shareView != null
				&& ((RelativeLayout) shareView).getVisibility() == View.VISIBLE) {
			((RelativeLayout) shareView).setVisibility(View.GONE);
		}
	}

	@Override
	public void setView(View view) {
		// Container that initShareView fills with the share panel.
		addshareview = (LinearLayout) view;

	}

	/**
	 * 获取作者信息
	 */
	private void getAuthorData(PartDTO part, List<ReturnNewsDTO> newsList) {
		// When the task calls back, only a redraw is needed, as the task receives the same part
		// and list objects that the adapter displays.
		GetForumAuthorInfoTask forumAuthorTask=new GetForumAuthorInfoTask(mContext, part, newsList);
		forumAuthorTask.setCallback(new IGetForumAuthorCallback() {
			
			@Override
			public void getForumAuthorInfo() {
				adapter.notifyDataSetChanged();
			}
		});
		concurrenceExcutor.appendTask(forumAuthorTask);
	}

}
