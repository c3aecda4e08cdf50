package com.jh.socketc;

/**
 * Java side of the native message-socket library (libsocketc.so): packets are built from
 * key/value commands and sent over the socket that InitSocketEnv opens. The library is not
 * shipped with this source; without it each call throws UnsatisfiedLinkError.
 */
public class jni_socket_api {

	static {
		try {
			System.loadLibrary("socketc");
		} catch (UnsatisfiedLinkError error) {
			System.out.println("loadLibrary(socketc)," + error.getMessage());
		}
	}

	/** 注册接收消息回调的对象 */
	public static native void SetCallBackClass(jni_socket_api callback);

	/** 注册接收日志回调的对象 */
	public static native void SetCallBackLogClass(jni_socket_api callback);

	/** 连接消息服务器，返回 socket 标识 */
	public static native long InitSocketEnv(String ip, int port, String userId, String appId);

	public static native void RemoveApp(long objId, String userId, String appId);

	public static native void CloseSocket(long objId);

	public static native int SendHeartBeat(long objId);

	public static native long CreatePacket();

	public static native void DestroyPacket(long packetId);

	public static native void SetCommand(long packetId, String key, String value);

	public static native void SetCommand_GBK(long packetId, String key, byte[] value);

	public static native String GetCommand(long packetId, String key);

	public static native byte[] GetCommand_GBK(long packetId, String key);

	public static native int SendPacket(long objId, long packetId);
}
