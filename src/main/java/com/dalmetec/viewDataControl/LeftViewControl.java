/*
 * Drives the leftmost list of the recommendation screen. setView restores the cached JSON for
 * partId, builds a NewHomeDataAdapter that shares a set of read news ids, starts loading those ids
 * in the background and prepares the LimitReadManager. refresh and loadMore parse server JSON into
 * a PartDTO, and chageData converts each ReturnNewsDTO into the ANewsDTO list that the adapter
 * shows and counts. Hot-spot entries feed a rotating turn view; one ITurnView is kept per part id
 * and reused on later loads. setPartId and then setView must run before refresh or loadMore,
 * because those use partId, the adapter and the callback.
 */
package com.dalmetec.viewDataControl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.exception.JHException;
import com.jh.news.imageandtest.db.OneLevelColumnHelper;
import com.jh.news.imageandtest.newdb.NewHomeDataAdapter;
import com.jh.news.imageandtest.newdb.NewLoadMoreNewsTask;
import com.jh.news.imageandtest.newdb.NewPartListDBHelper;
import com.jh.news.imageandtest.newdb.utils.NewsDTOUtils;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.turnview.TurnViewADHelper;
import com.jh.news.v4.PartDTO;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.interfaces.IGetTurnView;
import com.jh.turnviewinterface.interfaces.ITurnView;
import com.jh.util.GsonUtil;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.INewsRecommendView;
import com.pelmedor.newsRecommendInterface.INewsViewControl;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;
import com.pelmedor.newsRecommendInterface.model.TimeModel;
import com.view.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 推荐管理中的最左边的视图控制
 */
public class LeftViewControl implements INewsViewControl {
	
	/**
	 * Page size: at least 20 items means more pages may exist.
	 */
	private final static int _20 = 20;

	private Activity context;
	private TimeModel mTimeModel;
	private ListView lv;
	private int orderStatus;
	private String partId;
	private String partName;
	private String parentId;
	private PartDTO partDTO;
	private NewHomeDataAdapter adapter;
	private INewsRecommendView mINewsRecommendView;
	private LimitReadManager manager;
	/**
	 * Looked up by name in the constructor; when null, every turn-view step is skipped.
	 */
	private IGetTurnView mGetTurnView;
	/**
	 * Keyed by part id, so each part builds its turn view only once.
	 */
	private HashMap<String, ITurnView> mTurnViews;
	/**
	 * The adapter receives this set by reference, so ids that getNewsIsRead adds later reach it
	 * without another setter call.
	 */
	private HashSet<String> newsHasReadSet = new HashSet<String>();
	/**
	 * Created in setView, so getNewsIsRead cannot run before setView.
	 */
	private ConcurrenceExcutor concurrenceExcutor;
	/**
	 * The first call to TurnViewADHelper.loadTurnViewAD receives true and every later call
	 * receives false.
	 */
	private boolean isFirstLoadAD = true;
	
	public LeftViewControl() {
		initTurnViewFunction();
	}

	@Override
	public void setPartId(String appid, String partId, String partName, String parentId,
			int orderStatus, INewsRecommendView mINewsRecommendView) {
		this.partId = partId;
		this.partName = partName;
		this.parentId = parentId;
		this.orderStatus = orderStatus;
		this.mINewsRecommendView = mINewsRecommendView;
	}
	
	private void initTurnViewFunction(){
		mGetTurnView = (IGetTurnView)ImplerControl.getInstance().getImpl(
				"turnview", "IGetTurnView", null);
		mTurnViews = new HashMap<String, ITurnView>();
	}
	
	@Override
	public void refresh(String result) {
		partDTO = GsonUtil.parseMessage(result, PartDTO.class);
		// Fills the ANewsDTO list, which the count below and the adapter both use.
		chageData(partDTO);
		
		mTimeModel = GsonUtil.parseMessage(result, TimeModel.class);
		if (partDTO != null) {
			partDTO.setOrderStatus(orderStatus);
			adapter.setDataList(partDTO, partName);
			initTurnView(partDTO);
			SharePreferenceUtils.getInstance(
					AppSystem.getInstance().getContext()
							.getApplicationContext()).saveNewsData(partId, result);
		}
		
		int num ;
		if(partDTO == null){
			num = 0; 
		}else if(partDTO.getaNewsDTO() == null){
			num = 0;
		}else{
			num = partDTO.getaNewsDTO().size();
		}
		// Counts converted items: 20 give refreshComplete(true, true), none give (false, false).
		mINewsRecommendView.refreshComplete(num > 0, num >= _20);
	}
	
