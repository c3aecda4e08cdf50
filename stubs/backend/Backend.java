package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the app's back-end servers, the ones every web address in
 * src/main/assets/ipfile.xml names. A small HTTP server on 127.0.0.1 that answers each request
 * with the JSON stored for its path in a folder and computes nothing itself:
 * request path /a/b.svc/Get is answered with the file folder/a/b.svc/Get.json (query ignored,
 * any method), 404 where there is no such file. Every request's method, path, query and body
 * is kept: requests() returns them, and each is appended to folder/requests.log as one line,
 * method TAB path TAB query TAB body (tab, newline and backslash in them written \t \n \\).
 * It also stands in for the message server that the message socket (com.jh.socketc.jni_socket_api)
 * connects to: a TCP server on 127.0.0.1 (socketPort()) that reads that library's packets (an int
 * count of pairs, then per pair an int length and the key's bytes, an int length and the value's
 * bytes, text in GBK), logs each as a request PACKET /socket whose body is key=value pairs joined
 * by '&', and after a client's first packet sends it, once each and in name order, the packets
 * stored in folder/socket/NAME.json (one JSON object of string values, key to value), those
 * stored later too.
 * Run alone: java backend.Backend FOLDER [PORT] (port 0 = any free port; the socket takes any).
 */
public class Backend {

	/** One request as received. */
	public static class Request {
		public final String method;
		public final String path;
		public final String query;
		public final String body;

		Request(String method, String path, String query, String body) {
			this.method = method;
			this.path = path;
			this.query = query;
			this.body = body;
		}

		@Override
		public String toString() {
			return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
		}
	}

	private static final Charset GBK = Charset.forName("GBK");

	private final File folder;
	private final HttpServer server;
	private final List<Request> requests = new ArrayList<Request>();
	private final ServerSocket packets;

	private Backend(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		packets = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
	}

	/** Serves folder on 127.0.0.1:port (0 = any free port) until stop(). */
	public static Backend start(File folder, int port) throws IOException {
		Backend backend = new Backend(folder, port);
		backend.server.start();
		backend.acceptPackets();
		return backend;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The requests received so far, oldest first. */
	public List<Request> requests() {
		synchronized (requests) {
			return new ArrayList<Request>(requests);
		}
	}

	/** The port of the message server's stand-in. */
	public int socketPort() {
		return packets.getLocalPort();
	}

	public void stop() {
		server.stop(0);
		try {
			packets.close();
		} catch (IOException e) {
			// stopping anyway
		}
	}

	private void acceptPackets() {
		Thread accept = new Thread("backend-socket") {
			@Override
			public void run() {
				try {
					while (true) {
						serve(packets.accept());
					}
				} catch (IOException closed) {
					// the stand-in stopped
				}
			}
		};
		accept.setDaemon(true);
		accept.start();
	}

	/** Logs what the client sends; once it has spoken, sends it each stored packet once. */
	private void serve(final Socket client) {
		final Set<String> sent = new HashSet<String>();
		final boolean[] spoken = {false};
		Thread reader = new Thread("backend-socket-client") {
			@Override
			public void run() {
				try {
					DataInputStream in = new DataInputStream(client.getInputStream());
					while (true) {
						StringBuilder body = new StringBuilder();
						for (int n = in.readInt(); n > 0; n--) {
							byte[] key = new byte[in.readInt()];
							in.readFully(key);
							byte[] value = new byte[in.readInt()];
							in.readFully(value);
							body.append(body.length() == 0 ? "" : "&").append(new String(key, GBK)).append('=')
									.append(new String(value, GBK));
						}
						log(new Request("PACKET", "/socket", null, body.toString()));
						synchronized (sent) {
							spoken[0] = true;
							sent.notifyAll();
						}
					}
				} catch (IOException closed) {
					// the client went away
				}
			}
		};
		Thread writer = new Thread("backend-socket-packets") {
			@Override
			public void run() {
				try {
					synchronized (sent) {
						while (!spoken[0]) {
							sent.wait();
						}
					}
					DataOutputStream out = new DataOutputStream(client.getOutputStream());
					while (!client.isClosed()) {
						File[] stored = new File(folder, "socket").listFiles();
						Arrays.sort(stored == null ? new File[0] : stored);
						for (File file : stored == null ? new File[0] : stored) {
							if (file.getName().endsWith(".json") && sent.add(file.getName())) {
								List<String> pairs = strings(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
								out.writeInt(pairs.size() / 2);
								for (String text : pairs) {
									byte[] bytes = text.getBytes(GBK);
									out.writeInt(bytes.length);
									out.write(bytes);
								}
								out.flush();
							}
						}
						Thread.sleep(200);
					}
				} catch (Exception closed) {
					// the client went away
				}
			}
		};
		reader.setDaemon(true);
		writer.setDaemon(true);
		reader.start();
		writer.start();
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		String query = exchange.getRequestURI().getRawQuery();
		Request request = new Request(exchange.getRequestMethod(), path, query,
				new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
		log(request);
		File file = new File(folder, path + ".json");
		byte[] body = path.contains("..") || !file.isFile() ? null : Files.readAllBytes(file.toPath());
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
		}
		exchange.close();
	}

	/** The string literals of a flat JSON object in order: key, value, key, value... */
	static List<String> strings(String json) {
		List<String> strings = new ArrayList<String>();
		for (int i = json.indexOf('"'); i >= 0; i = json.indexOf('"', i + 1)) {
			StringBuilder text = new StringBuilder();
			for (i++; json.charAt(i) != '"'; i++) {
				char c = json.charAt(i);
				if (c == '\\') {
					c = json.charAt(++i);
					if (c == 'u') {
						c = (char) Integer.parseInt(json.substring(i + 1, i + 5), 16);
						i += 4;
					} else if (c == 'n') {
						c = '\n';
					} else if (c == 't') {
						c = '\t';
					}
				}
				text.append(c);
			}
			strings.add(text.toString());
		}
		return strings;
	}

	private void log(Request request) throws IOException {
		synchronized (requests) {
			requests.add(request);
			FileOutputStream log = new FileOutputStream(new File(folder, "requests.log"), true);
			try {
				log.write((escape(request.method) + "\t" + escape(request.path) + "\t" + escape(request.query) + "\t"
						+ escape(request.body) + "\n").getBytes(StandardCharsets.UTF_8));
			} finally {
				log.close();
			}
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n");
	}

	public static void main(String[] args) throws IOException {
		Backend backend = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println("http://127.0.0.1:" + backend.port() + "/ message socket " + backend.socketPort());
	}
}
