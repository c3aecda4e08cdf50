package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the app's back-end servers, the ones every web address in
 * src/main/assets/ipfile.xml names. A small HTTP server on 127.0.0.1 that answers each request
 * with the JSON stored for its path in a folder and computes nothing itself:
 * request path /a/b.svc/Get is answered with the file folder/a/b.svc/Get.json (query ignored,
 * any method), 404 where there is no such file. Every request's method, path, query and body
 * is kept: requests() returns them, and each is appended to folder/requests.log as one line,
 * method TAB path TAB query TAB body (tab, newline and backslash in them written \t \n \\).
 * Run alone: java backend.Backend FOLDER [PORT] (port 0 = any free port).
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

	private final File folder;
	private final HttpServer server;
	private final List<Request> requests = new ArrayList<Request>();

	private Backend(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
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

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		String query = exchange.getRequestURI().getRawQuery();
		Request request = new Request(exchange.getRequestMethod(), path, query,
				new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
		synchronized (requests) {
			requests.add(request);
			FileOutputStream log = new FileOutputStream(new File(folder, "requests.log"), true);
			try {
				log.write((escape(request.method) + "\t" + escape(path) + "\t" + escape(query) + "\t"
						+ escape(request.body) + "\n").getBytes(StandardCharsets.UTF_8));
			} finally {
				log.close();
			}
		}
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
		System.out.println("http://127.0.0.1:" + backend.port() + "/");
	}
}
