/*
 * Loads the first-level news columns and announces them by event. getDataFromServer picks the
 * account type sent with the request. It uses 0 when column authority is on and nobody is logged
 * in, and 1 for a logged-in user, raised to 2 if that user matches the app's owner or creator id.
 * When authority is off, it uses 2 outright. In every case but the first, PlacerAuthority group
 * ids are fetched before GetLevelOneTask is queued. That task sends the app id, type and group
 * ids, stores the returned columns and passes them to dealResult, which falls back to the stored
 * columns when nothing came back.
 */
package com.template;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.SpUtil;
import com.jh.authoritycomponent.placer.task.GetUserGroupDataTask;
import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.authoritycomponentinterface.callback.IGetAuthorityCallBack;
import com.jh.authoritycomponentinterface.dto.ReturnAppGroupDTO;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.org.AppIdOwnerIdTypeDTO;
import com.jh.common.org.GetOrgAndCreator;
import com.jh.common.org.GetOrgAndCreatorCallBack;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.lbscomponentinterface.interfaces.ILBSInterfaceManager;
import com.jh.net.NetworkUtils;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.event.LevelOneRepTwoEvent;
import com.jh.news.forum.task.GetForumAuthorInfoTask;
import com.jh.news.imageandtest.bean.PaperDto;
import com.jh.news.imageandtest.db.OneLevelColumnHelper;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.v4.HomeSharedPrefreshUtil;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.PartDTO;
import com.jh.news.v4.PartListDBHelper;
import com.jh.news.v4.PartListDTO;
import com.jh.news.v4.newui.RedPointManagement;
import com.jh.newsinterface.constants.NewsConstants;
import com.jh.newspubliccomponent.plug_in.CommerciaPlug_in;
import com.jh.templateinterface.event.LevelOneRepEvent;
import com.jh.templateinterface.event.LevelOneReqEvent;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NetTaskImpler {

	private ArrayList<HotSpotNewsDTO> hots;

	private GetUserGroupDataTask taskGroup;

	private Context context = null;
	
	/**
	 * Account type for the next level-one request: 0 not logged in, 1 logged in, 2 owner or
	 * creator. It is also 2 whenever part-one authority is off.
	 */
	private int requestType = 0;

	private int accountType;

	/**
	 * Static copy of the group ids given to the most recently built GetLevelOneTask. It is null
	 * after a failed authority lookup or for a user who is not logged in.
	 */
	public static List<ReturnAppGroupDTO> groupIds;

	private ConcurrenceExcutor concurrenceExcutor;

	/**
	 * Holds the finish_firstParts, finish_secondParts and isSecondPartsSuccess flags, plus a tag
	 * flag set to true on construction.
	 */
	private SpUtil spUtil;

	private IGetAuthority mIGetAuthority;

	public ArrayList<HotSpotNewsDTO> getHots() {
		return hots;
	}

	/**
	 * Set when a GetLevelOneTask is built and cleared at the end of dealResult. Only the
	 * not-logged-in branch checks it before queuing.
	 */
	private static volatile boolean isHttping = false;

	public NetTaskImpler() {
		context = AppSystem.getInstance().getContext();
		concurrenceExcutor = ConcurrenceExcutor.getInstance();
		spUtil = new SpUtil("startinitactivity");
		spUtil.putBoolean("tag", true, true);
		concurrenceExcutor.start();
		mIGetAuthority = (IGetAuthority) ImplerControl.getInstance().getImpl(
				"authority",
				"IGetAuthority", null);
	}

	public void executeLevelOneReqEvent(LevelOneReqEvent event) {
		getDataFromServer();
	}

	public void getDataFromServer() {
		if (NetworkUtils.isNetworkAvailable(AppSystem.getInstance()
				.getContext())) {
			// A value of "1" turns on per-user column authority. Any other value sends type 2
			// without checking the user.
			if (AppSystem.getInstance().getAuth4PartOne().equals("1")) {
				if (ILoginService.getIntance().isUserLogin()) {
					requestType = 1;
					// Both callbacks go on to fetch authority ids, so a failed org lookup leaves
					// the type at 1.
					new GetOrgAndCreator( new GetOrgAndCreatorCallBack() {

						@Override
						public void success(
								AppIdOwnerIdTypeDTO typeDTO, String creatorId,boolean issave) {
							if (typeDTO != null) {
								int type = typeDTO.getOwnerType();
								// Owner type 0 compares the user with the owner id; any other type
								// compares the user with the creator id.
								if (type == 0) {
									if (ILoginService.getIntance()
											.getLoginUserId()
											.equals(typeDTO.getOwnerId())) {
										requestType = 2;
									}
								} else {
									if (creatorId != null
											&& ILoginService
													.getIntance()
													.getLoginUserId()
													.equals(creatorId)) {
										requestType = 2;
									}
								}
							}
							getAuthorityIds();
						}

						@Override
						public void fail() {
							getAuthorityIds();
						}
					}).start();
				} else {
					requestType = 0;
					if (!isHttping) {
						concurrenceExcutor
								.addTask(new GetLevelOneTask(requestType,null));
					}
				}
			} else {
				requestType = 2;
				getAuthorityIds();
			}

		} else {
			// Offline: marks the first parts as finished and republishes the stored columns
			// through dealResult(null).
			showToastString("当前网络连接不可用");
			spUtil.putBoolean("finish_firstParts", true, true);
			showToastString("加载失败");
			dealResult(null);
		}
	}

	private void getAuthorityIds() {
		mIGetAuthority.getAuthorityIds(
				"PlacerAuthority",
				new IGetAuthorityCallBack<ReturnAppGroupDTO>() {

					@Override
					public void onSucess(List<ReturnAppGroupDTO> list) {
						// isOwner mirrors requestType 2 on both outcomes. A failed lookup sends no
						// group ids.
						if(requestType==2){
							NewsApplication.isOwner=true;
						}else{
							NewsApplication.isOwner=false;
						}
						concurrenceExcutor.addTask(new GetLevelOneTask(requestType,
								list));
					}

					@Override
					public void onFail() {
						if(requestType==2){
							NewsApplication.isOwner=true;
						}else{
							NewsApplication.isOwner=false;
						}
						concurrenceExcutor.addTask(new GetLevelOneTask(requestType, null));
					}
				});
	}

	/**
	 * Fetches and stores the second-level part list under one first-level column. type is that
	 * column's orderStatus and parentId is its partId.
	 */
	private class BaseTaskLevelTwo extends BaseTask {

		private int type;

		private String parentId;

		private PartListDTO partListDTO;

		private SideiItemDto sideiItemDto;
		private ILBSInterfaceManager mLbsManager;

		public BaseTaskLevelTwo(SideiItemDto sideiItemDto) {
			this.type = sideiItemDto.getOrderStatus();
			this.parentId = sideiItemDto.getPartId();
			this.sideiItemDto = sideiItemDto;
			mLbsManager = (ILBSInterfaceManager) ImplerControl.getInstance()
					.getImpl(
							"lbscomponent",
							"ILBSInterfaceManager", null);
		}

		@Override
		public void doTask() throws JHException {
			try {
				String lbsCode = "";
				if (mLbsManager != null) {
					lbsCode = mLbsManager.getLBSManager().getCacheCity()
							.getCode();
				}
				partListDTO = HttpRequestUtil.getPartListDTO(parentId, type, lbsCode);
				if (partListDTO == null) {
					// finish_secondParts is set on every outcome; isSecondPartsSuccess is set only
					// when a list came back.
					spUtil.putBoolean("finish_secondParts", true, true);
					throw new JHException("get pageContent error");
				} else {
					spUtil.putBoolean("finish_secondParts", true, true);
					spUtil.putBoolean("isSecondPartsSuccess", true, true);
					PartListDBHelper.getInstance().insertPartList(partListDTO);
					if (partListDTO.getPartList() != null
							&& partListDTO.getPartList().size() > 0) {
						PartDTO partDTO = partListDTO.getPartList().get(0);
						// Type 5 columns also queue a forum author lookup for the first part's
						// default news.
						if (type == 5) {
							GetForumAuthorInfoTask forumAuthorTask = new GetForumAuthorInfoTask(
									context, partDTO, partDTO.getDefaultNews());
							concurrenceExcutor.addTask(forumAuthorTask);
						}
						// Only the first part's default and hot news are stored.
						PartListDBHelper.getInstance().insertNewsIntoPart(
								partDTO.getDefaultNews(), partDTO.getPartId(),
								lbsCode);
						PartListDBHelper.getInstance().insertHotNewsIntoPart(
								partDTO.getHotSpot(), partDTO.getPartId(),
								lbsCode);

					}
					if (partListDTO.getModifyTime() != null) {
						HomeSharedPrefreshUtil.getInstance().setLastModifyTime(
								parentId, partListDTO.getModifyTime().getTime());
					}
				}
			} catch(ContextDTO.UnInitiateException e){
				spUtil.putBoolean("finish_secondParts", true, true);
				throw new JHException("get pageContent error");
			}
		}
	}

	private class GetLevelOneTask extends BaseTask {

		/**
		 * The constructor, not doTask, sets the busy flag and overwrites the outer accountType and
		 * the static groupIds. doTask reads those fields when it runs, so the values from the most
		 * recently built task are the ones sent.
		 */
		public GetLevelOneTask(int accountType, List<ReturnAppGroupDTO> groupIds) {
			isHttping = true;
			NetTaskImpler.this.accountType = accountType;
			NetTaskImpler.groupIds = groupIds;
		}

		@Override
		public void doTask() throws JHException {
			PaperDto paperDto = new PaperDto();
			paperDto.setPaperId(AppSystem.getInstance().getAppId());
			paperDto.setAccountType(accountType);
			List<String> list = new ArrayList<String>();
			// Group DTOs are reduced to their id strings. With no groups, an empty list is sent.
			if (groupIds != null) {
				for (int i = 0; i < groupIds.size(); i++) {
					list.add(groupIds.get(i).getId());
				}
			}
			paperDto.setGroupIds(list);
			List<SideiItemDto> partList = null;
			try {
				partList = HttpRequestUtil.GetOneLevelPartDto(paperDto);
				// A null reply or any exception marks the first parts as finished and falls back
				// to the stored columns via dealResult(null).
				if (partList == null) {
					spUtil.putBoolean("finish_firstParts", true, true);
					dealResult(partList);
					return;
				}

			} catch (Exception e) {
				e.printStackTrace();
				spUtil.putBoolean("finish_firstParts", true, true);
				dealResult(partList);
				return;
			}
			spUtil.putBoolean("finish_firstParts", true, true);
			// A non-empty list is stored and forwarded to CommerciaPlug_in as JSON. An empty reply
			// stores and forwards an empty list the same way.
			if (partList!=null && partList.size() > 0) {
				OneLevelColumnHelper oneColumnHelper = OneLevelColumnHelper
						.getInstance();
				oneColumnHelper.inserts(partList);
				CommerciaPlug_in.getInstance().insertOneLevelColumn(
						GsonUtil.format(partList));
			}else {
				OneLevelColumnHelper oneColumnHelper = OneLevelColumnHelper
						.getInstance();
				partList = new ArrayList<SideiItemDto>();
				oneColumnHelper.inserts(partList);
				CommerciaPlug_in.getInstance().insertOneLevelColumn(
						GsonUtil.format(partList));
			}
			dealResult(partList);

		}

	}

	/**
	 * Always reports success. An empty list clears the stored columns; for example, a server reply
	 * of [] posts an empty column list. Null reloads the stored columns; for example, when offline
	 * the last saved columns are reposted. Each column gets the component name and its red-point
	 * state, then both events are posted and isHttping is cleared.
	 */
	private void dealResult(List<SideiItemDto> partList) {
		LevelOneRepEvent mLevelOneRepEvent = new LevelOneRepEvent("", 0);
		mLevelOneRepEvent.setSuccess(true);
		if(partList != null && partList.size() == 0){
			OneLevelColumnHelper.getInstance().delAll();
		}
		if(partList == null){
			partList = OneLevelColumnHelper.getInstance().select();
		}
		List<SideiItemDto> success_partList = partList;
		for (SideiItemDto s : success_partList) {
			s.setComponentName(NewsConstants.NEWS_COMPONENT_NAME);
			setingRedPoint(s);
		}
		mLevelOneRepEvent.setList(success_partList);
		mLevelOneRepEvent.setName(NewsConstants.NEWS_COMPONENT_NAME);
		EventControler.getDefault().post(mLevelOneRepEvent);
		EventControler.getDefault().post(new LevelOneRepTwoEvent());
		isHttping = false;
	}

	private void setingRedPoint(SideiItemDto sideiItemDto) {
		// Columns with order status 7 take their unread count from CommerciaPlug_in. A count of 0
		// clears the part's red-point state and marks it not up to date; a count of 3, for
		// example, marks it up to date with count 3.
		if (sideiItemDto.getOrderStatus() == 7) {
			int noReadCount = CommerciaPlug_in.getInstance().getNoReadByLevelOne(sideiItemDto
					.getPartId());
			if (noReadCount == 0) {
				RedPointManagement.getInstance().removeStateByOne(
						sideiItemDto.getPartId());
				sideiItemDto.setUpToDate(false);
			} else {
				sideiItemDto.setUpToDate(true);
				sideiItemDto.setNoReadCount(noReadCount);
			}
		} else {
			RedPointManagement manager = RedPointManagement.getInstance();
			HashMap<String, Integer> redPointStatuss = manager
					.getLevelOneState();
			// Other columns follow RedPointManagement's level-one map. A listed part is up to date
			// with the manager's count, and an unlisted one is not. An empty map leaves the flags
			// untouched.
			if (!redPointStatuss.isEmpty()) {
				if (redPointStatuss.containsKey(sideiItemDto.getPartId())) {
					sideiItemDto.setUpToDate(true);
					int noReadCount = manager
							.getNoReadByLevelOne(sideiItemDto.getPartId());
					sideiItemDto.setNoReadCount(noReadCount);
				} else {
					sideiItemDto.setUpToDate(false);
				}

			}
		}
	}

	private void showToastString(String str) {
		BaseToastV.getInstance(AppSystem.getInstance().getContext())
				.showToastShort(str);
	}

	public static final String ENTERPRISE = "enterprise";
}