	private void initTurnView(PartDTO partDTO){
		if(mGetTurnView != null && mTurnViews != null){
			// On first sight of this part id, a turn view is built and handed to the adapter;
			// later, the adapter's current turn view gets the new hot-spot data and restarts.
			if(mTurnViews.get(partDTO.getPartId()) == null){
				loadTurnView(partDTO,NewLoadMoreNewsTask.hotSpotNewsDTOs2TurnViewsDTO(
						partDTO.getHotSpot(), partDTO.getPartId(),partDTO.getPartName()));
				adapter.setTurnView(mTurnViews.get(partDTO.getPartId()));
			}else{
				ITurnView turnview = adapter.getITurnView();
				if(turnview != null){
					turnview.setData(NewLoadMoreNewsTask.hotSpotNewsDTOs2TurnViewsDTO(
						partDTO.getHotSpot(), partDTO.getPartId(),partDTO.getPartName()));
					turnview.restartTurnView();
				}
			}
		}
	}
	
	private void loadTurnView(PartDTO tempPart ,List<TurnViewsDTO> data){
		if(mGetTurnView != null){
			if (data != null) {
				for (int i = 0; i < data.size(); i++) {
					// Every entry is stamped with the part's name before display.
					data.get(i).setPartName(tempPart.getPartName());
				}
			}
			String partId = tempPart.getPartId();
			ITurnView turnView = mTurnViews.get(partId);
			if(turnView == null){
				// Uses the Activity saved in setView, so this path only works once setView has
				// run.
				turnView = mGetTurnView.getTurnViewFromData(
						context, partId, TurnViewConstants.TurnViewBizType.News,
						data, 1, null);
				TurnViewADHelper helper = new TurnViewADHelper(turnView, 
						partId, 5);
				helper.loadTurnViewAD(isFirstLoadAD);
				isFirstLoadAD = false;
				mTurnViews.put(partId, turnView);
			}else{
				turnView.setData(data);
				turnView.restartTurnView();
				TurnViewADHelper helper = new TurnViewADHelper(turnView, 
						partId, 5);
				helper.loadTurnViewAD(isFirstLoadAD);
				isFirstLoadAD = false;
			}
			
		}
		
	}

	@Override
	public void loadMore(String result) {
		PartDTO partDTO = GsonUtil.parseMessage(result, PartDTO.class);
		if (partDTO != null) {
			List<ReturnNewsDTO> newsInfoDTOs = partDTO.getNewsInfoDTOs();
			// Conversion runs before merging, so the appended items are already ANewsDTO.
			chageData(partDTO);
			
			List<HotSpotNewsDTO> hotSpot = partDTO.getHotSpot();
			if (this.partDTO == null) {
				this.partDTO = partDTO;
				if (newsInfoDTOs != null) {
					this.partDTO.setaNewsDTO(partDTO.getaNewsDTO());
				}
			} else {
				if (newsInfoDTOs != null) {
					// chageData has always set a list here, possibly empty, so addAll never
					// receives null.
					this.partDTO.getaNewsDTO().addAll(partDTO.getaNewsDTO());
				}
				if (hotSpot != null) {
					this.partDTO.getHotSpot().addAll(hotSpot);
				}
			}
			this.partDTO.setOrderStatus(orderStatus);
			adapter.setDataList(this.partDTO,partName);
			initTurnView(this.partDTO);
		}
		// The count comes from the page's raw newsInfoDTOs, not from the converted list.
		int i = partDTO == null ? 0 : partDTO.getNewsInfoDTOs() == null ? 0
				: partDTO.getNewsInfoDTOs().size();
		mINewsRecommendView.loadComplete(i >= _20);
	}


	@Override
	public void setView(View refreshView, View content) {
		String data = SharePreferenceUtils.getInstance(
				AppSystem.getInstance().getContext().getApplicationContext())
				.getNewsData(partId);
		partDTO = GsonUtil.parseMessage(data, PartDTO.class);

		lv = (ListView) content;
		context = (Activity) refreshView.getContext();
		concurrenceExcutor = new ConcurrenceExcutor(3);
		adapter = new NewHomeDataAdapter(context);
		// The set is passed before getNewsIsRead starts, so its later additions reach this
		// adapter.
		adapter.setNewsHasRead(newsHasReadSet);
		lv.setAdapter(adapter);
		
		// Called after the executor and adapter exist, because its success step uses adapter and
		// lv.
		getNewsIsRead();
		chageData(partDTO);
		
		// Unlike refresh, reports true whenever the cache parsed, even with zero items.
		mINewsRecommendView.initViewComplete(partDTO != null ? true : false);
		if (partDTO != null) {
			initTurnView(partDTO);
			partDTO.setOrderStatus(orderStatus);
			adapter.setDataList(partDTO,partName);
			
		}
		setClick();
	}

