/*
 * Builds a store detail page from a server layout description and wires its sub-views together.
 * getView tears down the previous views, then fills singleviewGroup in order: a title bar, the
 * top-mode views, an optional tab strip and each section row view. getViewFromType maps each
 * identity string to a concrete view. initEvent then links titles, tabs, video list and detail
 * views to the video view and scroll container. The player and boss callbacks relay events to the
 * callback set through addFactoryCall, and dispatcherLife forwards lifecycle flags to every built
 * view and then to the factory itself.
 */
package com.jh.live.livegroup;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jh.live.adapters.LiveStoreDetailTabAdapter;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStoreFactory;
import com.jh.live.livegroup.impl.ILiveStorePersent;
import com.jh.live.livegroup.impl.ILiveStoreViewLife;
import com.jh.live.livegroup.singleview.LiveStoreCheckMoreItemsView;
import com.jh.live.livegroup.singleview.LiveStoreDailyPatrolView;
import com.jh.live.livegroup.singleview.LiveStoreDefaltView;
import com.jh.live.livegroup.singleview.LiveStoreDetailView;
import com.jh.live.livegroup.singleview.LiveStoreDirectBossView;
import com.jh.live.livegroup.singleview.LiveStoreDiscussView;
import com.jh.live.livegroup.singleview.LiveStoreFoodSafetyView;
import com.jh.live.livegroup.singleview.LiveStoreGreenMenu;
import com.jh.live.livegroup.singleview.LiveStoreImageModeView;
import com.jh.live.livegroup.singleview.LiveStoreInformationView;
import com.jh.live.livegroup.singleview.LiveStoreJiPeiAreaView;
import com.jh.live.livegroup.singleview.LiveStoreLicenseInfoView;
import com.jh.live.livegroup.singleview.LiveStoreMainBodyResponView;
import com.jh.live.livegroup.singleview.LiveStoreMonitorLiveView;
import com.jh.live.livegroup.singleview.LiveStoreNewFoodSafetyView;
import com.jh.live.livegroup.singleview.LiveStoreOnLineView;
import com.jh.live.livegroup.singleview.LiveStorePatrolPromiseListView;
import com.jh.live.livegroup.singleview.LiveStorePicAreaView;
import com.jh.live.livegroup.singleview.LiveStorePreciseView;
import com.jh.live.livegroup.singleview.LiveStorePromiseView;
import com.jh.live.livegroup.singleview.LiveStorePurchaseInvoiceView;
import com.jh.live.livegroup.singleview.LiveStoreQuantificationLvView;
import com.jh.live.livegroup.singleview.LiveStoreRulesView;
import com.jh.live.livegroup.singleview.LiveStoreSafeView;
import com.jh.live.livegroup.singleview.LiveStoreSelfCheckListView;
import com.jh.live.livegroup.singleview.LiveStoreSmallImageModeView;
import com.jh.live.livegroup.singleview.LiveStoreStoreInfoListView;
import com.jh.live.livegroup.singleview.LiveStoreSunShine;
import com.jh.live.livegroup.singleview.LiveStoreSunShineGo;
import com.jh.live.livegroup.singleview.LiveStoreSunShineRecommod;
import com.jh.live.livegroup.singleview.LiveStoreTabView;
import com.jh.live.livegroup.singleview.LiveStoreThirdView;
import com.jh.live.livegroup.singleview.LiveStoreTitleView;
import com.jh.live.livegroup.singleview.LiveStoreVideoAreaView;
import com.jh.live.livegroup.singleview.LiveStoreVidioListView;
import com.jh.live.livegroup.singleview.LiveStoreViolationListView;
import com.jh.live.livegroup.viewgroups.LiveStoreCFView;
import com.jh.live.livegroup.viewgroups.LiveStoreHeaderViewGroup;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.ninthplace.view.LiveStoreInfoNinthPlaceView;
import com.jh.live.ninthplace.view.LiveStoreInfoPublicCheckNoticeView;
import com.jh.live.tasks.dtos.results.ResLiveStoreNewDetailDto;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.jh.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStoreViewFactory implements ILiveStoreFactory, ILiveStoreViewLife {

	/**
	 * Becomes true when getViewFromType builds a playArea view.
	 */
	private boolean hasLivePlay;
	private ILiveStorePersent mPersent;
	private LiveStoreDetailModel mModel;
	private Context context;
	/**
	 * Every view of the current page, in display order. It is rebuilt by each getView call and
	 * read by the lifecycle, lookup and full-screen code.
	 */
	private List<ALiveStoreView> singleviewGroup;
	private ILiveStoreFactory mFactory;
	private LiveStoreCFView cfView;
	private ViewControl viewControl;
	private IFactoryCallBack persentCall;
	/**
	 * The areaType passed to section row views. It is reset to 1 on each getView and set to 3 once
	 * a tab strip has been added, so rows after the tab get 3.
	 */
	private int viewFlag = 1;
	private float scrollY;

	/**
	 * Cached first video area view of the current page. getView resets it so getVideoView scans
	 * the new list.
	 */
	private LiveStoreVideoAreaView videoView;

	public LiveStoreViewFactory(Context context, LiveStoreDetailModel model,
			ILiveStorePersent persent) {
		this.context = context;
		this.mModel = model;
		this.mPersent = persent;
		// The fields are always null at this point, so both objects are created here. viewControl
		// is built around the same list that getView later fills.
		if (singleviewGroup == null) {
			singleviewGroup = new ArrayList<>();
		}
		if (viewControl == null) {
			viewControl = new ViewControl(singleviewGroup);
		}
	}

	/**
	 * Maps flag 0 to create, 1 to resume, 2 to stop and 3 to destroy. Each child view is notified
	 * first and the factory itself last. Any other flag does nothing.
	 */
	public void dispatcherLife(int flag) {
		switch (flag) {
		case 0:
			for (ALiveStoreView a : singleviewGroup) {
				a.onViewCreate();
			}

			onViewCreate();
			break;
		case 1:
			for (ALiveStoreView a : singleviewGroup) {
				a.onViewResume();
			}
			onViewResume();
			break;
		case 2:
			for (ALiveStoreView a : singleviewGroup) {
				a.onViewStop();
			}
			onViewStop();
			break;
		case 3:
			for (ALiveStoreView a : singleviewGroup) {
				a.onViewDestory();
			}
			onViewDestory();
			break;

		}
	}

	@Override
	public void setViewConfig() {
		if (mFactory != null) {

		}
	}

	@Override
	public void setOtherMethod(String act, String method) {
		// Delegates to the ViewControl built in the constructor around singleviewGroup.
		viewControl.setOtherMethod(act, method);
	}

	@Override
	public void onViewCreate() {

	}

	@Override
	public void onViewResume() {

	}

	@Override
	public void onViewStop() {

	}

	@Override
	public void onViewDestory() {

	}

	/**
	 * 获取展示视图
	 * 
	 * @param obj
	 * @return
	 */
	public View getView(ResLiveStoreNewDetailDto obj) {
		ViewGroup cfView;
		// The old views must get their destroy call before the list is cleared. After the clear
		// they can no longer be reached.
		dispatcherLife(3);
		singleviewGroup.clear();
		viewFlag = 1;
		// Cleared so that getVideoView does not return a view from the previous page.
		videoView = null;
		if (obj != null) {
			LiveStoreTitleView mTitle = null;
			ResLiveStoreNewDetailDto.StoreConfig all = obj.getStoreConfig();
			List<ResLiveStoreNewDetailDto.TopModes> topModel = all.getTopModes();
			List<ResLiveStoreNewDetailDto.Sections> content = all.getSections();
			// Path one is taken when top modes exist. A title view is inserted just before the
			// first top mode, and each top mode is built with areaType 0.
			if (topModel != null && topModel.size() > 0) {
				for (int i = 0; i < topModel.size(); i++) {
					ResLiveStoreNewDetailDto.TopModes model = topModel.get(i);
					// The title's second constructor argument depends on whether the first top
					// mode is a player or a custom image, -2 versus -1.
					if (i == 0) {
						// 第一个view是播放器或者图片就改为透明
						if (model.getModleIdentity().equalsIgnoreCase("playArea")
								|| model.getModleIdentity().equalsIgnoreCase(
										"customImageMode")) {
							mTitle = new LiveStoreTitleView(
									context,
									-2,
									-2,
									all.getNaviTitle(), mModel);
							singleviewGroup.add(mTitle);
						} else {
							mTitle = new LiveStoreTitleView(
									context,
									-2,
									-1,
									all.getNaviTitle(), mModel);
							singleviewGroup.add(mTitle);
						}
					}

					ALiveStoreView contentView = getViewFromType(
							model.getModleIdentity(), 0, -1,
							model.getJsonData(), model.getContentURL(),
							model.getAlias());
					// The title is handed to the first top view and then dropped, so a later
					// playArea row receives null instead of the same title.
					if (i == 0) {
						if (mTitle != null) {
							contentView.setmTitle(mTitle);
						}
						mTitle = null;
					}
					singleviewGroup.add(contentView);

				}
			} else {
				// Path two is taken with no top modes. The title variant is chosen from the first
				// row of the first section. Nothing is added if that section or its rows are
				// empty.
				if (content != null) {
					int size = content.size();
					if (size != 0) {
						List<ResLiveStoreNewDetailDto.SectionRows> sctionrow = content.get(0)
								.getSectionRows();
						if (sctionrow != null && sctionrow.size() > 0) {
							boolean isTop = sctionrow.get(0).getModleIdentity()
									.equalsIgnoreCase("playArea")
									|| sctionrow.get(0).getModleIdentity()
											.equalsIgnoreCase("customImageMode");

							if (isTop) {
								mTitle = new LiveStoreTitleView(
										context,
										-1,
										-3,
										all.getNaviTitle(), mModel);
								singleviewGroup.add(mTitle);
							} else {
								// 正常
								mTitle = new LiveStoreTitleView(
										context,
										-1,
										-1,
										all.getNaviTitle(), mModel);
								singleviewGroup.add(mTitle);
							}
						}
					}
				}
			}
			if (content != null) {
				int size = content.size();
				// Shared across all sections, so only the first section that has a visible title
				// gets a tab strip. Later sections' titles are ignored.
				boolean isshow = false;
				for (int i = 0; i < size; i++) {
					ResLiveStoreNewDetailDto.Sections model = content.get(i);
					if (model != null) {
						List<ResLiveStoreNewDetailDto.SectionTitles> titel = model.getSectionTitles();
						List<ResLiveStoreNewDetailDto.SectionRows> rows = model.getSectionRows();
						List<ResLiveStoreNewDetailDto.SectionTitles> titelTrue = new ArrayList<>();
						boolean isTab = false;
						LiveStoreTabView tab = null;
						// Example: section 0 has no shown titles, so its rows get areaType 1.
						// Section 1 has two shown titles, so a tab is added and its rows and every
						// later section's rows get areaType 3.
						if (titel != null && !isshow) {
							for (ResLiveStoreNewDetailDto.SectionTitles m : titel) {
								if (m.getIsShow()) {
									if (!isshow) {
										isshow = true;
										isTab = true;
									}
									titelTrue.add(m);
								}
							}

							if (isshow) {
								tab = new LiveStoreTabView(context,
										-1, 2, titelTrue);
								viewFlag = 3;
								singleviewGroup.add(tab);
							}

						}
						if (rows != null) {
							for (int z = 0; z < rows.size(); z++) {
								ResLiveStoreNewDetailDto.SectionRows m = rows.get(z);
								ALiveStoreView view = getViewFromType(
										m.getModleIdentity(), viewFlag, -1,
										m.getJsonData(), m.getContentURL(),
										m.getAlias());
								// Only the first playArea row gets a non-null title. The title is
								// then cleared, and it may already be null if the top-mode path
								// used it.
								if (m.getModleIdentity().equalsIgnoreCase(
										"playArea")) {
									view.setmTitle(mTitle);
									mTitle = null;
								}

								singleviewGroup.add(view);
								// A row is bound to the tab when its index within this section
								// equals a shown title's index. Titles with indexes 0 and 2 bind
								// rows 0 and 2, in row order. The break binds each row at most
								// once.
								if (tab != null && isTab) {

									for (int j = 0; j < titelTrue.size(); j++) {

										if (z == titelTrue.get(j).getIndex()) {

											tab.addbindView(view);
											break;
										}
									}
								}

							}

						}
					}
				}
			}
			// The container is built from the complete list. initEvent must run afterwards because
			// it looks up the video and first views across the whole list and calls into cfView.
			this.cfView = new LiveStoreCFView(context, singleviewGroup);
			initEvent();
			this.cfView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			cfView = this.cfView;

		} else {

			// With no layout data, the result is only a title bar showing the store name, 44 dp
			// tall. At a density of 2.0 that is 88 px.
			cfView = new LiveStoreTitleView(context,
					-1, -1,
					mModel.getStoreName(), mModel);
			ViewGroup.LayoutParams layout = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 
					(int) (44 * context.getResources().getDisplayMetrics().density));
			// 隐藏分享按钮
			((LiveStoreTitleView) cfView).getSharedView()
					.setVisibility(View.GONE);
			cfView.setLayoutParams(layout);
			((LiveStoreTitleView) cfView)
					.addTitleClick(new LiveStoreTitleView.OnTitleClick() {

						@Override
						public void onShare() {
							if (persentCall != null) {
								persentCall.onShared();
							}
						}

						@Override
						public void onBack() {
							// Back always calls finish on the registered callback. This handler is
							// wired the same way as the titles in initEvent.
							persentCall.finish();

						}
					});
		}

		return cfView;
	}

	private ALiveStoreView getViewFromType(String scrType, int areaType,
			int height, String jsondata, String imgurl, String alias) {
		// Logs each requested identity with the store id.
		LogUtil.println("------00--" + scrType + "---" + mModel.getStoreId());
		ALiveStoreView view = null;
		// Identities are compared case-insensitively. Some branches assign view and fall through
		// to the final null check, while others return at once.
		if (scrType.equalsIgnoreCase("StoreDistribution")) {
			// 配送
			view = new LiveStoreJiPeiAreaView(context, height, areaType,
					mModel, alias);
		} else if (scrType.equalsIgnoreCase("playArea")) {
			// playArea
			hasLivePlay = true;
			view = new LiveStoreVideoAreaView(context, areaType, height, mModel ,mPlayCall,directCallBack);
		} else if (scrType.equalsIgnoreCase("storeLittleInfo")) {
			// 店铺信息
			view = new LiveStoreDetailView(context, height, areaType, mModel);
		} else if (scrType.equalsIgnoreCase("cameraList")) {
			// 视频列表
			view = new LiveStoreVidioListView(context, mModel, height, areaType);
		} else if (scrType.equalsIgnoreCase("userComments")) {
			// 留言板
			view = new LiveStoreDiscussView(context, mModel, height, areaType);
		} else if (scrType.equalsIgnoreCase("safeCredits")) {
			// 安全信用
			view = new LiveStoreSafeView(context, mModel, height, areaType, 0);
		} else if (scrType.equalsIgnoreCase("storeInfo")) {
			// 经营信息
			view = new LiveStoreInformationView(context, mModel.getStoreId(),
					height, areaType);
		} else if (scrType.equalsIgnoreCase("creditsOfFood")) {
			// 食品安全信用
			view = new LiveStoreSafeView(context, mModel, height, areaType, 1);
		} else if (scrType.equalsIgnoreCase("creditsOfSource")) {
			// 采购溯源信用
			view = new LiveStoreSafeView(context, mModel, height, areaType, 2);
		} else if (scrType.equalsIgnoreCase("storeOnline")) {
			// 网上晨检
			view = new LiveStoreOnLineView(context, mModel, height, areaType);
		} else if (scrType
				.equalsIgnoreCase("AIIdentifyEle")) {
			// 明厨亮灶
			view = new LiveStoreViolationListView(context, mModel, height,
					areaType);
		} else if (scrType.equalsIgnoreCase("StoreInstitution")) {
			// 管理制度
			view = new LiveStoreRulesView(context, mModel, height, areaType);
		} else if (scrType.equalsIgnoreCase("StoreCommitments")) {
			// 从业承诺
			view = new LiveStorePromiseView(context, mModel, height, areaType);
		} else if (scrType.equalsIgnoreCase("StoreIndex")) {
			// 商家指数
			view = new LiveStoreFoodSafetyView(context, mModel, height,
					areaType);
		} else if (scrType
				.equalsIgnoreCase("StoreIndexNew")) {
			// 商家指数（新）
			view = new LiveStoreNewFoodSafetyView(context, mModel, height,
					areaType);
		} else if (scrType
				.equalsIgnoreCase("customImageMode")) {
			// 自定义模式
			try {
				// If the JSON is malformed or has no openurl key, the exception is printed and the
				// method falls through to the default view.
				JSONObject json = new JSONObject(jsondata);
				return new LiveStoreImageModeView(context,
						json.getString("openurl"), imgurl, areaType, height,
						mModel);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (scrType.equalsIgnoreCase("customMode")) {
			// 原生第三方模式
			return new LiveStoreThirdView(context, height, areaType, mModel,
					jsondata);
		} else if (scrType
				.equalsIgnoreCase("directBoss")) {
			// 我的老板直升
			return new LiveStoreDirectBossView(context, mModel, height,
					areaType, directCallBack);
		} else if (scrType.equalsIgnoreCase("nearStore")) {
			// 附近阳光餐厅
			return new LiveStoreSunShineRecommod(context, areaType, height,
					mModel);
		} else if (scrType.equalsIgnoreCase("joinSunShineResturant")) {
			// 我要上榜入口
			return new LiveStoreSunShineGo(context, areaType, height, mModel);
		} else if (scrType
				.equalsIgnoreCase("creditSunShine")) {
			// 我的信用
			return new LiveStoreSunShine(context, areaType, height, mModel, 0);
		} else if (scrType
				.equalsIgnoreCase("supervisionSunShine")) {
			// 我的监督
			return new LiveStoreSunShine(context, areaType, height, mModel, 1);
		} else if (scrType
				.equalsIgnoreCase("specialDishes")) {
			// 特供菜单
			return new LiveStoreGreenMenu(context, mModel.getStoreId(),
					mModel.getmStatus(), areaType, height);
		} else if (scrType
				.equalsIgnoreCase("imageInSideModel")) {
			// 小图片
			return new LiveStoreSmallImageModeView(context, areaType, height,
					mModel);
		} else if (scrType.equalsIgnoreCase("StoreDetailButtons")
				|| scrType.equalsIgnoreCase("StoreTaskList")
				|| scrType.equalsIgnoreCase("StoreSimpleInfo")
				|| scrType.equalsIgnoreCase("CityReportTaskDetail")) {
			// Four identities share one view class, and the identity string is passed on so that
			// class can tell them apart.
			return new LiveStorePreciseView(context, height, areaType, mModel,
					scrType);
		} else if (scrType.equalsIgnoreCase("Storefrontinfo")) {
			// 经营信息
			return new LiveStoreStoreInfoListView(context, mModel, height, areaType, alias);
		} else if (scrType.equalsIgnoreCase("Storelicenseinfo")) {
			// 证照信息
			return new LiveStoreLicenseInfoView(context, mModel, height, areaType, alias);
		} else if (scrType.equalsIgnoreCase("QuantificationLv")) {
			// 红票通告
			return new LiveStoreQuantificationLvView(context, mModel, height, areaType, alias);
		} else if (scrType.equalsIgnoreCase("MonitorLive")) {
			// 后厨直播
			return new LiveStoreMonitorLiveView(context, mModel, height, areaType, alias);
		} else if (scrType.equalsIgnoreCase("StoreDailyPatrol")) {
			// 每日巡检
			return new LiveStoreDailyPatrolView(context, mModel, height, areaType, alias);
		} else if (scrType.equalsIgnoreCase("MainBodyRespon")) {
			// 主体责任
			return new LiveStoreMainBodyResponView(context, mModel, height, areaType, alias);
		} else if (scrType.equalsIgnoreCase("StoreSelfCheckList")) {
			// 日常自查
			return new LiveStoreSelfCheckListView(context, mModel, height, areaType, alias);
		}else if (scrType.equalsIgnoreCase("PatrolPromiseListRule")) {
			// 巡检承诺 --> 管理规定
			return new LiveStorePatrolPromiseListView(context, mModel, height, areaType, alias, true);
		}else if (scrType.equalsIgnoreCase("PatrolPromiseSign")) {
			// 巡检承诺 --> 承诺公示
			return new LiveStorePatrolPromiseListView(context, mModel, height, areaType, alias, false);
		}else if (scrType.equalsIgnoreCase("PurchaseInvoice")) {
			// 采购票据
			return new LiveStorePurchaseInvoiceView(context, mModel, height, areaType, alias);
		}else if (scrType.equalsIgnoreCase("MorningCheckManagement")) {
			// 晨检管理视图
			return new LiveStoreCheckMoreItemsView(context, mModel, height, areaType, alias,scrType);
		}else if (scrType.equalsIgnoreCase("DisinfectionManagement")) {
			// 消毒管理视图
			return new LiveStoreCheckMoreItemsView(context, mModel, height, areaType, alias,scrType);
		}else if (scrType.equalsIgnoreCase("AdditiveManagement")) {
			// 添加剂管理视图
			return new LiveStoreCheckMoreItemsView(context, mModel, height, areaType, alias,scrType);
		}else if (scrType.equalsIgnoreCase("SampleManagement")) {
			// 留样管理视图
			return new LiveStoreCheckMoreItemsView(context, mModel, height, areaType, alias,scrType);
		}else if (scrType.equalsIgnoreCase("KitchenWasteManagement")) {
			// 餐厨废弃物
			return new LiveStoreCheckMoreItemsView(context, mModel, height, areaType, alias,scrType);
		}else if (scrType.equalsIgnoreCase("wordfirstpage")) {
			// 警示宣传视图：使用默认视图，不打印日志
		}  else if(scrType.equalsIgnoreCase("StoreSokudu")){
			// 学校推荐
			return new LiveStoreInfoNinthPlaceView(context,mModel.getStoreName(),mModel.getStoreId(),alias,null,mModel,height, areaType);
		}else if(scrType.equalsIgnoreCase("StoreCheckDoc")){
			// 公示文件
			return new LiveStoreInfoPublicCheckNoticeView(context,mModel.getStoreId(),alias,mModel,height, areaType);
		}else if(scrType.equalsIgnoreCase("StoreEnvPicture")){
			// 环境图片视图
			return new LiveStorePicAreaView(context,height,areaType,mModel,alias);
		}
		else {
			// Unrecognised identities are logged and then receive the default view. The
			// wordfirstpage branch gets the same default without this log.
			LogUtil.println("------" + scrType);
		}

		// Guarantees a non-null result, so callers can add and bind it without checks.
		if (view == null) {
			view = new LiveStoreDefaltView(context);
		}
		return view;
	}

	/**
	 * Runs once per getView after the list and container exist, and wires each view by its runtime
	 * type.
	 */
	private void initEvent() {
		for (int i = 0; i < singleviewGroup.size(); i++) {
			ALiveStoreView view = singleviewGroup.get(i);
			if (view instanceof LiveStoreTitleView) {
				final LiveStoreTitleView titleView = (LiveStoreTitleView) view;

				View imgAndVideoView = getFirstView();

				// 可上滑的标题栏随首个图片或播放视图滚动变化
				if (view.type == -3
						&& imgAndVideoView != null) {
					cfView.bingTitleView(imgAndVideoView,
							new LiveStoreHeaderViewGroup.HeadScrollListener() {

								@Override
								public void onScrollListener(int per,int scollY) {
									titleView.setTitleState(per);
								}
							});

				}
				titleView.addTitleClick(new LiveStoreTitleView.OnTitleClick() {

					@Override
					public void onShare() {
						if (persentCall != null) {
							persentCall.onShared();
						}
					}

					@Override
					public void onBack() {
						persentCall.finish();

					}
				});

			} else if (view instanceof LiveStoreVidioListView) {
				// The video list and the video area reference each other. Nothing is bound when
				// the page has no video view.
				LiveStoreVideoAreaView viewVideo = getVideoView();
				if (viewVideo != null) {
					((LiveStoreVidioListView) view).setBindVideoView(viewVideo);
					viewVideo
							.setVideoListLis(((LiveStoreVidioListView) view));
				}
			} else if (view instanceof LiveStoreTabView) {
				final LiveStoreTabView tab = (LiveStoreTabView) view;
				tab.setOnItemClickListener(new LiveStoreDetailTabAdapter.OnGridClick() {
					@Override
					public void onItemClick(int position) {
						View v = tab.getBindView(position);
						if (v != null) {
							tab.setSelected(position);
							// The target offset is the view's top plus its parent's top, which
							// gives its position inside the scroll container and not just inside
							// its parent.
							cfView.setMyScrollTo(v.getTop() + ((ViewGroup) v.getParent()).getTop());
						}
					}
				});
				cfView.bingTabView(tab,
						new LiveStoreHeaderViewGroup.HeadScrollListener() {
							@Override
							public void onScrollListener(int per,int scollY) {
								LogUtil.println("----scroll" + (tab == null));
								if (tab != null) {
									// Scans bound views from last to first. Example: tops 0, 500
									// and 1200, with the last one 300 tall. At scrollY 1600, which
									// is beyond 1500, the tab hides. At scrollY 700, item 2 fails
									// (700 < 1200) and item 1 matches, so it is selected.
									for (int j = tab.getItemCount() - 1; j >= 0; j--) {
										View v = tab.getBindView(j);
										if (j == tab.getItemCount() - 1) {
											if (scollY > (v.getTop() + ((ViewGroup) v
													.getParent()).getTop())
													+ v.getHeight()) {
												cfView.setTabVisibility(false);
												return;
											}
										}
										cfView.setTabVisibility(true);
										if (scollY >= (v.getTop() + ((ViewGroup) v
												.getParent()).getTop())) {
											tab.setSelected(j);
											return;
										}
									}
								}
							}

						});

			} else if (view instanceof LiveStoreDetailView) {

				// Registers the detail view with the video area, so praise changes from the player
				// reach it through setPraiseNum.
				LiveStoreVideoAreaView viewVideo = getVideoView();
				if (viewVideo != null) {
					viewVideo
							.addBindDetail(((LiveStoreDetailView) view));
				}
			}

		}
	}

	/**
	 * 获取视频View
	 * 
	 * @return
	 */
	private LiveStoreVideoAreaView getVideoView() {
		if (singleviewGroup != null) {
			// Returns the cached view, or caches and returns the first video area view in list
			// order. It returns null when the page has none.
			if (videoView != null) {
				return videoView;
			}
			for (ALiveStoreView view : singleviewGroup) {
				if (view instanceof LiveStoreVideoAreaView) {
					setVideoView((LiveStoreVideoAreaView) view);
					return videoView;
				}
			}
		}
		return null;
	}

	private void setVideoView(LiveStoreVideoAreaView videoView) {
		this.videoView = videoView;
	}

	/**
	 * 获取第一个视图，主要用来判断是否是图片和播放view
	 * 
	 * @return
	 */
	private View getFirstView() {

		if (singleviewGroup != null) {
			// Returns the first video or image mode view in list order. Title and other views are
			// skipped, and it returns null if neither kind exists.
			for (ALiveStoreView view : singleviewGroup) {
				if (view instanceof LiveStoreVideoAreaView
						|| view instanceof LiveStoreImageModeView) {
					return view;
				}
			}

		}
		return null;
	}

	/**
	 * 注册回调
	 * 
	 * @param call
	 */
	public void addFactoryCall(IFactoryCallBack call) {
		this.persentCall = call;
	}

	/**
	 * Returns false when there is no video view, which leaves back handling to the caller.
	 * Otherwise the video view decides.
	 */
	public boolean onKeyGoBack() {
		LiveStoreVideoAreaView view = getVideoView();
		if (view == null) {
			return false;
		}
		return view.onKeyGoBack();
	}

	public void stopLiveVideo() {
		LiveStoreVideoAreaView video = getVideoView();
		if (video != null) {
		}
	}

	public void refrushData() {
		if (singleviewGroup != null) {
			// Only default and discussion views are asked to reload. Every other view type is left
			// as it is.
			for (ALiveStoreView view : singleviewGroup) {
				if (view instanceof LiveStoreDefaltView) {
					view.refrushData();
				} else if (view instanceof LiveStoreDiscussView) {
					view.refrushData();
				}
			}

		}
	}

	/**
	 * Player events are relayed to the page's views and to the registered factory callback.
	 */
	ILivePlayerViewNewCallback mPlayCall = new ILivePlayerViewNewCallback() {

		@Override
		public void setPraiseNum(boolean state) {
			// The praise state is pushed to every detail view bound in initEvent before the
			// external callback is told.
			LiveStoreVideoAreaView video = getVideoView();
			if (video != null) {
				List<LiveStoreDetailView> listDetail = video.getBindDetail();
				if (listDetail != null && listDetail.size() > 0) {
					for (int i = 0; i < listDetail.size(); i++) {
						LiveStoreDetailView index = listDetail.get(i);
						index.setPraiseNum(state);
					}
				}
			}
			if (persentCall != null) {
				persentCall.setPraiseNum(state);
			}
		}

		@Override
		public void playSuccess() {
			LogUtil.println("---devtag---playSuccess");
		}

		@Override
		public void playFailed() {
			LogUtil.println("---devtag---playFailed");
		}

		@Override
		public void onClickShare() {

		}

		@Override
		public void goBackFromLivePlayer() {

		}

		@Override
		public void gotoH5DetailActivity() {
			if (persentCall != null) {
				persentCall.gotoH5DetailActivity();
			}
		}

		@Override
		public void changeFullScreen(boolean isFullScreen) {
			// 改变所有view的可视化
			getVideoView();
			for (int index = 0; index < singleviewGroup.size(); index++) {
				ALiveStoreView v = singleviewGroup.get(index);
				if (v != videoView) {
					// On leaving full screen, each view returns to the visibility stored in its
					// visiblayt, not simply to visible.
					v.setVisibility(isFullScreen ? View.GONE : v.visiblayt);
				}
			}
			cfView.setTabFalse(isFullScreen ? View.GONE : View.VISIBLE);
			if (!isFullScreen) {
				// The delay of 300 ms lets layout settle after views reappear. The container then
				// scrolls back to the video's position inside it.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						if (!isFullScreen) {
							int top = videoView.getTop();
							cfView.setMyScrollTo(top
									+ ((ViewGroup) videoView.getParent())
											.getTop());
						}
					}
				}, 300);
			}

			// Scrolling is disabled while in full screen. The callback receives the negated flag,
			// which is true when leaving full screen.
			cfView.setScrollable(!isFullScreen);
			if (persentCall != null) {
				persentCall.changeFullScreen(!isFullScreen);
			}

		}

		@Override
		public boolean onKeyGoBack() {

			return false;
		}

		@Override
		public void getNewLiveUrl() {

		}
	};
	private LiveStoreDirectBossView.IDirectBossViewCallBack directCallBack = new LiveStoreDirectBossView.IDirectBossViewCallBack()
	{

		@Override
		public void onDirectVisibilty()
		{
			if(persentCall!=null){
				persentCall.directBossVisiblity();
			}
		}

		@Override
		public void onDirectClick(String imgDir)
		{
			// The screenshot is taken before the callback is notified. The callback receives the
			// video view even when it is null.
			LiveStoreVideoAreaView video = getVideoView();
			if(video!=null){
				video.screenShot(imgDir);
			}
			if(persentCall!=null){
				persentCall.directBossClick(video, imgDir);
			}
		}
	};
}
