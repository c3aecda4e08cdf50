/*
 * Receives pushed message packets as an IMessageHandler on one lazily created shared instance,
 * parses each message's JSON content into an AppMessage and branches on its app type: news, column
 * reload, system message, reply, comment, praise, another app, new submission, or merged counts.
 * Several branches record the message in the message center and the local message database, and
 * queue a Runnable that shows a system notification or an in-app news dialog. delayHandler drains
 * these queues on the main looper, one task per kind every 5 seconds, and each kind keeps only its
 * newest pending task. The class also holds listener hooks set by UI code, a shared cached thread
 * pool, and helpers for foreground detection, default id and name lookup, and opening news detail
 * screens.
 */
package com.jh.news.com.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.BrateBex.ContactReflection;
import com.jh.app.util.SpUtil;
import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.callback.PublicActivityLifeCycleCallback;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.IActivityPause;
import com.jh.common.login.ILoginService;
import com.jh.common.messagecenter.DefaultMessageHandler;
import com.jh.common.messagecenter.IMessageHandler;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.common.messagecenter.notification.NotifyManager;
import com.jh.component.Components;
import com.jh.component.format.Format;
import com.jh.component.format.FormatConfigLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.news.com.message.AppMessage;
import com.jh.news.favor.controller.IAddResult;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.imageandtest.db.OneLevelColumnHelper;
import com.jh.news.msg2center.NewsMSG2MSGCenterHelper;
import com.jh.news.mycomment.view.activity.MyCommentActivity;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.db.NewsMessageDBHelper;
import com.jh.news.news.model.IPartArrive;
import com.jh.news.news.model.IRemoveHotPoint;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.mycommentandfavourite.ToNewsContentByNewsStatus;
import com.jh.news.start.activity.IFaceTheme;
import com.jh.news.usercenter.model.MessageMerge;
import com.jh.news.usercenter.model.User;
import com.jh.news.v4.PartDTO;
import com.jh.news.v4.newui.CustomShared;
import com.jh.news.v4.newui.RecommentsDotImpl;
import com.jh.news.v4.newui.RedPointManagement;
import com.jh.news.v4.newui.ToastNewsDialogImpl;
import com.jh.newspubliccomponent.plug_in.CommerciaPlug_in;
import com.jh.newspubliccomponent.plug_in.StartpagePlug_in;
import com.jh.publiccomtactinterface.model.MessageBody;
import com.jh.reddotcomponent.manager.RedDotDataManager;
import com.jh.reddotcomponentinterface.model.RedDotNumModel;
import com.jh.settingcomponentinterface.constants.SettingConstants;
import com.jh.templateinterface.event.LevelOneReqEvent;
import com.jh.templateinterface.event.NewsAllMessageEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GUID;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.interfaces.IOAMessageInfoManager;
import com.pelmedor.PlacerTemplateInterface.Interface.IPlacerExternal;
import com.pelmedor.commonlib.R;
import com.template.SocketMessageControler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewsApplication implements IMessageHandler {

	/**
	 * Single shared instance returned by getInstance; it is created on the first call and never
	 * reset in this class.
	 */
	private static NewsApplication mInstance = null;
	private DefaultMessageHandler messageHandler;
	private String appId;
	private boolean mBKeyRight = true;
	private String toastStr = "";
	private IAddResult newsAddResult;
	private List<String> words;
	private static User mUser;
	private boolean exceptionLoad = false;
	public static String baoliao;
	public static boolean isInitActivityStart = false;
	private IPartArrive partArrive;
	private IRemoveHotPoint removeHotPoint;
	/**
	 * Preferences holding the user's notification switches (newsdialogKey, commentbackKey,
	 * pushKey). handleMessage(MessagePacket) sets it lazily, and aboveOneMin and the notification
	 * runnables read it, so they depend on a packet having been handled first.
	 */
	private SharedPreferences notifySoundSp;
	/**
	 * Red-dot listener told about new replies (app type 5 and merged type 5/5); when it is null,
	 * only the stored flag and the red-dot count are updated.
	 */
	private RecommentsDotImpl dotImpl;
	/**
	 * In-app dialog target for pushed news; while it is null, pushed news always goes to a system
	 * notification instead of the dialog queue, and ToastNewsDialog does nothing.
	 */
	private ToastNewsDialogImpl newsDialogImpl;
	private IFaceTheme faceTheme;

	public void setfaceTheme(IFaceTheme faceTheme) {
		this.faceTheme = faceTheme;
	}


	/**
	 * Forwards the face id to the registered theme listener; does nothing when none is set.
	 */
	public void notifyThemeChanged(int faceId) {
		if(faceTheme != null){
		faceTheme.faceChange(faceId);
		}

	}
	public ToastNewsDialogImpl getNewsDialogImpl() {
		return newsDialogImpl;
	}

	public void setNewsDialogImpl(ToastNewsDialogImpl newsDialogImpl) {
		this.newsDialogImpl = newsDialogImpl;
	}

	public void setDotImpl(RecommentsDotImpl dotImpl) {
		this.dotImpl = dotImpl;
	}

	public RecommentsDotImpl getDotImpl() {
		return dotImpl;
	}

	/**
	 * Creates the shared instance on the first call, which is also when the constructor looks up
	 * the authority component.
	 */
	public static NewsApplication getInstance() {
		if (null == mInstance)
			mInstance = new NewsApplication();
		return mInstance;
	}

	public void setKeyRight(boolean bKeyRight) {
		this.mBKeyRight = bKeyRight;
	}

	/**
	 * Rereads the user from preferences on every call and overwrites the cached field, so a value
	 * given to setUser only lasts until the next getUser.
	 */
	public static User getUser() {
		Context ctx = AppSystem.getInstance().getContext();
		mUser = User.getUserPreferences(ctx);
		return mUser;
	}

	public static void setUser(User user) {
		mUser = user;
	}

	private static ExecutorService mThreadPool;

	/**
	 * Creates a cached thread pool when none exists or when the previous one was shut down or
	 * terminated, so a call after shutdown() gets a fresh pool instead of one that rejects tasks.
	 */
	public static ExecutorService getmThreadPool() {
		if (mThreadPool == null) {

			mThreadPool = Executors.newCachedThreadPool();
		} else {
			if (mThreadPool.isShutdown() || mThreadPool.isTerminated()) {
				mThreadPool = Executors.newCachedThreadPool();
			}
		}
		return mThreadPool;
	}

	public static boolean isThreadOk() {
		if (getmThreadPool().isShutdown() || getmThreadPool().isTerminated()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * shutdownNow interrupts running tasks and drops queued ones; clearing the field afterwards
	 * makes the next getmThreadPool call build a new pool.
	 */
	public static void shutdown() {
		if (mThreadPool != null) {

			try {
				mThreadPool.shutdownNow();
				mThreadPool = null;
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	public List<String> getWords() {
		return words;
	}

	public void setWords(List<String> words) {
		this.words = words;
	}

	public IPartArrive getPartArrive() {

		return partArrive;
	}

	public void setPartArrive(IPartArrive partArrive) {
		this.partArrive = partArrive;
	}


	public void setRemoveHotPoint(IRemoveHotPoint removeHotPoint) {
		this.removeHotPoint = removeHotPoint;
	}

	public IRemoveHotPoint getRemoveHotPoint() {
		return removeHotPoint;
	}

	/**
	 * Handler message codes, one per pending-task queue; delayHandler uses them to tell which
	 * queue to drain.
	 */
	public static final int STATISTICSMSG = 0x111;
	public static final int NEWSMSG = 0x222;
	public static final int COMMENTSUBMISSION = 0x555;
	public static final int TOASTNEWSDIALOG = 0x333;
	public static final int RECOMMENTS = 0x444;
	public static final int PRAISE = 0x666;
	/**
	 * Notification ids handed to the message center helper; single and merged pushes of the same
	 * kind use separate ids.
	 */
	public static final int NOTIFY_ID_SYSTEM = 22131;//系统推送
	public static final int NOTIFY_ID_NEWS = 11232;//新闻推送
	public static final int NOTIFY_ID_COMMENT = 44131;//评论推送
	public static final int NOTIFY_ID_RECOMMENT = 33212;//最新评论推送

	public static final int NOTIFY_ID_PRAISE = 55232; //点赞推送
	public static final int NOTIFY_ID_SAMEAPP = 66131;
	public static final int NOTIFY_ID_COMMENTMERGE = 88191;//评论合并推送
	public static final int NOTIFY_ID_PRAISEMERGE = 77232;//点赞合并推送
	public static final int NOTIFY_ID_RECOMMENTMERGE = 99131;//最新评论合并推送
	public static final int NOTIFY_ID_PUBLISHED = 99232;//新投稿推送

	/**
	 * Looks up the authority component once; if the lookup returns null, every column passes the
	 * authority check in handleMessage.
	 */
	public NewsApplication() {
		iGetAuthority = (IGetAuthority) ImplerControl.getInstance().getImpl("authority", "IGetAuthority", null);
	}

	/**
	 * 依次延时执行各类推送任务
	 */
	private Handler delayHandler = new Handler(Looper.getMainLooper()) {
		// Every code follows the same cycle. It posts the oldest pending task to run on the main
		// thread, then schedules the same code again 5000 ms later. When it finds the queue empty,
		// it sets the matching flag back to true so the next enqueue restarts the cycle. Example:
		// a news task queued at t=0 runs at once. Another queued at t=2s runs at about t=5s. At
		// t=10s the empty queue ends the loop.
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == STATISTICSMSG) {
				if (!statisticsList.isEmpty()) {
					// remove(0) takes the task out before it is posted, so a later enqueue, which
					// drops the head, cannot discard a task that is already posted.
					delayHandler.post(statisticsList.remove(0));
					delayHandler.sendEmptyMessageDelayed(STATISTICSMSG, 5000);
				} else {
					delayStatisticsNotify = true;
				}
			} else if (msg.what == NEWSMSG) {
				if (!newsList.isEmpty()) {
					delayHandler.post(newsList.remove(0));
					delayHandler.sendEmptyMessageDelayed(NEWSMSG, 5000);
				} else {
					delayNewsNotify = true;
				}
			} else if (msg.what == TOASTNEWSDIALOG) {
				if (!toastNewsList.isEmpty()) {
					delayHandler.post(toastNewsList.remove(0));
					delayHandler.sendEmptyMessageDelayed(TOASTNEWSDIALOG, 5000);
				} else {
					delayToastDialogNotify = true;
				}
			} else if (msg.what == RECOMMENTS) {
				if (!recommentsList.isEmpty()) {
					delayHandler.post(recommentsList.remove(0));
					delayHandler.sendEmptyMessageDelayed(RECOMMENTS, 5000);
				} else {
					delayRecommentsNotify = true;
				}
			} else if (msg.what == COMMENTSUBMISSION) {
				if (!commentSubmissionList.isEmpty()) {
					delayHandler.post(commentSubmissionList.remove(0));
					delayHandler.sendEmptyMessageDelayed(COMMENTSUBMISSION, 5000);
				} else {
					delaySubmissionNotify = true;
				}
			} else if (msg.what == PRAISE) {
				if (!praiseList.isEmpty()) {
					delayHandler.post(praiseList.remove(0));
					delayHandler.sendEmptyMessageDelayed(PRAISE, 5000);
				} else {
					delayPraiseNotify = true;
				}
			} else if (msg.what == 1000) {

			} else if (msg.what == 1001) {

			}
		}
	};
	/**
	 * A flag is true while its queue has no drain cycle running. The enqueue code sets it to false
	 * and sends the first message, and delayHandler sets it back when the queue runs dry.
	 */
	private boolean delayStatisticsNotify = true;// 统计数据是否可以执行
	private boolean delayNewsNotify = true;// 新闻推送是否可以执行
	private boolean delayToastDialogNotify = true;// 新闻弹窗是否可以执行
	private boolean delayRecommentsNotify = true;// 最新评论推送是否可以执行
	private boolean delaySubmissionNotify = true;// 评论推送是否可以执行
	private boolean delayPraiseNotify = true;// 点赞推送是否可以执行

	/**
	 * 待执行的推送任务
	 */
	private List<Runnable> statisticsList = new ArrayList<Runnable>();
	/**
	 * The enqueue code drops the head before adding, so each list holds at most one pending task.
	 * During a burst only the newest message of that kind is shown, and earlier ones not yet
	 * posted are discarded.
	 */
	private List<Runnable> newsList = new ArrayList<Runnable>();
	private List<Runnable> toastNewsList = new ArrayList<Runnable>();
	private List<Runnable> recommentsList = new ArrayList<Runnable>();
	private List<Runnable> commentSubmissionList = new ArrayList<Runnable>();
	private List<Runnable> praiseList = new ArrayList<Runnable>();
	private IOAMessageInfoManager oaManager;
	/**
	 * 防止所有的activity启动多次
	 */
	public static boolean isOwner = false;
	private IGetAuthority iGetAuthority;

	/**
	 * Entry point for pushed packets. Each JHMessage is wrapped in a NewsAllMessageEvent carrying
	 * the packet's product types, its content is parsed to an AppMessage, and the app type selects
	 * the branch. A JHException skips only the current message, because the catch sits inside the
	 * loop.
	 */
	@Override
	public void handleMessage(MessagePacket msg) {
		// Initialised before the null check so the queued runnables and aboveOneMin always find
		// the switch preferences.
		if(notifySoundSp==null){
			notifySoundSp = AppSystem.getInstance().getContext().getSharedPreferences("notifiOnOff",Context.MODE_PRIVATE);
		}
		// A null packet or a null message list ends processing with nothing else done.
		if (null == msg || null == msg.getMessages())
			return;
		for (JHMessage mes : msg.getMessages()) {

			NewsAllMessageEvent Messageevent = new NewsAllMessageEvent("", 0);
			Messageevent.setMessage(mes);
			Messageevent.setProductType(msg.getProductType());
			Messageevent.setProductSecondType(msg.getProductSecondType());
			try {
				AppMessage newNews = GsonUtil.parseMessage(mes.getContent(), AppMessage.class);
				// App type 1: a pushed news item belonging to a column.
				if (newNews.getAppType() == 1) {
					boolean isShow = newNews.isIsShow();

					// The first menu item bound to the news item's top-level column decides
					// access. Its extended JSON gives an authority group, and any result other
					// than 1 from getAuthority blocks the item. No menu item, no authority
					// component, or a parse error leaves access granted.
					IPlacerExternal placerExternal = (IPlacerExternal) ImplerControl.getInstance().getImpl("placerTemplate", "IPlacerExternal", null);
					List<Object> menuItemList = null;
					if (placerExternal != null) {
						menuItemList = placerExternal.getJHMenuItemByPartId(newNews.getFirstPartId());
					}
					boolean havaAuthority = true;
					if (menuItemList != null && menuItemList.size() > 0) {
						JHMenuItem jhMenuItem = (JHMenuItem) menuItemList.get(0);
						try {
							String extended = jhMenuItem.getExtended();
							SideiItemDto sdto = GsonUtil.fromJson(extended, SideiItemDto.class);
							if (iGetAuthority != null) {
								if (iGetAuthority.getAuthority(sdto.getAuthorityGroup(), "PlacerAuthority", null) != 1) {
									havaAuthority = false;
								}
							} else {
								havaAuthority = true;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					//判断是否有权限
					if (OneLevelColumnHelper.getInstance().isExists(newNews.getFirstPartId()) && havaAuthority) {
						// Only items flagged isShow produce a dialog or notification; items not
						// flagged still save red-point state and reach the socket notice below.
						if (isShow) {
							// The in-app dialog is used only when the app is in front, the dialog
							// switch is on, more than a minute has passed since the last dialog,
							// and a dialog target is registered; otherwise a system notification
							// is queued.
							if (isRunningForeground(AppSystem.getInstance().getContext()) && aboveOneMin() && newsDialogImpl != null) {
								ToastNewsDialog newsDialog = new ToastNewsDialog(newNews);
								if (!toastNewsList.isEmpty()) {
									toastNewsList.remove(0);
								}
								toastNewsList.add(newsDialog);
								if (delayToastDialogNotify) {
									delayToastDialogNotify = false;
									delayHandler.sendEmptyMessage(TOASTNEWSDIALOG);
								}
							} else {
								NewsRunnable runnable = null;
								// Items without authority-group or gold restrictions open their
								// detail screen directly. The request code differs by type: 17 for
								// atlas, 21 for forum, 23 for commercial, 18 for the rest.
								if (getMessageNewsStatus(newNews)) {
									if (newNews.getNewsType() == AppMessage.newsType_atlas) {
										Intent intent = AtlasContentActivity.getIntent(AppSystem.getInstance().getContext(), newNews.getBizId(), newNews.getTitle(), newNews.getPartId(), newNews.getDetailUrl(), newNews.getShareUrl());
										runnable = new NewsRunnable(newNews.getTitle(), intent, 17, msg.getOflmsg());
									} else if (newNews.getNewsType() == AppMessage.newsType_forum) { //论坛
										String partName = newNews.getPartName();
										// An empty part name falls back to the parent name of the
										// top-level column.
										if (TextUtils.isEmpty(partName))
											partName = OneLevelColumnHelper.getInstance().getParentName(newNews.getFirstPartId());
										Intent intent = NewsContentActivity.getIntentDetail(AppSystem.getInstance().getContext(), newNews.getBizId(), partName, "fromNote", newNews.getTitle(), newNews.getPartId(), newNews.getDetailUrl(), newNews.getShareUrl());
										runnable = new NewsRunnable(newNews.getTitle(), intent, 21, msg.getOflmsg());
									} else if (newNews.getNewsType() == AppMessage.newsType_commercia) { //商务
										String partName = newNews.getPartName();
										if (TextUtils.isEmpty(partName))
											partName = CommerciaPlug_in
													.getInstance().getParentName(newNews.getFirstPartId());
										Intent intent = CommerciaPlug_in
												.getInstance().getCommerciaActivityIntent(AppSystem.getInstance().getContext(), newNews.getBizId(), partName, "fromNote", newNews.getTitle(), newNews.getPartId(), newNews.getDetailUrl(), newNews.getShareUrl());
										runnable = new NewsRunnable(newNews.getTitle(), intent, 23, msg.getOflmsg());
									} else {
										String partName = newNews.getPartName();
										if (TextUtils.isEmpty(partName))
											partName = OneLevelColumnHelper.getInstance().getParentName(newNews.getFirstPartId());
										Intent intent = null;
										// Publish method 2 opens the video form of the detail
										// screen.
										if (newNews.getPublishMethod() == 2) {
											intent = NewsContentActivity.getIntentDetailToVideo(AppSystem.getInstance().getContext(), newNews.getBizId(), partName, "fromNote", newNews.getTitle(), newNews.getPartId(), newNews.getDetailUrl(), newNews.getShareUrl(), true);
										} else {
											intent = NewsContentActivity.getIntentDetail(AppSystem.getInstance().getContext(), newNews.getBizId(), partName, "fromNote", newNews.getTitle(), newNews.getPartId(), newNews.getDetailUrl(), newNews.getShareUrl());
										}

										runnable = new NewsRunnable(newNews.getTitle(), intent, 18, msg.getOflmsg());
									}
								} else {
									// Restricted items open the message center shell when one
									// exists. Otherwise they open the activity configured for the
									// app's layoutType in appId.xml, passing the news, the part
									// and the news type as extras.
									Intent in = new Intent();
									Class<?> cls = getMessageCenterActivity();
									if (cls != null) {
										in.setClass(AppSystem.getInstance().getContext(), cls);
										in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									} else {
										ReturnNewsDTO returnNewsDTO = new ReturnNewsDTO();
										returnNewsDTO.setNewsId(newNews.getBizId());
										returnNewsDTO.setAuthorityGroup(newNews.getAuthorityGroup());
										returnNewsDTO.setGold(newNews.getGold());
										returnNewsDTO.setNewsState(newNews.getNewsType());
										returnNewsDTO.setDetailUrl(newNews.getDetailUrl());
										returnNewsDTO.setShareUrl(newNews.getShareUrl());
										returnNewsDTO.setTitle(newNews.getTitle());
										returnNewsDTO.setContent(newNews.getContent());
										returnNewsDTO.setPublishMethod(newNews.getPublishMethod());
										PartDTO part = new PartDTO();
										String partName = newNews.getPartName();
										if (TextUtils.isEmpty(partName))
											partName = OneLevelColumnHelper.getInstance().getParentName(newNews.getFirstPartId());
										part.setPartName(partName);
										HashMap<String, Format> formats = FormatConfigLoader.newInstance().getFormats();
										String layoutType = AppSystem.getInstance().readXMLFromAssets("appId.xml", "layoutType");
										// The configured layoutType must have an entry in the
										// format config, because the lookup result is dereferenced
										// directly. A ClassNotFoundException leaves the intent
										// without a target class.
										String activity = formats.get(layoutType).getActivity();
										try {
											Class<?> clas = Class.forName(activity);
											in.setClass(AppSystem.getInstance().getContext(), clas);
										} catch (ClassNotFoundException e) {
											e.printStackTrace();
										}
										in.putExtra("msgNews", returnNewsDTO);
										in.putExtra("msgPart", part);
										in.putExtra("msgNewsType", newNews.getNewsType());
										in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									}
									runnable = new NewsRunnable(newNews.getTitle(), in, 18, msg.getOflmsg());
								}
								if (!newsList.isEmpty()) {
									newsList.remove(0);
								}
								newsList.add(runnable);
								if (delayNewsNotify) {
									delayNewsNotify = false;
									delayHandler.sendEmptyMessage(NEWSMSG);
								}
							}
						}
					} else {
						continue;
					}

					/**
					 * 存储一级栏目对应的二级栏目ID保存
					 */
					String firstPartId = newNews.getFirstPartId();
					String partId = newNews.getPartId();
					RedPointManagement.getInstance().saveState(
							firstPartId, partId);
					CommerciaPlug_in.getInstance().saveState(
							firstPartId, partId);
					SocketMessageControler
							.newsNotice(newNews);

					// Only shown items are added to the message center list and the local message
					// database, under the jhtwnews category.
					if (isShow) {
						NewsMSG2MSGCenterHelper.MSGToMSGCenter(
								Messageevent,
								R.drawable.newsmsg_news,
								newNews.getTitle(),
								AppSystem.getInstance()
										.getContext()
										.getString(
												R.string.have_a_newst_news),
								"jhtwnews", 0);
						NewsMessageDBHelper.getInstance().saveNewsMessage(
								Messageevent);
					}
				} else if (newNews.getAppType() == 2) {
					// App type 2 uses nothing from the message; it only posts a LevelOneReqEvent
					// on the event bus.
					EventControler.getDefault().post(
							new LevelOneReqEvent("", 0));
				} else if (newNews.getAppType() == 4) {
					// App type 4, a system message: a null content is stored as an empty string in
					// the system message list before anything else.
					saveDataToSystemMsg(newNews.getContent() == null ? "" : newNews.getContent());

					SharedPreferences preferences = AppSystem.getInstance().getContext()
							.getSharedPreferences(SettingConstants.getSP_TABLE_NAME(), Context.MODE_PRIVATE);
					boolean isShowMsg = true;
					if (preferences != null) {
						// The per-user switch, keyed by the contact key plus the current user id
						// and defaulting to true, only decides whether a notification is queued;
						// the message-center entry and database row below are written either way.
						isShowMsg = preferences.getBoolean(SettingConstants.getCONTACT_KEY() + ContextDTO.getCurrentUserId(), true);
					}

					if (isShowMsg) {
						String note = "";
						// Child types 0, 1 and 2 all take the summary as the note; any other child
						// type leaves the note empty.
						if (newNews.getChildType() == 0) { // 我的邀请榜
							note = newNews.getSummary();
						} else if (newNews.getChildType() == 1) { // 我的报料
							note = newNews.getSummary();
						} else if (newNews.getChildType() == 2) { // 我的爆料
							note = newNews.getSummary();
						}
						if (!statisticsList.isEmpty()) {
							statisticsList.remove(0);
						}
						statisticsList.add(new StatisticsRunnable(newNews
								.getTitle(), note, msg.getOflmsg()));
						if (delayStatisticsNotify) {
							delayStatisticsNotify = false;
							delayHandler.sendEmptyMessage(STATISTICSMSG);
						}
					}

					// Same note rule as above, worked out again for the message-center entry.
					String note = "";
					if (newNews.getChildType() == 0) { // 我的邀请榜
						note = newNews.getSummary();
					} else if (newNews.getChildType() == 1) { // 我的报料
						note = newNews.getSummary();
					} else if (newNews.getChildType() == 2) { // 我的爆料
						note = newNews.getSummary();
					}
					NewsMSG2MSGCenterHelper.MSGToMSGCenter(
							Messageevent,
							R.drawable.newsmsg_submission,
							note,
							newNews.getTitle(),
							"jhtwnews", 0);
					// Saved under the login service's user id, where the reply, comment and praise
					// branches use ContextDTO's current user id.
					NewsMessageDBHelper.getInstance().saveNewsMessage(
							Messageevent, ILoginService.getIntance().getLoginUserId());
					// The loop goes on to the next message in the same packet after an appType 4
					// message.
					continue;
				} else if (newNews.getAppType() == 5) {
					// App type 5, a new reply to the user. It tells the red-dot listener, stores a
					// per-user flag under recommentsreddot plus the user id, and queues the
					// notification. It then records the message and adds a red dot with a hidden
					// number to the news/more entry.
					saveDataToSystemMsg(newNews.getContent() == null ? "" : newNews.getContent());
					if (dotImpl != null) {
						dotImpl.receivedRecomments();
					}
					SpUtil spUtil = new SpUtil(CustomShared.SPNAME);
					spUtil.putBoolean("recommentsreddot" + ContextDTO.getCurrentUserId(), true, true);
					RecommentRunnable recommentRunnable = new RecommentRunnable(newNews, msg.getOflmsg());
					if (!recommentsList.isEmpty()) {
						recommentsList.remove(0);
					}
					recommentsList.add(recommentRunnable);
					if (delayRecommentsNotify) {
						delayRecommentsNotify = false;
						delayHandler.sendEmptyMessage(RECOMMENTS);
					}
					NewsMSG2MSGCenterHelper.MSGToMSGCenter(
							Messageevent,
							R.drawable.newsmsg_comment,
							newNews.getContent(),
							AppSystem.getInstance()
									.getContext()
									.getString(
											R.string.have_a_newst_comment)
					,"jhtwreplaycomment", 0);
					NewsMessageDBHelper.getInstance().saveNewsMessage(
							Messageevent, ContextDTO.getCurrentUserId());

					RedDotNumModel redDotNumModel = new RedDotNumModel();
					redDotNumModel.setHideNum(true);
					RedDotDataManager.getInstance().addRedNum("news","more", redDotNumModel);
				} else if (newNews.getAppType() == 6) {
					saveDataToSystemMsg(newNews.getContent() == null ? "" : newNews.getContent());
					// App type 6, a comment: CommentSubmission with NOTIFY_ID_COMMENT, which keeps
					// the comment title text.
					CommentSubmission commentSubmission = new CommentSubmission(newNews,
							NOTIFY_ID_COMMENT, msg.getOflmsg());
					if (!commentSubmissionList.isEmpty()) {
						commentSubmissionList.remove(0);
					}
					commentSubmissionList.add(commentSubmission);
					if (delaySubmissionNotify) {
						delaySubmissionNotify = false;
						delayHandler.sendEmptyMessage(COMMENTSUBMISSION);
					}
					NewsMSG2MSGCenterHelper.MSGToMSGCenter(
							Messageevent,
							R.drawable.newsmsg_comment,
							newNews.getContent(),
							AppSystem.getInstance()
									.getContext()
									.getString(
											R.string.have_a_newst_comment)
					,"jhtwreplaycomment", 0);
					NewsMessageDBHelper.getInstance().saveNewsMessage(
							Messageevent, ContextDTO.getCurrentUserId());
				} else if (newNews.getAppType() == 7) {
					saveDataToSystemMsg(newNews.getContent() == null ? "" : newNews.getContent());
					// App type 7, a praise: the same runnable class with NOTIFY_ID_PRAISE, which
					// switches the title to the praise string. It is drained from its own queue
					// with its own handler code, so praises and comments do not replace each
					// other.
					CommentSubmission commentSubmission = new CommentSubmission(newNews,
							NOTIFY_ID_PRAISE, msg.getOflmsg());
					if (!praiseList.isEmpty()) {
						praiseList.remove(0);
					}
					praiseList.add(commentSubmission);
					if (delayPraiseNotify) {
						delayPraiseNotify = false;
						delayHandler.sendEmptyMessage(PRAISE);
					}
					NewsMSG2MSGCenterHelper.MSGToMSGCenter(
							Messageevent,
							R.drawable.newsmsg_comment,
							newNews.getContent(),
							AppSystem.getInstance()
									.getContext()
									.getString(
											R.string.have_a_newst_praise)
					,"jhtwreplaycomment", 0);
					NewsMessageDBHelper.getInstance().saveNewsMessage(
							Messageevent, ContextDTO.getCurrentUserId());
				} else if (newNews.getAppType() == 8) {



					// App type 8 names another app by package. A NameNotFoundException leaves
					// packageInfo null, so the notification opens the download URL with a VIEW
					// intent. An installed package gets its launch intent instead. No queue is
					// used, and both cases pass NOTIFY_ID_SAMEAPP as both request code and id.
					String packageName = newNews.getAndroidPackageName();
					PackageInfo packageInfo = null;
					try {
						packageInfo = AppSystem.getInstance().getContext().getPackageManager()
								.getPackageInfo(packageName, 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					if (packageInfo == null) {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(newNews.getDownLoadUrl());
						intent.setData(content_url);
						NewsMSG2MSGCenterHelper.showNotificationToMSGCenter("jhtwnews",
								"", newNews.getTitle(),
								"", intent, NOTIFY_ID_SAMEAPP, NOTIFY_ID_SAMEAPP, msg.getOflmsg());
					} else {
						// 找到应用,打开应用
						PackageManager packageManager = AppSystem.getInstance().getContext()
								.getPackageManager();
						Intent intent = new Intent();
						intent = packageManager
								.getLaunchIntentForPackage(packageName);
						NewsMSG2MSGCenterHelper.showNotificationToMSGCenter("jhtwnews",
								"", newNews.getTitle(),
								"", intent, NOTIFY_ID_SAMEAPP, NOTIFY_ID_SAMEAPP, msg.getOflmsg());
					}


				} else if (newNews.getAppType() == 10) { // 有新投稿/爆料
					// App type 10, a new submission: the title and note are fixed text, and
					// without a shell component the intent has no target class.
					Intent startIntent = new Intent();
					Class<?> cls = getMessageCenterActivity();
					if (cls != null) {
						startIntent.setClass(AppSystem.getInstance().getContext(), cls);
						startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					String title = "有新投稿", note = "有新投稿，快去【投稿管理】处理吧";
					NewsMSG2MSGCenterHelper.showNotificationToMSGCenter("jhtwnews", note, title, note, startIntent, NOTIFY_ID_PUBLISHED, NOTIFY_ID_PUBLISHED, msg.getOflmsg());

					saveDataToSystemMsg(note);

					NewsMSG2MSGCenterHelper.MSGToMSGCenter(Messageevent, R.drawable.newsmsg_submission, note, title, "jhtwnews", 0);
					NewsMessageDBHelper.getInstance().saveNewsMessage(Messageevent, ContextDTO.getCurrentUserId());
				} else {

					// Any other app type is read as a merged count message, chosen by the packet's
					// product type and second type: 5/6 comments, 5/7 praises, 5/5 replies. Both
					// must be numeric strings for parseInt. The content is parsed again as
					// MessageMerge to get the count, and other combinations do nothing.
					if (Integer.parseInt(Messageevent.getProductType()) == 5 && Integer.parseInt(Messageevent.getProductSecondType()) == 6) {
						MessageMerge messageMerge = GsonUtil.parseMessage(Messageevent.getMessage().getContent(), MessageMerge.class);
						Intent startIntent = new Intent(AppSystem.getInstance().getContext(), MyCommentActivity.class);
						startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						String title = AppSystem.getInstance().getContext().getString(R.string.have_a_newst_comment);
						// Example: a merged count of 3 gives the note 有3条新评论啦,赶快点击查看!
						String note = "有" + messageMerge.getNum() + "条新评论啦,赶快点击查看!";
						NewsMSG2MSGCenterHelper.showNotificationToMSGCenter("jhtwreplaycomment", note, title, note, startIntent, NOTIFY_ID_COMMENTMERGE, NOTIFY_ID_COMMENTMERGE, msg.getOflmsg());
						saveDataToSystemMsg(note);
						NewsMSG2MSGCenterHelper.MSGToMSGCenter(Messageevent, R.drawable.newsmsg_comment, note, title, "jhtwreplaycomment", 0);
						NewsMessageDBHelper.getInstance().saveNewsMessage(Messageevent, ContextDTO.getCurrentUserId());
					} else if (Integer.parseInt(Messageevent.getProductType()) == 5 && Integer.parseInt(Messageevent.getProductSecondType()) == 7) {
						MessageMerge messageMerge = GsonUtil.parseMessage(Messageevent.getMessage().getContent(), MessageMerge.class);
						Intent startIntent = new Intent();
						Class<?> cls = getMessageCenterActivity();
						if (cls != null) {
							startIntent.setClass(AppSystem.getInstance().getContext(), cls);
							startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}

						String title = AppSystem.getInstance().getContext().getString(R.string.have_a_newst_praise);
						String note = "有" + messageMerge.getNum() + "条赞啦,赶快点击查看!";
						NewsMSG2MSGCenterHelper.showNotificationToMSGCenter("jhtwreplaycomment", note, title, note, startIntent, NOTIFY_ID_PRAISEMERGE, NOTIFY_ID_PRAISEMERGE, msg.getOflmsg());
						saveDataToSystemMsg(note);
						NewsMSG2MSGCenterHelper.MSGToMSGCenter(Messageevent, R.drawable.newsmsg_comment, note, title, "jhtwreplaycomment", 0);
						NewsMessageDBHelper.getInstance().saveNewsMessage(Messageevent, ContextDTO.getCurrentUserId());
					} else if (Integer.parseInt(Messageevent.getProductType()) == 5 && Integer.parseInt(Messageevent.getProductSecondType()) == 5) {
						MessageMerge messageMerge = GsonUtil.parseMessage(Messageevent.getMessage().getContent(), MessageMerge.class);
						Intent startIntent = new Intent(AppSystem.getInstance().getContext(), MyCommentActivity.class);
						startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						String title = AppSystem.getInstance().getContext().getString(R.string.have_a_newst_comment);
						String note = "有" + messageMerge.getNum() + "条新评论啦,赶快点击查看!";
						NewsMSG2MSGCenterHelper.showNotificationToMSGCenter("jhtwreplaycomment", note, title, note, startIntent, NOTIFY_ID_RECOMMENTMERGE, NOTIFY_ID_RECOMMENTMERGE, msg.getOflmsg());
						// Besides the notification, this case updates the same reply red-dot state
						// as app type 5.
						saveDataToSystemMsg(note);
						if (dotImpl != null) {
							dotImpl.receivedRecomments();
						}
						SpUtil spUtil = new SpUtil(CustomShared.SPNAME);
						spUtil.putBoolean("recommentsreddot" + ContextDTO.getCurrentUserId(), true, true);

						RedDotNumModel redDotNumModel = new RedDotNumModel();
						redDotNumModel.setHideNum(true);
						RedDotDataManager.getInstance().addRedNum("news","more", redDotNumModel);
						NewsMSG2MSGCenterHelper.MSGToMSGCenter(Messageevent, R.drawable.newsmsg_comment, note, title, "jhtwreplaycomment", 0);
						NewsMessageDBHelper.getInstance().saveNewsMessage(Messageevent, ContextDTO.getCurrentUserId());
					}

				}

			} catch (JHException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获得消息中心的activity
	 */
	private Class<?> getMessageCenterActivity() {
		// Prefers the message-center shell over the tab shell; returns null when neither component
		// is present or its class cannot be loaded, and callers then build their own fallback
		// intent.
		Class<?> cls = null;
		try {
			if (Components.hasMCShell()) {
				cls = Class.forName("com.jh.mcshellComponent.activity.ShellActivity");
			} else if (Components.hasMCTabShell()) {
				cls = Class.forName("com.jh.mctabshellComponent.activity.ShellActivity");
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return cls;
	}

	/**
	 * True only when the dialog switch (default on) is set and the last dialog time, written by
	 * ToastNewsDialog, is more than 60000 ms in the past. notifySoundSp must already have been set
	 * by handleMessage.
	 */
	public boolean aboveOneMin() {
		boolean dialogOn = notifySoundSp.getBoolean("newsdialogKey", true);

		SpUtil spUtil = new SpUtil(CustomShared.SPNAME);
		Long time = spUtil.getLong("toastnewsdialog", 0);
		boolean aboveOneMin = false;

		// Example: with the last dialog at t, the result at t+59000 ms is false and at t+61000 ms
		// is true. A missing time reads as 0, so the first dialog passes.
		if (System.currentTimeMillis() - time > 1000 * 60) {
			aboveOneMin = true;
		}
		if (dialogOn && aboveOneMin) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断新闻是否没有权限组和金币限制
	 */
	protected boolean getMessageNewsStatus(final AppMessage newNews) {
		// True only when the news has neither authority groups nor gold groups, each null or
		// empty. Any restriction sends handleMessage and CommentSubmission to the message center
		// or another fallback screen instead of the detail screen.
		boolean next = false;
		if (newNews.getAuthorityGroupFromJson() == null || newNews.getAuthorityGroupFromJson().size() == 0) {
			if (newNews.getGoldGroupFromJson() == null || newNews.getGoldGroupFromJson().size() == 0) {
				next = true;
			}
		}
		return next;
	}

	/**
	 * 评论、点赞推送通知
	 *
	 */
	private class CommentSubmission implements Runnable {
		private AppMessage newNews;
		private int notifyId;
		private String oflmsg;

		public CommentSubmission(AppMessage newNews, int notifyId, String oflmsg) {
			this.newNews = newNews;
			this.notifyId = notifyId;
			this.oflmsg = oflmsg;
		}

		@Override
		public void run() {
			// Each runnable applies its preference switch to the global notification config just
			// before showing, so this notification follows the comment-reply switch.
			boolean notifyOn = notifySoundSp.getBoolean("commentbackKey", true);
			notifiOnOff(notifyOn);
			int messageId = R.string.have_a_newst_comment;
			if (notifyId == NOTIFY_ID_PRAISE) {
				messageId = R.string.have_a_newst_praise;
			}
			String note = AppSystem.getInstance().getContext().getApplicationContext()
					.getString(messageId);
			// Unrestricted news opens its detail screen. There is no forum branch here, unlike
			// handleMessage, so forum items take the general news detail path with request code
			// 18.
			if (getMessageNewsStatus(newNews)) {
				Intent intent;
				if (newNews.getNewsType() == AppMessage.newsType_atlas) {
					intent = AtlasContentActivity.getIntent(AppSystem.getInstance().getContext(), newNews.getBizId(), newNews.getTitle(), newNews.getPartId(), newNews.getDetailUrl(), newNews.getShareUrl());
					NewsMSG2MSGCenterHelper.showNotificationToMSGCenter("jhtwreplaycomment",
							newNews.getContent(), note, newNews.getContent(), intent, 17, notifyId ,oflmsg);
				} else if (newNews.getNewsType() == AppMessage.newsType_commercia) {
					String partName = newNews.getPartName();
					if (TextUtils.isEmpty(partName))
						partName = CommerciaPlug_in
								.getInstance().getParentName(newNews.getFirstPartId());
					intent = CommerciaPlug_in
							.getInstance().getCommerciaActivityIntent(AppSystem.getInstance().getContext(), newNews.getBizId(), partName, "fromNote", newNews.getTitle(), newNews.getPartId(), newNews.getDetailUrl(), newNews.getShareUrl());
					NewsMSG2MSGCenterHelper.showNotificationToMSGCenter("jhtwreplaycomment",
							newNews.getContent(), note, newNews.getContent(), intent, 23, notifyId,oflmsg);
				} else {
					String partName = newNews.getPartName();
					if (TextUtils.isEmpty(partName))
						partName = OneLevelColumnHelper.getInstance().getParentName(newNews.getFirstPartId());
					if (newNews.getPublishMethod() == 2) {
						intent = NewsContentActivity.getIntentDetailToVideo(AppSystem.getInstance().getContext(), newNews.getBizId(), partName, "fromNote", newNews.getTitle(), newNews.getPartId(), newNews.getDetailUrl(), newNews.getShareUrl(), true);
					} else {
						intent = NewsContentActivity.getIntentDetail(AppSystem.getInstance().getContext(), newNews.getBizId(), partName, "fromNote", newNews.getTitle(), newNews.getPartId(), newNews.getDetailUrl(), newNews.getShareUrl());
					}
					NewsMSG2MSGCenterHelper.showNotificationToMSGCenter("jhtwreplaycomment",
							newNews.getContent(), note, newNews.getContent(), intent, 18, notifyId,oflmsg);
				}
			} else {
				// Restricted news: while the app is in front, it opens the message center or the
				// configured layout activity, with a part whose name is empty. In the background,
				// it opens the start page activity instead.
				if (isRunningForeground(AppSystem.getInstance().getContext())) {
					Intent in = new Intent();
					Class<?> cls = getMessageCenterActivity();
					if (cls != null) {
						in.setClass(AppSystem.getInstance().getContext(), cls);
						in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					} else {
						ReturnNewsDTO returnNewsDTO = new ReturnNewsDTO();
						returnNewsDTO.setNewsId(newNews.getBizId());
						returnNewsDTO.setAuthorityGroup(newNews.getAuthorityGroup());
						returnNewsDTO.setGold(newNews.getGold());
						PartDTO part = new PartDTO();
						part.setPartName("");
						HashMap<String, Format> formats = FormatConfigLoader.newInstance().getFormats();
						String layoutType = AppSystem.getInstance().readXMLFromAssets("appId.xml", "layoutType");
						String  activity = formats.get(layoutType).getActivity();
						try {
							Class<?> clas = Class.forName(activity);
							in.setClass(AppSystem.getInstance().getContext(), clas);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
						in.putExtra("msgNews", returnNewsDTO);
						in.putExtra("msgPart", part);
						in.putExtra("msgNewsType", newNews.getNewsType());
						in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					NewsMSG2MSGCenterHelper.showNotificationToMSGCenter("jhtwreplaycomment",
							newNews.getContent(), note, newNews.getContent(), in, 18, notifyId,oflmsg);
				} else {
					Intent in = new Intent();
					in.setClass(AppSystem.getInstance().getContext().getApplicationContext(),
							StartpagePlug_in.getInstance().getStartActivity());
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					NewsMSG2MSGCenterHelper.showNotificationToMSGCenter("jhtwreplaycomment",
							newNews.getContent(), note, newNews.getContent(), in, 18, notifyId,oflmsg);
				}
			}
		}

	}

	/**
	 * 最新评论推送通知
	 *
	 */
	private class RecommentRunnable implements Runnable {
		private AppMessage newNews;
		private String oflmsg;
		public RecommentRunnable(AppMessage newNews, String oflmsg) {
			this.newNews = newNews;
			this.oflmsg = oflmsg;
		}

		@Override
		public void run() {
			// Uses the same comment switch as CommentSubmission and always opens the user's own
			// comment list under NOTIFY_ID_RECOMMENT, whatever the news restrictions.
			boolean notifyOn = notifySoundSp.getBoolean("commentbackKey", true);
			notifiOnOff(notifyOn);
			String note = AppSystem.getInstance().getContext().getResources()
					.getString(R.string.have_a_newst_comment);
			Intent startIntent = new Intent(AppSystem.getInstance().getContext(),
					MyCommentActivity.class);
			startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			NewsMSG2MSGCenterHelper.showNotificationToMSGCenter("jhtwreplaycomment",
					newNews.getContent(), note, newNews.getContent(), startIntent, NOTIFY_ID_RECOMMENT, NOTIFY_ID_RECOMMENT, oflmsg);
		}
	}

	private class ToastNewsDialog implements Runnable {

		private AppMessage newNews;

		public ToastNewsDialog(AppMessage newNews) {
			this.newNews = newNews;
		}

		@Override
		public void run() {
			// Records the display time only when a dialog target exists; aboveOneMin reads this
			// time to keep dialogs more than one minute apart.
			if (null != newsDialogImpl) {
				newsDialogImpl.receivedNews(newNews);
				SpUtil spUtil = new SpUtil(CustomShared.SPNAME);
				spUtil.putLong("toastnewsdialog", System.currentTimeMillis(), true);
			}
		}

	}

	/**
	 * 新闻推送通知
	 *
	 */
	private class NewsRunnable implements Runnable {
		private String title;
		private Intent intent;
		private int requestCode;
		private String oflmsg;
		public NewsRunnable(String title, Intent intent, int requestCode, String oflmsg) {
			this.title = title;
			this.intent = intent;
			this.requestCode = requestCode;
			this.oflmsg = oflmsg;
		}

		@Override
		public void run() {
			// Follows the push switch; every news notification shares NOTIFY_ID_NEWS, while the
			// request code comes from the type chosen in handleMessage.
			boolean notifyOn = notifySoundSp.getBoolean("pushKey", true);
			notifiOnOff(notifyOn);
			String note = AppSystem.getInstance().getContext()
					.getApplicationContext().getString(R.string.have_a_newst_news);
			NewsMSG2MSGCenterHelper.showNotificationToMSGCenter("jhtwnews", title,
					note, title, intent, requestCode, NOTIFY_ID_NEWS, oflmsg);

		}
	}

	/**
	 * 系统消息推送通知
	 *
	 */
	private class StatisticsRunnable implements Runnable {
		private String title;
		private String summary;
		private String oflmsg;

		public StatisticsRunnable(String title, String summary, String oflmsg) {
			this.title = title;
			this.summary = summary;
			this.oflmsg = oflmsg;
		}

		@Override
		public void run() {
			// If neither shell component exists, startActivity stays null and the intent has no
			// target component.
			try {
				Intent startIntent = new Intent();
				Class<?> startActivity = null;
				if (Components.hasMCShell()) {
					startActivity = Class.forName("com.jh.mcshellComponent.activity.ShellActivity");
				} else if (Components.hasMCTabShell()) {
					startActivity = Class.forName("com.jh.mctabshellComponent.activity.ShellActivity");
				}

				if (startActivity != null) {
					startIntent.setClass(AppSystem.getInstance().getContext(), startActivity);
				}
				// CLEAR_TOP, which no other runnable adds, makes an existing instance of the shell
				// activity come forward with the activities above it cleared.
				startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				NewsMSG2MSGCenterHelper.showNotificationToMSGCenter("jhtwnews", summary,
						title, summary, startIntent, NOTIFY_ID_SYSTEM,
						NOTIFY_ID_SYSTEM, oflmsg);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Working objects for saveDataToSystemMsg, rebuilt or cleared on each call.
	 */
	private MessageBody body;
	private ArrayList<String> bodys;
	private ArrayList<List<String>> bodys2;

	/**
	 * Sets the notification manager's global switch. The value stays in effect until the next
	 * runnable sets it again.
	 */
	private void notifiOnOff(boolean notifyOn) {
		NotifyManager.getManager().setAllConfig(notifyOn);
	}

	public boolean isExceptionLoad() {
		return exceptionLoad;
	}

	public void setExceptionLoad(boolean exceptionLoad) {
		this.exceptionLoad = exceptionLoad;
	}

	/**
	 * Builds one MessageBody with a fresh GUID, the current time, scene system_msg and origin
	 * news, serialises it to JSON, and passes it to ContactReflection as a list holding one inner
	 * list with that single string. Both lists are reused across calls: they are cleared and
	 * refilled each time.
	 */
	private void saveDataToSystemMsg(String notify) {
		body = new MessageBody();
		body.setMessage(notify);
		body.setMsgId(GUID.getGUID());
		body.setSceneType("system_msg");
		body.setFromeWhere("news");
		body.setType(1);
		body.setDate(new Date().getTime());
		if (bodys == null) {
			bodys = new ArrayList<String>();
		} else {
			bodys.clear();
		}
		if (bodys2 == null) {
			bodys2 = new ArrayList<List<String>>();
		} else {
			bodys2.clear();
		}
		bodys.add(GsonUtil.format(body));
		bodys2.add(bodys);
		ContactReflection.callBack(bodys2, null, null);
	}

	/**
	 * True only in WIFI_STATE_ENABLED. The enabling, disabling, disabled and unknown states return
	 * false, and an enabled radio does not by itself mean a connected network.
	 */
	public boolean hasWifi() {
		boolean flag = false;
		WifiManager mWifiMng = (WifiManager) AppSystem.getInstance().getContext()
				.getSystemService(Context.WIFI_SERVICE);
		int state = mWifiMng.getWifiState();
		switch (state) {
			case WifiManager.WIFI_STATE_ENABLED:
				flag = true;
				break;
			default:
				break;
		}
		return flag;
	}

	/**
	 * 缓存默认报文ID
	 */
	private static String defaultNewsId;

	/**
	 * Caches the appId from appId.xml after the first non-empty read. An empty or missing value
	 * returns null and is not cached, so the next call reads the file again.
	 */
	public static String getDefaultNewsId() {
		if (TextUtils.isEmpty(defaultNewsId)) {
			String Id = AppSystem.getInstance().readXMLFromAssets("appId.xml",
					"appId");
			if (TextUtils.isEmpty(Id)) {
				return null;
			}
			defaultNewsId = Id;
		}
		return defaultNewsId;
	}

	/**
	 * 默认报纸名
	 */
	private static String defaultNewsName;

	/**
	 * Same caching rule as getDefaultNewsId, applied to the app name: an empty name returns null
	 * and is tried again on the next call.
	 */
	public static String getDefaultNewspaperName() {
		if (TextUtils.isEmpty(defaultNewsName)) {
			String name = AppSystem.getInstance().getAPPName();
			if (TextUtils.isEmpty(name)) {
				return null;
			}
			defaultNewsName = name;
		}
		return defaultNewsName;
	}

	/**
	 * True when appId.xml yields a non-empty appId; once an id is cached, the file is no longer
	 * read.
	 */
	public static boolean existDefaultNewsId() {
		return getDefaultNewsId() != null;
	}


	/**
	 * 判断app是否显示在前台
	 *
	 * @param context
	 * @return
	 */
	public boolean isRunningForeground(Context context) {
		// Compares the package of the top task's top activity with this app's package. A null or
		// empty task list gives false. Inside the app, a tracked activity implementing
		// IActivityPause that reports paused counts as background; with no tracked activity, the
		// app is treated as in front.
		boolean isForeground = false;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return false;
		}
		ComponentName cn = tasks.get(0).topActivity;
		String currentPackageName = cn.getPackageName();
		//获取顶部Activity的包名
		if (!TextUtils.isEmpty(currentPackageName)
				&& currentPackageName.equals(AppSystem.getInstance()
				.getContext().getPackageName())) {
			// 获取当前的运行activity
			Activity runningActivity = PublicActivityLifeCycleCallback.isRunningActivity();
			if(runningActivity != null){
				// 当前activity处于挂起状态时说明已处于后台
				if(runningActivity instanceof IActivityPause && ((IActivityPause) runningActivity).isPause()){
					isForeground = false;
				}else{
					isForeground = true;
				}
			}else{
				// 当前处于app包名内无法获取activity时 默认为前台
				isForeground = true;
			}
		}
		return isForeground;
	}

	@Override
	public void handleMessage(long packId) {
	}

	/* 直接查看消息 */
	public void immediatelyView(Context ctx, AppMessage newNews) {
		// ctx must be an Activity, because it is cast before navigating. An empty part name falls
		// back to the parent name of the top-level column.
		ReturnNewsDTO returnNewsDTO = new ReturnNewsDTO();
		returnNewsDTO.setNewsId(newNews.getBizId());
		returnNewsDTO.setAuthorityGroup(newNews.getAuthorityGroup());
		returnNewsDTO.setGold(newNews.getGold());
		returnNewsDTO.setTitle(newNews.getTitle());
		returnNewsDTO.setDetailUrl(newNews.getDetailUrl());
		returnNewsDTO.setShareUrl(newNews.getShareUrl());
		returnNewsDTO.setNewsState(newNews.getNewsType());
		returnNewsDTO.setPublishMethod(newNews.getPublishMethod());
		PartDTO part = new PartDTO();
		String pName = "";
		if (TextUtils.isEmpty(newNews.getPartName())) {
			pName = OneLevelColumnHelper.getInstance().getParentName(newNews.getFirstPartId());
			part.setPartName(pName);
		} else {
			part.setPartName(newNews.getPartName());
		}
		ToNewsContentByNewsStatus.gotoContentWithMessage((Activity) ctx, returnNewsDTO, part);
	}

	/**
	 * 打开新闻详情页
	 */
	public static void gotoNewsNewsContent(Object context, String newsJson,
										   int startPosition, String columnName, String fromWhere,
										   Integer requestCode, String coverUrl) {
		// News state 2 opens the atlas viewer with a one-item list starting at index 0; any other
		// state opens the news detail screen. Any exception, such as a JSON parse failure or a
		// context that is not a Context, is printed and the call ends.
		try {
			List<ReturnNewsDTO> list = new ArrayList<ReturnNewsDTO>();
			ReturnNewsDTO newsDTO = GsonUtil.parseMessage(newsJson, ReturnNewsDTO.class);
			list.add(newsDTO);
			if (newsDTO.getNewsState() == 2) {
				AtlasContentActivity.ShowAtlasContentActivity((Context) context,
						0, list, false, 0, AtlasContentActivity.AtlasType.Image, 0, null, -1, coverUrl);
			} else {
				NewsContentActivity.startNewsContentActivity(context, newsDTO,
						columnName, fromWhere, requestCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Linear search of the running processes for the given pid; returns null when the process list
	 * is null or no entry matches.
	 */
	public String getProcessName(Context cxt, int pid) {
		ActivityManager am = (ActivityManager) cxt
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
		if (runningApps == null) {
			return null;
		}
		for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return null;
	}
}
