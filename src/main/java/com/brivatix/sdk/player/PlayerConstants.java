package com.brivatix.sdk.player;

/**
 * The LIVE_ and VOD_ groups both use the values 1 to 4, so a value is only meaningful together
 * with knowing which group it belongs to.
 */
public class PlayerConstants {

	/** SDK 未授权，请检查 AndroidManifest 中是否加入用户提供的 key */
	public static final int EV_PLAYER_ERROR_SDK_INIT = -2000;

	/** 获取视频播放地址出错*/
	public static final int EV_PLAYER_ERROR_GET_RESOURCE = -3001;


	public static final int LIVE_RTMP_PUSHE = 1; // live rtmp push file

	public static final int LIVE_RTMP_PULLE = 2; // live rtmp pull file

	public static final int LIVE_HTTP_FLVE = 3; //live http flv file

	public static final int LIVE_HTTP_HLSE = 4; //live http hls  file


	public static final int VOD_HTTP_MP4E = 1; //vod http mp4  file

	public static final int VOD_HTTP_TSE = 2;  //vod http ts file

	public static final int VOD_HTTP_FLVE = 3; //vod flv file

	public static final int VOD_HTTP_HLSE = 4; //vod http hls  file

	/**
	 * Unlike the 1 to 4 codes above, this value is shared by both groups.
	 */
	public static final int UNKNOWN_PROTOE = -1; //unknow protocol

	/**
	 * This group, 0 to 2, overlaps the other protocol values, so it should not be compared with
	 * them.
	 */
	public static final int HTTP302E = 0;  //redirect code

	public static final int HTTP200E = 1; //success but data is not format

	public static final int HTTP200JSONE = 2; //success but json parse error

	/**
	 * Error reported when the redirect step fails; it differs from GET_RESOURCE, which covers the
	 * initial locate step.
	 */
	public static final int EV_PLAYER_ERROR_GET_URL = -3002;

}
