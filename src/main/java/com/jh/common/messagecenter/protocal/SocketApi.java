/*
 * Connects the app to a message center through a native socket library, sends packets on that
 * connection and routes incoming packets to the SocketApi that owns them. Every SocketApi made by
 * newInstance joins a static list. initSocket posts the native set-up to one shared sub-thread
 * handler, which stores objId and sets hasInit. closeSocket posts the teardown to the same
 * handler, so set-up and teardown run in the order they were called. Incoming packet ids are
 * queued by executeGetMsgTask and drained by one background task. That task matches each packet's
 * "objid" against the list and passes the packet to getMsgWithReflect, which records it to a file
 * and hands it to Configuration.
 */
package com.jh.common.messagecenter.protocal;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jh.app.taskcontrol.handler.JHTaskHandler;
import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.application.JHApplication;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.messagecenter.IFeedbackCallback;
import com.jh.common.messagecenter.IMessageHandler;
import com.jh.common.messagecenter.protocal.reflecthandler.UpdateHandler;
import com.jh.common.messagecenter.protocal.reflecthandler.UserHandler;
import com.jh.common.messagecenter.util.CountDownUtil;
import com.jh.component.Configuration;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.log.Logger;
import com.jh.socketc.jni_socket_api;
import com.jh.util.DeviceUtils;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.FileService;
import com.jh.utils.NetUtils;
import com.pelmedor.commonlib.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SocketApi {

	/**
	 * Read at construction, but InitSocketEnv only reads it on the handler thread, so
	 * setMessageCenterIp still takes effect if called before the posted set-up runs.
	 */
	private String messageCenterIp = AddressConfig.getInstance()
			.getMessageAddress();
	/**
	 * This initial value is always replaced in the constructor by AppSystem's socket port, so only
	 * setMessageCenterPort calls made after construction change it.
	 */
	private int messageCenterPort = 4888;

	/*
	 * socket id 唯一标识，取消注册用
	 */
	private long objId;

	/**
	 * Becomes true only once InitSocketEnv has run on the handler thread, and false on close. It
	 * is volatile because the heartbeat task, the receive task and the lookups read it from other
	 * threads.
	 */
	private volatile boolean hasInit = false;// 判断Socket是否初始化

	public void setMessageCenterPort(int messageCenterPort) {
		this.messageCenterPort = messageCenterPort;
	}

	private String appId;
	private String userId;
	private UserHandler userHandler;
	private UpdateHandler updateHandler;
	private LogUtil logUtil;
	private CountDownUtil countDownUtil;
	/**
	 * Becomes true only when the server answers REGISTER_CLIENT with ret "1". It tracks server
	 * registration, while hasInit tracks only the local native set-up.
	 */
	private volatile boolean isInit = false;
	public boolean isInit() {
		return isInit;
	}


	/**
	 * Null handlers and handlers already in the list are not added. The list itself is
	 * unsynchronized.
	 */
	private ArrayList<IMessageHandler> handlers = new ArrayList<IMessageHandler>();

	/**
	 * Opens the socket for the current app id and logged-in user before storing the handler.
	 */
	public void add(IMessageHandler handler) {
		openSocket(AppSystem.getInstance().getAppId());
		addMessageHandler(handler);
	}

	public void addMessageHandler(IMessageHandler handler) {
		if (handler != null && !handlers.contains(handler)) {
			handlers.add(handler);
		}
	}
	
	/**
	 * On the very first call getMsgs is still null, so this startReceive does nothing. The posted
	 * set-up calls startReceive again once getMsgs exists.
	 */
	public void openSocket(String appid){
		initSocket(appid, getUserId());
		startReceive();
	}

	/**
	 * Returns null when ContextDTO is not initialised. initSocket then skips the set-up, because
	 * it needs a non-empty user id.
	 */
	private String getUserId(){
		String userId=null;
		if (ContextDTO.contextInit()) {
			userId = ContextDTO.getUserId();
		}
		return userId;
	}
	

	public void remove(IMessageHandler handler) {
		if (handler != null) {
			handlers.remove(handler);
		}
	}

	public void removeMessageHandler(IMessageHandler handler) {
		remove(handler);
	}

/**
 * Runs only in the default process. If both the stored and the new ids are non-empty and the pair
 * differs, the current socket is closed first. Example: stored app "A" with user "u1", then a call
 * with "A"/"u2": the close is posted, then the set-up is posted. The set-up finds hasInit false
 * after the close and connects as "u2".
 */
public void initSocket(final String appId ,final String userId) throws SocketException{
		
		// The cast requires the application context to be a JHApplication.
		JHApplication jhapplication = (JHApplication) context.getApplicationContext();
		boolean isOwnProcess = jhapplication.defaultProcess;
		if(!isOwnProcess) return;
		synchronized (SocketApi.class) {
			if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(userId) &&
					!TextUtils.isEmpty(this.appId)&&!TextUtils.isEmpty(this.userId)&&
					!(this.appId.equals(appId)&& this.userId.equals(userId))) {
				closeSocket();
			}
		}
		messageSubThreadHandler.post(new Runnable(){
			@Override
			public void run() {
				synchronized (SocketApi.class) {
					// Skipping when hasInit is already true makes repeated calls with the same ids
					// harmless.
					if (hasInit || TextUtils.isEmpty(appId) || TextUtils.isEmpty(userId)) {
						return;
					}
					// The native API and its callback registration are static, so they are created
					// once and shared by every instance. getMsgs is built from the context of the
					// first instance that initialises.
					if (jni_api == null) {
						jni_api = new jni_socket_api();
						jni_socket_api.SetCallBackLogClass(jni_api);
						jni_socket_api.SetCallBackClass(jni_api);
						getMsgs = GetMsgFactory.getTask(context);
					}
					// The returned id is passed to every later SendPacket, RemoveApp, CloseSocket
					// and heartbeat call. It is also what incoming packets carry as "objid".
					objId = jni_socket_api.InitSocketEnv(messageCenterIp, messageCenterPort, userId, appId);
					SocketApi.this.appId = appId;
					SocketApi.this.userId = userId;
					hasInit = true;
					startReceive();
				}
			}
		});
	}
	
	private static Logger upLoadLog;
	private static volatile SocketApi instance = null;
	private static List<SocketApi> instances = new ArrayList<SocketApi>();
	/**
	 * Always creates and registers a new instance, so calling it directly gives a second socket
	 * alongside the singleton. It also resets the static upLoadLog on each call.
	 */
	public static synchronized SocketApi newInstance(Context context) {
		upLoadLog =Logger.getLogger(SocketApi.class,"PublicComponent");
		SocketApi instance = new SocketApi(context);
		instances.add(instance);
		return instance;
	}

	/**
	 * Only unregisters the instance. It does not close its socket.
	 */
	public synchronized static void removeInstance(SocketApi instance) {
		instances.remove(instance);
	}

	/**
	 * Double-checked locking on the volatile field. The context is used only on the first call.
	 */
	public static SocketApi getInstance(Context context) {

		if (instance == null) {
			synchronized (SocketApi.class) {
				if (instance == null) {
					instance = newInstance(context);
				}
			}
		}

		return instance;
	}

	private Context context;

	private static GetMsgTask getMsgs;
	/**
	 * This single handler orders the set-up, teardown, close-all reset and awaitInit's marker, so
	 * each sees the effects of the ones posted before it.
	 */
	private static final Handler messageSubThreadHandler = JHTaskHandler.getSubThreadHandler("SocketApi");
	/**
	 * Unbounded hand-off between executeGetMsgTask, which produces packet ids, and getMsgTask,
	 * which consumes them.
	 */
	private static BlockingQueue<Long> packIds = new LinkedBlockingQueue<Long>();
	
	private Object contactHandlerObj;

	private Object onlineHandlerObj;

	private Object contactReqHandlerObj;

	/**
	 * Stores the application context, while UserHandler, UpdateHandler and LogUtil receive the
	 * context exactly as passed in.
	 */
	private SocketApi(Context context) {
		this.context = context.getApplicationContext();
		userHandler = UserHandler.getInstance();
		userHandler.setContext(context);
		updateHandler = UpdateHandler.getInstance();
		updateHandler.setContext(context);
		logUtil = LogUtil.newInstance(context,"message");
		countDownUtil = CountDownUtil.getInstance();
		messageCenterPort = AppSystem.getInstance().getSocketport();
	}

	public void setMessageCenterIp(String messageCenterIp) {
		this.messageCenterIp = messageCenterIp;
	}

	/**
	 * Used by closeAllSocket to mark every instance uninitialised after all closes have run.
	 */
	public void setHasInit(boolean hasInit) {
		this.hasInit = hasInit;

	}

	private static ConcurrenceExcutor executor = new ConcurrenceExcutor(1);

	private static jni_socket_api jni_api = null;

	private FileService fileService;

	/**
	 * Runs on the handler thread. When the ids are present it posts a SocketCloseEvent and removes
	 * the app; it then always closes the native socket, clears the ids and stops receiving if no
	 * instance is still initialised.
	 */
	public void closeSocket() {
		// MessageRunnable's fields shadow the outer ones inside run. The teardown therefore uses
		// the ids and objId as they were when closeSocket was called, even if a later set-up
		// changes them before this runs.
		messageSubThreadHandler.post(new MessageRunnable(userId, appId, objId){

			@Override
			public void run() {
		        try{
					if (!TextUtils.isEmpty(userId)
							&& !TextUtils.isEmpty(appId)) {
						
						// Listeners get the event before RemoveApp runs.
						SocketCloseEvent event = new SocketCloseEvent();
						event.setAppId(appId);
						event.setUserId(userId);
						event.setSocketApi(SocketApi.this);
						EventControler.getDefault().post(event);
						jni_socket_api.RemoveApp(objId, userId, appId);
					}
					jni_socket_api.CloseSocket(objId);
					// The ids are reset to "" rather than null. initSocket treats empty ids as
					// "nothing open", so the next set-up does not post another close.
					synchronized (SocketApi.class) {
						SocketApi.this.appId = "";
						SocketApi.this.userId = "";
						hasInit = false;
						isInit = false;
						stopReceive();
					}
		        }catch(Exception e){
		        	e.printStackTrace();
		        	 upLoadLog.error(e.getMessage(),"closeSocket",true);
		        }
	            
			}
			
		});
	}
	
	/**
	 * Closes the singleton first, then every other registered instance.
	 */
	public static void closeAllSocket(){
		if(instance != null){
			instance.closeSocket();
		}
		synchronized (SocketApi.class) {
			for(SocketApi s:instances){
				if(s != instance){
					s.closeSocket();
				}
			}
		}
		// Posted after all the closes, so it runs after every teardown. It then clears hasInit on
		// each instance, so stopReceive below finds none initialised and stops getMsgs if it
		// exists.
		messageSubThreadHandler.post(new Runnable(){
			@Override
			public void run() {
				synchronized (SocketApi.class) {
					for(int i= 0;i<instances.size();i++){
						instances.get(i).setHasInit(false);
					}
				}
				stopReceive();
			}
		});
	}
	
	/**
	 * Sends an acknowledgement through the instance whose objId matches the received packet.
	 * Nothing is sent if no initialised instance matches.
	 */
	public static void sendReceivePacket(long packetId) {
		String sTempId = jni_socket_api.GetCommand(packetId, "objid");
		SocketApi instance = getSocketByObjId(sTempId);
		if (instance != null) {
			instance.sendRecPacket(packetId);
		}
	}

	/**
	 * Builds an acknowledgement that copies the routing headers from the received packet and sets
	 * fromuid to this instance's user. Missing product types default to "0", and device and
	 * network info are added. If the received packet has no xns, the new packet is destroyed and
	 * nothing is sent. A SendPacket result of 0 means failure and is only logged.
	 */
	public void sendRecPacket(long packetId) {
		long packetID = jni_socket_api.CreatePacket();
		if (packetID != 0L) {
			String sXns = jni_socket_api.GetCommand(packetId, "xns");
			if (!TextUtils.isEmpty(sXns)) {
				String sCmd = jni_socket_api.GetCommand(packetId, "cmd");
				String msgType = jni_socket_api.GetCommand(packetId, "msgtype");
				String msgIdsString = jni_socket_api.GetCommand(packetId,
						"msgid");
				String ProductType = jni_socket_api.GetCommand(packetId,
						"ProductType");
				String ProductSecondType = jni_socket_api.GetCommand(packetId,
						"ProductSecondType");
				String appId = jni_socket_api.GetCommand(packetId, "appid");

				jni_socket_api.SetCommand(packetID, "xns", sXns);
				jni_socket_api.SetCommand(packetID, "cmd", sCmd);
				jni_socket_api.SetCommand(packetID, "msgtype", msgType);
				jni_socket_api.SetCommand(packetID, "fromuid",userId);
				jni_socket_api.SetCommand(packetID, "msgid", msgIdsString);
				jni_socket_api.SetCommand(packetID, "appid", appId);

				if (TextUtils.isEmpty(ProductType)) {
					ProductType = "0";
				}
				jni_socket_api.SetCommand(packetID, "ProductType", ProductType);
				if (TextUtils.isEmpty(ProductSecondType)) {
					ProductSecondType = "0";
				}
				jni_socket_api.SetCommand(packetID, "ProductSecondType",
						ProductSecondType);
				jni_socket_api
						.SetCommand(packetID, "OSVersion", Build.VERSION.RELEASE);
				jni_socket_api.SetCommand(packetID, "DeviceInfo", Build.MODEL);
				jni_socket_api.SetCommand(packetID, "UniqueId", AppSystem
						.getInstance().getUniqueId());
				jni_socket_api.SetCommand(packetID, "net", NetUtils
						.getCurrentNetType(AppSystem.getInstance()
								.getContext()));

				int re = jni_socket_api.SendPacket(objId, packetID);
				if (re == 0) {
					android.util.Log.e("back failed", "failed");

				}
			} else {
				jni_socket_api.DestroyPacket(packetID);
			}
		}
	}

	/**
	 * SocketException is thrown without a throws clause, so it is unchecked. Callers see it when
	 * packet creation fails or SendPacket returns 0.
	 */
	public void sendMessage(String userId, String appId,
			HashMap<String, String> headers, String content) {
		// 如果没有初始化
		initSocket(appId, userId);
		// Even when initSocket skipped the set-up, this waits for any set-up or teardown already
		// queued, so objId reflects them.
		awaitInit();
		long packetID = jni_socket_api.CreatePacket();
		if (packetID != 0) {
		} else {
			throw new SocketException(context
					.getString(R.string.build_send_pakage_fail));
		}
		// Every header pair becomes a packet field. The body goes into "msg" as GBK bytes.
		Iterator<String> iterator = headers.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			jni_socket_api.SetCommand(packetID, key, headers.get(key));
		}
		try {
			jni_socket_api.SetCommand_GBK(packetID, "msg",
					content.getBytes("gbk"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		int sendPacket = jni_socket_api.SendPacket(objId, packetID);
		if (sendPacket != 0) {

		} else {
			throw new SocketException(context
					.getString(R.string.send_message_fail));
		}

	}

	/**
	 * Neither initialises nor waits, so it sends on whatever objId currently holds. A failed send
	 * is only logged, not thrown.
	 */
	public void sendMessage(String userId, String appId,
			HashMap<String, String> headers) {
		long packetID = jni_socket_api.CreatePacket();
		if (packetID != 0) {
		} else {
			throw new SocketException(context
					.getString(R.string.build_send_pakage_fail));
		}
		Iterator<String> iterator = headers.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			jni_socket_api.SetCommand(packetID, key, headers.get(key));
		}
		int sendPacket = jni_socket_api.SendPacket(objId, packetID);
		if (sendPacket != 0) {

		} else {
			logUtil.error("send huawei xiaomi message fail");
		}
	}

	/**
	 * Called after the server confirms registration. It reports the device's client type, then
	 * posts a SocketInitEvent with this instance's stored ids whether or not the send succeeded.
	 */
	public void sendDeviceMessage(String userId, String appId) {
		long packetID = jni_socket_api.CreatePacket();
		if (packetID != 0) {
		} else {
			throw new SocketException(context
					.getString(R.string.build_send_pakage_fail));
		}
		jni_socket_api.SetCommand(packetID, "xns", "XNS_ROUTER");
		jni_socket_api.SetCommand(packetID, "cmd", "PHONE_TYPE");
		jni_socket_api.SetCommand(packetID, "userid", userId);
		jni_socket_api.SetCommand(packetID, "appid", appId);
		jni_socket_api
				.SetCommand(packetID, "clienttype", "" + DeviceUtils.device());
		int sendPacket = jni_socket_api.SendPacket(objId, packetID);
		if (sendPacket != 0) {
		} else {
			logUtil.error("huawei xiaomi clienttype send fail");
		}

		SocketInitEvent event = new SocketInitEvent();
		event.setAppId(this.appId);
		event.setUserId(this.userId);
		event.setSocketApi(this);

		EventControler.getDefault().post(event);

	}

	/**
	 * key[i] is paired with content[i]. content must have at least key.length entries, or the loop
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public void sendMessage(String userId, String appId,
			HashMap<String, String> headers, String[] key, String[] content) {
		initSocket(appId, userId);
		awaitInit();
		long packetID = jni_socket_api.CreatePacket();
		if (packetID != 0) {
		} else {
			throw new SocketException(context
					.getString(R.string.build_send_pakage_fail));
		}
		Iterator<String> iterator = headers.keySet().iterator();
		while (iterator.hasNext()) {
			String key1 = iterator.next();
			jni_socket_api.SetCommand(packetID, key1, headers.get(key1));
		}

		try {
			for (int i = 0; i < key.length; i++) {
				jni_socket_api.SetCommand_GBK(packetID, key[i],
						content[i].getBytes("gbk"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		int sendPacket = jni_socket_api.SendPacket(objId, packetID);
		if (sendPacket != 0) {

		} else {
			throw new SocketException(context
					.getString(R.string.send_message_fail));
		}

	}

	/**
	 * Returns silently when either id is empty. guid becomes the packet's msgid.
	 */
	public void sendMessage(String userId, String content, String receiverId,
			String appId, String guid) throws SocketException {

		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appId)) {
			return;
		}

		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("xns", "XNS_CHAT_MSG");
		headers.put("cmd", "SEND_MSG");
		headers.put("fromuid", userId);
		headers.put("touid", receiverId);
		headers.put("appid", appId);
		headers.put("msgid", guid);
		sendMessage(userId, appId, headers, content);
	}
	
	/**
	 * The packet is created before the id check and destroyed if an id is empty. The timer starts
	 * before sending and is stopped only on failure.
	 */
	public void GetOnLineNumberOfPeople(String userId, String appId)
			throws SocketException {
		initSocket(appId, userId);
		awaitInit();
		long packetID = jni_socket_api.CreatePacket();
		if (packetID == 0L) {

			throw new SocketException("建立发送包失败");
		}

		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appId)) {
			jni_socket_api.DestroyPacket(packetID);
			return;
		}
		countDownUtil.startTime();
		jni_socket_api.SetCommand(packetID, "xns", "XNS_CHAT_MSG");
		jni_socket_api.SetCommand(packetID, "cmd", "GET_ONLINE_USER");
		jni_socket_api.SetCommand(packetID, "fromuid", userId);
		jni_socket_api.SetCommand(packetID, "touid", "0");
		jni_socket_api.SetCommand(packetID, "appid", appId);
		int sendPacket = jni_socket_api.SendPacket(objId, packetID);
		if (sendPacket == 0) {
			countDownUtil.stopTime();
			throw new SocketException("发送消息失败"); // 发送失败
		}

	}

	// initSocket only posts the set-up; a send waits until it has run, so objId is the socket's
	private void awaitInit() {
		// On the handler's own thread the marker could not run until this method returned, so
		// waiting would never end.
		if (Looper.myLooper() == messageSubThreadHandler.getLooper()) {
			return;
		}
		// The marker runs only after every runnable posted before it, so the latch opens once the
		// queued set-up has finished.
		final CountDownLatch done = new CountDownLatch(1);
		messageSubThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				done.countDown();
			}
		});
		try {
			done.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void startReceive() {
		if (getMsgs != null) {
			getMsgs.startGet();
		}
	}

	/**
	 * Stops the shared receiver only when no registered instance has hasInit. Example: with two
	 * instances and one closed, the other is still initialised, so receiving continues.
	 */
	private static void stopReceive() {
		boolean closeMsgFlag = false;
		synchronized (SocketApi.class) {
			for (int i = 0; i < instances.size(); i++) {
				SocketApi instance = instances.get(i);
				if (instance.hasInit) {
					closeMsgFlag = true;
				}
			}
			if (!closeMsgFlag && getMsgs != null) {
				getMsgs.stopGet();
			}
		}
	}

	public void setFeedBackCallBack(IFeedbackCallback callback) {
		if (userHandler != null) {
			userHandler.setFeedbackCallback(callback);
		}
	}


	public void setTimeOut(int timeout) {
		if (countDownUtil != null) {
			countDownUtil.setTimeOut(timeout);
		}
	}

	/**
	 * Logs this instance's ids on each incoming packet.
	 */
	private void log(){
		if (!TextUtils.isEmpty(appId)) {
			logUtil.warn("appId", appId);

		}

		if (!TextUtils.isEmpty(userId)) {
			logUtil.warn("userId", userId);
		}
	}
	/**
	 * Loops until interrupted. The 10-second poll timeout makes the thread wake up even when the
	 * queue stays empty.
	 */
	static BaseTask getMsgTask = new BaseTask() {
		@Override
		public void doTask() throws JHException {
			System.out.println("xyt:getMsgTask660:");
			while (true) {
				try {
					Long pid = packIds.poll(10, TimeUnit.SECONDS);
					if (pid != null) {
						processMsg(pid);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
			}
		}
	};

	
	/**
	 * A packet id of 0 is ignored. Any exception from lookup or handling is logged here, so one
	 * bad packet does not end the receive loop.
	 */
	private static boolean processMsg(long packId) {
		boolean getMoreMsg = false;
		System.out.println("xytprocessMsg 613 packid:" + packId);
		if (packId != 0L) {
			System.out.println("xytprocessMsg 616 packid:" + packId);
			String sTempId = jni_socket_api.GetCommand(packId, "objid");
			System.out.println("xytprocessMsg 618 sTempId:" + sTempId);
			try {
				android.util.Log.e("objid", sTempId);
				SocketApi instance = getSocketByObjId(sTempId);
				if (instance != null) {
					getMoreMsg = instance.getMsgWithReflect(packId);
				}
			} catch (Exception e) {
				Log.e("messageCenter", "processMsg error", e);

			}
		}
		return getMoreMsg;
	}


	/**
	 * A null or non-numeric objid makes parseLong throw, which is swallowed, so the result is
	 * null. Example: "12345" returns the instance whose objId is 12345, but only if it is
	 * initialised. With several matches, the last one in the list wins.
	 */
	private static SocketApi getSocketByObjId(String sTempId) {
		SocketApi instance = null;
		try {
			long objId = Long.parseLong(sTempId);
			synchronized (SocketApi.class) {
				for (int i = 0; i < instances.size(); i++) {
					if (!TextUtils.isEmpty(sTempId)
							&& objId == instances.get(i).objId
							&& instances.get(i).hasInit) {
						instance = instances.get(i);
					}
				}
			}
		} catch (Exception e) {

		}
		return instance;
	}
	
	/**
	 * Returns null when no initialised instance owns the packet.
	 */
	public static SocketApi getSocketByPId(long packetId) {
		String sTempId = jni_socket_api.GetCommand(packetId, "objid");
		SocketApi instance = getSocketByObjId(sTempId);
		return instance;
	}

	/**
	 * The packet is destroyed only when an initialised instance owns it.
	 */
	public static void destroyPacket(long packetId) {
		String sTempId = jni_socket_api.GetCommand(packetId, "objid");
		SocketApi instance = getSocketByObjId(sTempId);
		if (instance != null) {
			jni_socket_api.DestroyPacket(packetId);
		}
	}

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * offer on the unbounded queue does not block. The task is then submitted to the shared
	 * executor.
	 */
	public void executeGetMsgTask(long packId) {
		System.out.println("xyt: executeGetMsgTask 678");
		try {
			packIds.offer(packId);
		} catch (Exception e) {
			System.out.println("xyt : offer exception:683");
		}
		executor.executeTaskIfNotExist(getMsgTask);
	}
	/**
	 * A REGISTER_CLIENT packet with ret "2" triggers the repeated-login callback, and ret "1"
	 * reports the device and sets isInit. Any packet with a msgid is GBK-decoded, appended to a
	 * file record and handed to Configuration, and only then does this return true. A null ret on
	 * a REGISTER_CLIENT packet throws here; processMsg catches and logs it.
	 */
	public boolean getMsgWithReflect(long packId) {
		/*
		 * 进行消息处理
		 */
		log();
		try {
			String sXns = jni_socket_api.GetCommand(packId, "xns");
			String sCmd = jni_socket_api.GetCommand(packId, "cmd");
			String ret = jni_socket_api.GetCommand(packId, "ret");
			String reback = jni_socket_api.GetCommand(packId, "reback");
			// 判断用户的重复登陆
			if ("XNS_ROUTER".equalsIgnoreCase(sXns)
					&& "REGISTER_CLIENT".equalsIgnoreCase(sCmd)) {

				if (ret.equalsIgnoreCase("2")) {
					if (callBack != null) {
						Log.i("newsapplication", "收到下线消息"+this.appId+", ip"+messageCenterIp);
						callBack.callBack();

					}
				}

				if (ret.equalsIgnoreCase("1")) {
					Log.i("newsapplication", "socket链接成功"+this.appId+", ip"+messageCenterIp);
					sendDeviceMessage(userId, this.appId);
					isInit =true;
				}
			}

			String msgType = jni_socket_api.GetCommand(packId, "msgtype");
			String appId = jni_socket_api.GetCommand(packId, "appid");
			String msgIdsString = jni_socket_api.GetCommand(packId, "msgid");
			String ProductType = jni_socket_api.GetCommand(packId,
					"ProductType");
			String ProductSecondType = jni_socket_api.GetCommand(packId,
					"ProductSecondType");
			// 离线消息标记
			String oflmsg = jni_socket_api.GetCommand(packId, "oflmsg");

			Log.d("messageCenter", "xns is :" + sXns + ",cmd is" + sCmd
					+ ",msgType is" + msgType + ",appId is" + appId
					+ ",msgid is" + msgIdsString + ",msg is"
					+ jni_socket_api.GetCommand_GBK(packId, "msg"));
			// Packets without msgid, such as a bare registration reply, end here and return false.
			if (msgIdsString != null) {

				boolean getMoreMessage = true;

				String sData = new String(jni_socket_api.GetCommand_GBK(packId,
						"msg"), "gbk");
				Log.d("messageCenter", "sData is :" + sData);
				// 消息备份到FILE
				StringBuffer buffer = new StringBuffer();
				buffer.append("sXns:").append(sXns).append(";");
				buffer.append("sCmd:").append(sCmd).append(";");
				buffer.append("ret:").append(ret).append(";");
				buffer.append("reback:").append(reback).append(";");
				buffer.append("msgType:").append(msgType).append(";");
				buffer.append("sData:").append(sData).append(";");
				buffer.append("CurUserId:")
						.append(ContextDTO.getCurrentUserId()).append(";");
				buffer.append("CurTime:").append(df.format(new Date()))
						.append("\n");
				if (fileService == null) {
					fileService = new FileService(context);
				}
				try {
					fileService.saveSocketInfosToSD(buffer.toString());
				} catch (IOException e) {
					e.printStackTrace();
				}

				List<String> msgids = null;
				List<List> msgs = null;

				// If parsing fails, the raw msgid becomes a single id. Example: msgid "abc" with
				// sData "[\"x\",\"y\"]", which starts with "[" and contains no "][", gives ids
				// ["abc"] and messages [["x","y"]]. Any other non-empty sData becomes the one
				// message [[sData]]. Empty sData leaves the lists as they were after the failed
				// parse.
				try {
					msgids = GsonUtil.parseList(msgIdsString, String.class);
					msgs = GsonUtil.parseList(sData, List.class);
				} catch (Exception e) {

					if (!TextUtils.isEmpty(sData)) {
						if (sData.startsWith("[") && !sData.contains("][")) {
							msgids = new LinkedList<String>();
							msgids.add(msgIdsString);
							msgs = new LinkedList<List>();
							msgs.add(GsonUtil.parseList(sData, String.class));
						} else {
							msgids = new LinkedList<String>();
							msgids.add(msgIdsString);
							msgs = new LinkedList<List>();
							List<String> msg = new LinkedList<String>();
							msg.add(sData);
							msgs.add(msg);
						}

					}
				}

				// Passes the packet's own appid, not this instance's stored appId.
				Configuration.getInstance(context).handleMessage(msgids, msgs,
						appId, msgType, packId, reback, sXns, sCmd,
						ProductType, ProductSecondType, oflmsg, false);
				return getMoreMessage;
			}
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
			 upLoadLog.error(e.getMessage(),"parseSocket",true);
		}
		return false;

	}

	private boolean isOnLine(String sXns, String sCmd) {
		if (sCmd.equalsIgnoreCase("GET_ONLINE_USER")
				&& sXns.equalsIgnoreCase("XNS_CHAT_MSG")) {
			return true;
		}
		return false;
	}

	private boolean isContact(String sXns, String sCmd) {
		if (sXns.equalsIgnoreCase("XNS_CHAT_MSG")
				&& sCmd.equalsIgnoreCase("PUSH_MSG")) {
			return true;
		}
		return false;
	}

	private boolean isContactReq(String sXns, String sCmd) {
		if (sXns.equalsIgnoreCase("XNS_CHAT_MSG")
				&& sCmd.equalsIgnoreCase("SEND_MSG")) {
			return true;
		}
		return false;
	}

	/**
	 * The checks for UP, SYS and BUSI are case-sensitive, the USER and APPAD checks are not, and a
	 * null msgtype throws in every one of them.
	 */
	private boolean isUpdate(String msgtype) {
		return msgtype.equals("UP_MSG");
	}

	private boolean isSys(String msgtype) {
		return msgtype.equals("SYS_MSG");
	}

	private boolean isBusiness(String msgtype) {
		return msgtype.equals("BUSI_MSG");
	}

	private boolean isUser(String msgtype) {
		return msgtype.equalsIgnoreCase("USER_MSG");
	}

	private boolean isAdvertisement(String msgtype) {
		return msgtype.equalsIgnoreCase("APPAD_MSG");
	}

	private BusinessHandler busHandler = new BusinessHandler();
	private SimpleDateFormat df = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	/**
	 * One minute in milliseconds.
	 */
	public final static int MSG_CENTER_RECEIVER_INTERVAL = 1000 * 60;
	private boolean startAlarm = false;
	private long preHeartTime = 0L;
	private long currentHeartTime = 0L;

	/**
	 * Sends a heartbeat for every initialised instance in the global list, not only this one, and
	 * reports each result to this instance's heatCallBack. The class lock is held during the
	 * native calls.
	 */
	protected BaseTask heartBeatTask = new BaseTask() {

		@Override
		public void doTask() throws JHException {
			LogUtil.println("heartBeatTask=================================================");
			try {
				synchronized (SocketApi.class) {
					for (int i = 0; i < instances.size(); i++) {
						SocketApi instance = instances.get(i);
						if (instance.hasInit) {
							int result = jni_socket_api.SendHeartBeat(instance.objId);
							if (heatCallBack != null) {
								 heatCallBack.responseCode(result);
							}

						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
	
	private IHeartBack heatCallBack;

	public void setHeatCallBack(IHeartBack heatCallBack) {
		this.heatCallBack = heatCallBack;
	}

	public long getObjId() {
		return objId;
	}

	public void setObjId(long objId) {
		this.objId = objId;
	}

	/**
	 * Runs on the main thread. If the com.jh.ccp.CCPAppinit class can be loaded, it does nothing.
	 * Otherwise it logs the user out and shows a toast.
	 */
	private RepeateLogin callBack = new RepeateLogin() {

		@Override
		public void callBack() {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						Class<?> forName = Class
								.forName("com.jh.ccp.CCPAppinit");
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
						ILoginService.getIntance().logout(
								AppSystem.getInstance().getContext()
										.getApplicationContext());
						Toast.makeText(
								AppSystem.getInstance().getContext()
										.getApplicationContext(), "账号在别处登录",
								Toast.LENGTH_LONG).show();
					}
				};
			});

		}
	};

	/**
	 * Replaces the default repeated-login behaviour for this instance.
	 */
	public void setCallBack(RepeateLogin callBack) {
		this.callBack = callBack;
	}

	public interface RepeateLogin {
		void callBack();
	}
	
	public boolean isHasInit() {
		return hasInit;
	}

	public String getAppId() {
		return appId;
	}
	public String getSocketUserId() {
		
		return userId;
	}
	/**
	 * Captures the ids and objId at construction, so a queued task is unaffected by later changes
	 * to the outer fields.
	 */
	private abstract class MessageRunnable implements Runnable{
		public  final String userId;
		public  final String appId;
		public final long objId;
		public MessageRunnable(String Id,String appId,long objId) {
			this.userId = Id;
			this.appId=appId;
			this.objId=objId;
		}
		
	}
}