	/**
	 * 转换数据
	 * 
	 * @param partDTO
	 */
	private void chageData(PartDTO partDTO) {
		// For each item: flags it read or unread as in the forum control, copies newsId into
		// aNewsId, sets the part name and converts it. The result replaces aNewsDTO with a new
		// list, and items that throw are left out of it.
		if (partDTO != null) {
			List<ReturnNewsDTO> newsInfoDTOs = partDTO.getNewsInfoDTOs();
			List<ANewsDTO> aNewsDTO = new ArrayList<ANewsDTO>();
			if (newsInfoDTOs != null) {
				for (ReturnNewsDTO returnNewsDTO : newsInfoDTOs) {
					try {

						String newsId = returnNewsDTO.getNewsId();
						boolean exist = NewPartListDBHelper.getInstance().isExist(
								returnNewsDTO);
						boolean read = NewsPraiseStepDBHelper.getInstance()
								.isRead(newsId);
						if (exist && read) {
							returnNewsDTO.setStatus(4);
						}
						if (!exist) {
							NewsPraiseStepDBHelper.getInstance().updateNewsUnRead(
									newsId);
						}
						returnNewsDTO.setaNewsId(returnNewsDTO.getNewsId());
						// The name looked up from parentId is stored in the field, so later items
						// and calls reuse it instead of querying again.
						if(TextUtils.isEmpty(partName)){
							partName = OneLevelColumnHelper.getInstance().getParentName(parentId);
						}
						returnNewsDTO.setPartName(partName);
						ANewsDTO dto = NewsDTOUtils.changeData(returnNewsDTO);
						aNewsDTO.add(dto);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			partDTO.setaNewsDTO(aNewsDTO);
		}

	}
	
	/**
	 * 菜单设置click
	 */
	private void setClick() {
		// The manager is created once per setView; its callback override only defers to the base
		// behaviour.
		manager = new LimitReadManager(context);

		NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(
				context) {
			@Override
			public void gotoNewsContent(ReturnNewsDTO newsDTO,
					PartDTO returnNewsDTO, int position) {
				super.gotoNewsContent(newsDTO, returnNewsDTO, position);

			}
		};
		manager.setNewsLimitReadCallback(callback);
	}
	
	private void getNewsIsRead(){
		// The database read runs in doTask; success merges the ids into the shared set and asks
		// the adapter to refresh read marks on lv.
		concurrenceExcutor.appendTask(new BaseTask() {
			private HashSet<String> allNewsHasRead;
			@Override
			public void doTask() throws JHException {
				allNewsHasRead = NewsPraiseStepDBHelper.getInstance().getAllNewsIsRead();
			}
			@Override
			public void success() {
				super.success();
				if (allNewsHasRead != null && !allNewsHasRead.isEmpty()){
					newsHasReadSet.addAll(allNewsHasRead);
				}
				adapter.notifyNewsRead(lv);
			}
		});
	}

	@Override
	public String getLastPartId() {
		return null;
	}

	@Override
	public Date getModifytime() {
		return mTimeModel != null ? mTimeModel.getModifytime() : null;
	}

	@Override
	public Date getLasttime() {
		try {
			// Publish time of the last converted item, read from MediaDTO or ReturnNewsDTO; any
			// other type, an empty list or a null partDTO gives null.
			List<ANewsDTO> defaultNews = partDTO.getaNewsDTO();
			if (defaultNews != null && defaultNews.size() > 0) {
				ANewsDTO aNewsDTO = defaultNews.get(defaultNews.size() - 1);
				if (aNewsDTO instanceof MediaDTO) {
					MediaDTO dto = (MediaDTO) aNewsDTO;
					return dto.getPublishTime();
				} else if (aNewsDTO instanceof ReturnNewsDTO) {
					ReturnNewsDTO dto = (ReturnNewsDTO) aNewsDTO;
					return dto.getPublishTime();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
