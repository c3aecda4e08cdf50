/*
 * Integer error codes, all negative, in two ranges. The first block covers every value from -84 to
 * -100, each used once. The second block covers every value from -8999966 to -9000002, each used
 * once, but is declared out of numeric order. Several meanings appear in both ranges under
 * different numbers, so a code must be matched by its exact constant and not by its meaning.
 */
package ipc.android.sdk.com;

public class ERROR_CODE
{
	/**
	 * The first block is declared from -97 up to -84 and then continues with -98 to -100, so it is
	 * not in numeric order.
	 */
	public static final int ERR_CREATE_TASK_FAIL = -97;//创建任务失败;
	public static final int ERR_PARAM_INVALID = -96;//参数非法;
	/**
	 * Shares its meaning with ERR_XML_FORMAT_ERROR (-8999981), but the two numbers differ, so a
	 * check for one will not catch the other.
	 */
	public static final int ERR_XML_FORMAT_FAIL = -95;//XML格式错误;
	public static final int ERR_PTZ_CMD_INVALID = -94;//云台命令非法;
	public static final int ERR_UPLOAD_FILE_ERROR = -93;//上传文件失败,原因未知;
	public static final int ERR_UPLOAD_FILE_REFUSE = -92;//设备禁止上传文件;
	public static final int ERR_DOWNLOAD_FILE_REFUSE = -91;//下载文件时通道被禁用;
	public static final int ERR_SERIAL_NOT_START = -90;//设备未开始透明通道;
	/**
	 * Shares its meaning with ERR_NOT_ALLOW_REPLAY_ERROR (-8999983), but under a different number.
	 */
	public static final int ERR_NOT_ALLOW_REPLAY = -89;//不允许回放;
	public static final int ERR_DEV_NOT_CONNECTED = -88;//设备未联机;
	public static final int ERR_DEV_NOT_LOGIN = -87;//设备未登录;
	/**
	 * Shares its meaning with ERR_NOT_REPLAY_MODE_ERROR (-8999985), but under a different number.
	 */
	public static final int ERR_NOT_REPLAY_MODE = -86;//不是回放模式;
	public static final int ERR_PLAY_ACTION = -85;//设置播放模式失败;
	public static final int ERR_AUDIO_STARTED = -84;//开始本地预览失败;
	public static final int ERR_SLOG_INIT_FAIL = -98;//打开SDK日志文件失败，请检测目录是否存在;
	public static final int ERR_SSI_INIT_FAIL = -99;//SIP模块初始化失败;
	/** WIN平台SDK连接TP库 WSASetup失败  */
	public static final int ERR_WSASETUP_FAIL = -100;//if use TP lib    WSASetup error;
	
	/**
	 * These 37 constants fill -8999966 to -9000002 with no gaps, so a new code needs a value
	 * outside that span; search by value, since position in the list does not follow the numbers.
	 */
	public static final int ERR_MSGTYPE_ERROR			   = -8999998;	//消息头类型错误;
	public static final int ERR_START_AUDIOCAPTURE_FAIL		= -9000000	;//开始音频采集失败;
	public static final int ERR_NOT_FIND_DEVICE		=	-9000002;	//未找到设备;
	public static final int ERR_IS_STARTAUDIO_ERROR		   = -8999990   ;//已开始音频对讲;
	public static final int ERR_NOT_DEV_EXIST		   = -8999995	;//设备列表中不存在该用户;
	public static final int ERR_START_THREADERROR		   = -8999994	;//开启线程失败;
	public static final int ERR_RECORD_MEDIA_PARAM_ERROR   = -8999977	;//音视频参数错误;
	public static final int ERR_OPEN_AUDIOCAPTURE_FAIL		=	-9000001	;//打开采集卡失败;
	public static final int ERR_PARAM_ERROR			   = -8999996	;//结构体参数错误;
	public static final int ERR_XML_FORMAT_ERROR		   = -8999981   ;//xml格式错误;
	public static final int ERR_CREATE_SOCKET_ERROR		   = -8999980	;//创建socket异常;
	public static final int ERR_NOT_DOWNLOAD_MODE_ERROR	   = -8999988	;//不是下载模式;
	public static final int ERR_RECORD_ISNOTRECORDSTREAM_MODE = -8999969;//选择数据直接录像模式，SDK内部不消耗资源，在线程启动后立即向应用程序回调录像数据;
	public static final int ERR_RECORD_NOTINPUTSTREAM_MODE	= -8999968	;//未设置录像数据回调;
	public static final int ERR_RECORD_FILEPATH_ERROR	   = -8999967	;//录像目录不存在，或无创建文件的权限或者空间不足;
	public static final int ERR_RECORD_NOTRUNNING		   = -8999972	;//未启动音频回调;
	public static final int ERR_RECORD_STREAMPARAM_ERROR	= -8999971	;//码流类型错误（非法值）;
	public static final int ERR_RECORD_ALLRECORDSECONDS_ERROR = -8999973;	//录像总时长参数错误;
	public static final int ERR_RECORD_CREATEERROR		  = -8999976 	;//创建文件失败;
	public static final int ERR_SEND_MODIFYCMD_ERROR		=	-8999979	;//发送命令码失败;
	public static final int ERR_NOT_STARTTALK_MODE_ERROR	= -8999978	;//未开始发送讲话数据;
	public static final int ERR_RECORD_FILEMAXSECONDS_ERROR = -8999974	;//录像段时长参数错误;
	public static final int ERR_ISUPLOADING_ERROR		  = -8999992 	;//正在上传中;
	public static final int ERR_PLAY_ACTION_ERROR		  = -8999984 	;//当前为非播放模式;
	public static final int ERR_PTZCMD_ACTION_ERROR		   = -8999987	;//云台控制失败;
	public static final int ERR_RECORD_WRITETEMPBUFFER_ERROR	= -8999970	;//写临时缓冲区失败;
	public static final int ERR_LOC_FILE_ERROR			   = -8999986	;//读取本地文件失败;
	public static final int ERR_INIT_SOCKET_ERROR		  = -8999997  ;//初始化socket异常;
	public static final int ERR_NOT_REPLAY_MODE_ERROR	   = -8999985	;//当前为非回放模式;
	public static final int ERR_DLL_NOINITORRELEASE_ERROR  = -8999966	;//未初始化或已释放;
	public static final int ERR_AUDIO_PARAM_ERROR			=	-8999999	;//音频参数错误(采集模式，对讲，广播);
	public static final int ERR_NOT_FIND_STREAM		   = -8999993	;//在实时视频列表中找不到对应的流;
	public static final int ERR_ISDOWNLOADING_ERROR		   = -8999991	;//正在下载中;
	public static final int ERR_NOT_ALLOW_REPLAY_ERROR		= -8999983	;//该通道不允许回放;
	public static final int ERR_MEMORY_SIZE_ERROR		   = -8999982  ;//内存超出范围;
	public static final int ERR_ISFINISH_ERROR		  = -8999989   ;//该帧数据未处理完毕;
	public static final int ERR_RECORD_ISRECORDING		=	-8999975	;//该录像对象已经启动录像;
	

}
