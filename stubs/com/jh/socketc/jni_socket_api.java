package com.jh.socketc;

import com.jh.common.messagecenter.protocal.SocketApi;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the message-socket library (libsocketc.so and its Java side), which is not served:
 * a small Java replacement. A packet is a set of key/value commands; on the wire it is an int count
 * of pairs, then per pair an int length and the key's bytes, an int length and the value's bytes
 * (big-endian, text in GBK). InitSocketEnv connects to the message server at the given address and
 * port (retrying while the socket is open) and registers the user and app; each packet received is
 * marked with the socket's "objid" and handed to the registered callback, which passes it to the
 * SocketApi that owns the socket.
 */
public class jni_socket_api {

	private static final Charset GBK = Charset.forName("GBK");
	private static final AtomicLong ids = new AtomicLong();
	private static final Map<Long, Map<String, byte[]>> packets = new ConcurrentHashMap<Long, Map<String, byte[]>>();
	private static final Map<Long, Connection> sockets = new ConcurrentHashMap<Long, Connection>();
	private static volatile jni_socket_api callback;

	/** 注册接收消息回调的对象 */
	public static void SetCallBackClass(jni_socket_api callback) {
		jni_socket_api.callback = callback;
	}

	/** 注册接收日志回调的对象 */
	public static void SetCallBackLogClass(jni_socket_api callback) {
	}

	/** The callback's part: a received packet goes to the SocketApi whose socket got it. */
	public void OnRecvPacket(long packetId) {
		SocketApi socketApi = SocketApi.getSocketByPId(packetId);
		if (socketApi != null) {
			socketApi.executeGetMsgTask(packetId);
		} else {
			DestroyPacket(packetId);
		}
	}

	/** 连接消息服务器，返回 socket 标识 */
	public static long InitSocketEnv(String ip, int port, String userId, String appId) {
		Connection connection = new Connection(ids.incrementAndGet(), ip, port, userId, appId);
		sockets.put(connection.objId, connection);
		connection.start();
		return connection.objId;
	}

	public static void RemoveApp(long objId, String userId, String appId) {
		Connection connection = sockets.get(objId);
		if (connection != null) {
			connection.send(command("XNS_ROUTER", "UNREGISTER_CLIENT", userId, appId));
		}
	}

	public static void CloseSocket(long objId) {
		Connection connection = sockets.remove(objId);
		if (connection != null) {
			connection.close();
		}
	}

	/** 1 when the heartbeat was sent, 0 when the socket is down. */
	public static int SendHeartBeat(long objId) {
		Connection connection = sockets.get(objId);
		return connection != null && connection.send(command("XNS_ROUTER", "HEART_BEAT", connection.userId,
				connection.appId)) ? 1 : 0;
	}

	public static long CreatePacket() {
		long id = ids.incrementAndGet();
		packets.put(id, new LinkedHashMap<String, byte[]>());
		return id;
	}

	public static void DestroyPacket(long packetId) {
		packets.remove(packetId);
	}

	public static void SetCommand(long packetId, String key, String value) {
		SetCommand_GBK(packetId, key, value == null ? null : value.getBytes(GBK));
	}

	public static void SetCommand_GBK(long packetId, String key, byte[] value) {
		Map<String, byte[]> packet = packets.get(packetId);
		if (packet != null && key != null && value != null) {
			packet.put(key, value);
		}
	}

	public static String GetCommand(long packetId, String key) {
		byte[] value = GetCommand_GBK(packetId, key);
		return value == null ? null : new String(value, GBK);
	}

	public static byte[] GetCommand_GBK(long packetId, String key) {
		Map<String, byte[]> packet = packets.get(packetId);
		return packet == null ? null : packet.get(key);
	}

	/** 1 when the packet was sent, 0 when it was not. */
	public static int SendPacket(long objId, long packetId) {
		Connection connection = sockets.get(objId);
		Map<String, byte[]> packet = packets.get(packetId);
		return connection != null && packet != null && connection.send(packet) ? 1 : 0;
	}

	private static Map<String, byte[]> command(String xns, String cmd, String userId, String appId) {
		Map<String, byte[]> packet = new LinkedHashMap<String, byte[]>();
		packet.put("xns", xns.getBytes(GBK));
		packet.put("cmd", cmd.getBytes(GBK));
		packet.put("userid", String.valueOf(userId).getBytes(GBK));
		packet.put("appid", String.valueOf(appId).getBytes(GBK));
		return packet;
	}

	/** Writes one packet to the stream. */
	public static void write(OutputStream stream, Map<String, byte[]> packet) throws IOException {
		DataOutputStream out = new DataOutputStream(stream);
		out.writeInt(packet.size());
		for (Map.Entry<String, byte[]> pair : packet.entrySet()) {
			byte[] key = pair.getKey().getBytes(GBK);
			out.writeInt(key.length);
			out.write(key);
			out.writeInt(pair.getValue().length);
			out.write(pair.getValue());
		}
		out.flush();
	}

	/** Reads one packet from the stream. */
	public static Map<String, byte[]> read(InputStream stream) throws IOException {
		DataInputStream in = new DataInputStream(stream);
		Map<String, byte[]> packet = new LinkedHashMap<String, byte[]>();
		for (int n = in.readInt(); n > 0; n--) {
			byte[] key = new byte[in.readInt()];
			in.readFully(key);
			byte[] value = new byte[in.readInt()];
			in.readFully(value);
			packet.put(new String(key, GBK), value);
		}
		return packet;
	}

	/** One socket to the message server, with the thread that keeps it connected and reads it. */
	private static class Connection extends Thread {
		final long objId;
		final String ip;
		final int port;
		final String userId;
		final String appId;
		private volatile boolean closed;
		private volatile Socket socket;

		Connection(long objId, String ip, int port, String userId, String appId) {
			super("socketc-" + objId);
			setDaemon(true);
			this.objId = objId;
			this.ip = ip;
			this.port = port;
			this.userId = userId;
			this.appId = appId;
		}

		@Override
		public void run() {
			while (!closed) {
				try {
					Socket s = new Socket(ip, port);
					socket = s;
					send(command("XNS_ROUTER", "REGISTER_CLIENT", userId, appId));
					while (!closed) {
						Map<String, byte[]> packet = read(s.getInputStream());
						packet.put("objid", String.valueOf(objId).getBytes(GBK));
						long packetId = ids.incrementAndGet();
						packets.put(packetId, packet);
						jni_socket_api receiver = callback;
						if (receiver != null) {
							receiver.OnRecvPacket(packetId);
						}
					}
				} catch (IOException e) {
					socket = null;
					try {
						Thread.sleep(2000);
					} catch (InterruptedException stop) {
						return;
					}
				}
			}
		}

		synchronized boolean send(Map<String, byte[]> packet) {
			Socket s = socket;
			if (s == null) {
				return false;
			}
			try {
				write(s.getOutputStream(), packet);
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		void close() {
			closed = true;
			try {
				Socket s = socket;
				if (s != null) {
					s.close();
				}
			} catch (IOException e) {
				// closing anyway
			}
			interrupt();
		}
	}
}
