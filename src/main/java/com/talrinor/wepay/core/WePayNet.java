package com.talrinor.wepay.core;

import android.os.Handler;
import android.os.Looper;

import com.talrinor.maframe.concurrent.Callbackable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts JSON to the pay server; the answer (or "" when there is none) goes back on the main thread. */
public final class WePayNet {
	public static String post(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(WePayApp.serverUrl + path).openConnection();
		c.setConnectTimeout(15000);
		c.setReadTimeout(30000);
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		try {
			OutputStream out = c.getOutputStream();
			try {
				out.write(body.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			InputStream in = c.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) > 0) {
					bos.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			return bos.toString("UTF-8");
		} finally {
			c.disconnect();
		}
	}

	public static void postAsync(final String path, final String body, final Callbackable callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				String result;
				try {
					result = post(path, body);
				} catch (Exception e) {
					e.printStackTrace();
					result = "";
				}
				final String r = result;
				main.post(new Runnable() {
					@Override
					public void run() {
						callback.callback(r);
					}
				});
			}
		}.start();
	}
}
