/*
 * A process-wide publish and subscribe bus keyed by the Event enum. The static block maps each
 * enum constant to the public method of this class that has the same name. Subscribers are
 * subclasses that override some of those empty methods and register for a set of events.
 * notifyEvent looks up the subscribers for an event, and doNotify calls the matching method on
 * each one by reflection. The call runs at once on the main thread, or is posted to the main
 * looper from any other thread. The static handlers map is shared by the add, remove and notify
 * entry points, and each of them synchronizes on it.
 */
package com.jh.precisecontrolcom.patrol.net;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EventOldHandler {

	/**
	 * A constant's name must equal the name of a public method of this class; a constant with no
	 * such method is never delivered, because doNotify finds no Method for it.
	 */
	public enum Event {
        onShopStatusChangedToHidden,//门店上架隐藏
		onMapScanRequestFinish, //扫描结束
        onStoreListChanged,//申请表列表改变
		onStoreChoicedTrue, // 门店被选中
		onStoreSearchBack, // 门店被查询
		onShowChoiceData, // 门店信息输出
		onStorePowTypeChanged, // 权限改变
		onStorePowLocationChanged, // 权限地址改变
		onStoreInfoFinished, // 门店信息拿到
		onStoreInfoCheckTimes,
		onStoreUpdateFinished, // 门店信息修改完成
		onChecklistChanged,// 打开检查列表
		onStoreCheckUpdateFinished,// 检查结束
        onStoreCheckPowerFinished,//权限结束
		onStorePowerFinished, // 检查权限
        onQualityLevelLoadFinished,//QualityLevelActivity 隐患等级load
        onQualityStoreInfoLoadFinished,//QualityStoreInfoActivity 质量等级基础信息加载
        onQualityLevelProFinished,//QualityLevelProActivity 提交处置
        onQualityMarkBaseFinished,//QualityMarkActivity 基础信息确认
        onQualityMarkSubmitFinished,//QualityMarkActivity 提交
        onQualityLevelNormalFinished,//QualityLevelNormalActivity 置顶
        onQualityLevelModelFinished,//QualityReviewModelActivity，QualityReviewOtherActivity 复定级结果页面
        onWaterPhotoFinished,//供水资质执法拍完照
        onGetIsScoreFinished,//获取是否加平米数分数
        onStoreIsNeedWaterFinished,//是否需要上传供水资质证明
        onStoreCmmitmentIsNeedWaterFinished,//提交承诺书前是否需要上传供水资质
        onLoadCommitmentSignFinished,//获取承诺书签名信息
        onSubmitCommitmentSignFinished,//上传承诺书签名信息
        onSubmitIdentityFinish,//上传我的身份
        onloadUserStoreFinished,//加载自己门店
        onloadStoreLicenceFinished,//加载门店的营业执照和经营许可证
        onLoadLowListFinish,//结束加载低风险的列表
        onLowSearchBack,//搜索结束
        onLowListFrushFinish,//结束加载低风险的列表
        onCheckResultListFinished,//开始加载检查详情
        onLawChoiceedFinished,//选中某一个法律法规
        onLawFirstListFinished,//获取法律法规第一级分类
        onLawSecondListFinished,//获取第二级分类
        onLawThirdListFinished,//获取第三级分类
        onLawFourListFinished,//第四级分
        onExaminationFirstListFinished,
        onExaminationSecondListFinished,
        onLawUpSuccessFinished,//获取法律法规更新
        onLawShareSuccessFinished,//获取解决整改
        onStoreInfoRecordsFinished,//获取日志列表
        onStoreGetReformDataFinished,//获取整改任务数据
        onStoreUpLoadReformDataFinished,//提交整改任务数据
        onStoreReformListDataFinish,//获取整改任务列表
        onModifyOneTaskManagerSuccess,//管理员_修改单个任务成功
        onModifyOneTaskAdjustManagerSuccess,//管理员_调整案件成功
        onInspectChoiceReturned,//操作区域下拉框反悔
        onInspectChoiceQueryReturned,//根据选择的机构查询详情
        onInspectChoiceSelfReturned,//该商家有操作权限
        onInspectSearchQuerySelfReturned//有操作权限的商家查询
    }

	/**
	 * Filled once when the class loads and only read afterwards.
	 */
	private static Map<Event, Method> sMethods;
	static {
		sMethods = new HashMap<EventOldHandler.Event, Method>();
		// getMethods also returns inherited public methods such as toString. Event.valueOf throws
		// for those names, and the empty catch discards them, so only methods named after events
		// enter the map.
		for (Method m : EventOldHandler.class.getMethods()) {
			String name = m.getName();
			try {
				Event evt = Event.valueOf(name);
				sMethods.put(evt, m);
			} catch (Exception ex) {
			}
		}
	}
	
	/**
	 * Maps each event to its subscribers. HashSet compares with equals and hashCode, so
	 * registering the same handler twice for an event keeps only one entry.
	 */
	private static Map<Event, HashSet<EventOldHandler>> handlers = new HashMap<EventOldHandler.Event, HashSet<EventOldHandler>>();

	/**
	 * 添加消息处理器
	 * @param evts 要处理的消息
	 * @param hnd 处理消息的处理器
	 */
	public static void addEventHandler(Event[] evts, EventOldHandler hnd) {
		// A null array or a null handler is ignored; each event's set is created the first time
		// something registers for that event.
		synchronized (handlers) {
			if (hnd == null || evts == null) {
				return;
			}
			for (Event evt : evts) {
				HashSet<EventOldHandler> set = handlers.get(evt);
				if (set == null) {
					set = new HashSet<EventOldHandler>();
					handlers.put(evt, set);
				}
				set.add(hnd);
			}
		}
	}

	/**
	 * 移除消息处理器
	 * @param evts 要处理的消息
	 * @param hnd 处理消息的处理器
	 */
	public static void removeEventHandler(Event[] evts, EventOldHandler hnd) {
		// Removal leaves an empty set in the map rather than deleting the key. A handler stays
		// registered for any event it is not removed from.
		synchronized (handlers) {
			if (evts == null || hnd == null) {
				return;
			}
			for (Event evt : evts) {
				Set<EventOldHandler> set = handlers.get(evt);
				if (set != null) {
					set.remove(hnd);
				}
			}
		}
	}

	/**
	 * 消息通知
	 * @param evt 发生的消息
	 * @param paras 处理器通知时传输的参数
	 */
	public static void notifyEvent(Event evt, Object... paras) {
		synchronized (handlers) {
			// An event that has no subscribers returns without doing anything.
			Set<EventOldHandler> set = handlers.get(evt);
			if (set != null) {
				// Iterates a copy of the set while holding the lock. On the main thread, handlers
				// run inside this loop, so a callback may add or remove a handler for the same
				// event without disturbing the iteration.
				for (EventOldHandler hnd : new HashSet<EventOldHandler>(set)) {
					doNotify(evt, hnd, paras);
				}
			}
		}
	}

	/**
	 * 进行消息通知
	 * @param evt 发生的消息
	 * @param hnd 消息处理器
	 * @param args 通知时带的参数
	 */
	private static void doNotify(final Event evt, final EventOldHandler hnd, final Object... args) {
		// The lock on sMethods is held while the runnable is built and, on the main thread, while
		// it runs.
		synchronized (sMethods) {
			final Method method = sMethods.get(evt);
			if (method != null) {
				Runnable r = new Runnable() {
					public void run() {
						// Membership is checked again when the runnable runs, so a handler
						// unregistered after a post but before the main looper reaches it is
						// skipped.
						synchronized (handlers) {
							Set<EventOldHandler> current = handlers.get(evt);
							if (current == null || !current.contains(hnd)) {
								return;
							}
						}
						try {
							// Wrapping args in a one-element array passes the whole varargs array
							// as the single Object... parameter. invoke dispatches to the subclass
							// override even though the Method came from this base class.
							method.invoke(hnd, new Object[]{args});
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				};
				// Compares thread ids to choose the path. On the main thread the handler runs
				// synchronously inside notifyEvent's lock. On any other thread it is queued and
				// runs after notifyEvent has returned.
				if(Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()){
					r.run();
				}else {
					// A new Handler is made for each delivery; runnables posted to the main looper
					// run in the order they were posted.
					Handler handler = new Handler(Looper.getMainLooper());
					handler.post(r);
				}
			}
		}
	}

	/**
	 * Each of these is an empty default. Subclasses override the ones for the events they
	 * register, and args is exactly the array passed to notifyEvent.
	 */
	public  void onShopStatusChangedToHidden(Object...args){

    }

	public void onMapScanRequestFinish(Object... args) {
	}

    public void onStoreListChanged(Object... args) {
    }

	public void onStoreChoicedTrue(Object... args) {
	}

	public void onStoreSearchBack(Object... args) {
	}

	public void onShowChoiceData(Object... args) {
	}

	public void onStorePowTypeChanged(Object... args) {
	}

	public void onStorePowLocationChanged(Object... args) {
	}

	public void onStoreInfoFinished(Object... args) {
	}

	public void onStoreInfoCheckTimes(Object... args) {
	}

	public void onStoreUpdateFinished(Object... args) {
	}

	public void onChecklistChanged(Object... args) {
	}

	public void onStoreCheckUpdateFinished(Object... args) {
	}
	
	public void onStoreCheckPowerFinished(Object... args){}

	public void onStorePowerFinished(Object... args) {
	}

    public void onQualityLevelLoadFinished(Object... args) {
    }

    public void onQualityStoreInfoLoadFinished(Object... args) {
    }

    public void onQualityLevelProFinished(Object... args) {
    }

    public void onQualityMarkBaseFinished(Object... args) {
    }

    public void onQualityMarkSubmitFinished(Object... args) {
    }

    public void onQualityLevelNormalFinished(Object... args) {
    }

    public void onQualityLevelModelFinished(Object... args) {
    }

    public void onWaterPhotoFinished(Object... args) {
    }

    public void onGetIsScoreFinished(Object... args) {
    }

    public void onStoreIsNeedWaterFinished(Object... args) {

    }

    public void onStoreCmmitmentIsNeedWaterFinished(Object... args) {

    }

    public void onLoadCommitmentSignFinished(Object... args) {

    }

    public void onSubmitCommitmentSignFinished(Object... args) {

    }

    public void onSubmitIdentityFinish(Object... args) {

    }

    public void onloadUserStoreFinished(Object... args) {
    }

    public void onloadStoreLicenceFinished(Object... args) {

    }

    public void onLowListFrushFinish(Object... args) {
    }

    public void onLowSearchBack(Object... args) {
    }

    public void onLoadLowListFinish(Object... args) {
    }

    public void onCheckResultListFinished(Object... args) {

    }

    public void onLawChoiceedFinished(Object... args) {

    }

    public void onLawFirstListFinished(Object... args) {
    }

    public void onLawSecondListFinished(Object... args) {
    }

    public void onLawThirdListFinished(Object... args) {
    }

    public void onLawFourListFinished(Object... args) {
    }

    public void onExaminationFirstListFinished(Object... args) {
    }

    public void onExaminationSecondListFinished(Object... args) {
    }

    public void onLawUpSuccessFinished(Object... args)
    {}

    public void onLawShareSuccessFinished(Object... args)
    {}

    public void onStoreInfoRecordsFinished(Object... args) {
    }

    public void onStoreGetReformDataFinished(Object... args) {
    }

    public void onStoreUpLoadReformDataFinished(Object... args) {
    }

    public void onStoreReformListDataFinish(Object... args) {
    }

    public void onModifyOneTaskManagerSuccess(Object... args) {
    }

    public void onModifyOneTaskAdjustManagerSuccess(Object... args) {
    }

    public void onInspectChoiceReturned(Object... args){
    }

    public void onInspectChoiceQueryReturned(Object... args){
    }

    public void onInspectChoiceSelfReturned(Object... args){
    }

    public void onInspectSearchQuerySelfReturned(Object... args){
    }
}
