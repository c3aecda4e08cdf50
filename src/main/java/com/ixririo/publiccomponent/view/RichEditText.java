package com.ixririo.publiccomponent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图文描述输入框：内容以HTML保存，图片是&lt;img src&gt;；本地图片直接显示，网络图片下载到缓存目录后显示。
 */
public class RichEditText extends EditText {
	private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src=\"([^\"]+)\"", Pattern.CASE_INSENSITIVE);

	private int mScreenWidth;
	private int mScreenHeight;
	private final List<File> mDownloaded = new ArrayList<File>();
	private volatile boolean mListenDownload = true;

	public RichEditText(Context context) {
		super(context);
	}

	public RichEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RichEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScreenSize(int width, int height) {
		mScreenWidth = width;
		mScreenHeight = height;
	}

	/** 本地图片地址（非http），上传时作为附件 */
	public static List<String> getLocalImageUrls(String html) {
		List<String> urls = new ArrayList<String>();
		if (html == null) {
			return urls;
		}
		Matcher m = IMG_SRC.matcher(html);
		while (m.find()) {
			String src = m.group(1);
			if (!src.startsWith("http://") && !src.startsWith("https://")) {
				urls.add(src);
			}
		}
		return urls;
	}

	public void setContent(final String html) {
		setText(Html.fromHtml(html == null ? "" : html, new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {
				return loadDrawable(source);
			}
		}, null));
		setSelection(getText().length());
	}

	public String getContent() {
		return Html.toHtml(getText());
	}

	/** 在光标处插入一张本地图片 */
	public void insertImage(String localUrl) {
		Drawable d = loadDrawable(localUrl);
		if (d == null) {
			return;
		}
		SpannableString ss = new SpannableString("\uFFFC");
		ss.setSpan(new ImageSpan(d, localUrl), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		Editable text = getText();
		int start = Math.max(getSelectionStart(), 0);
		text.insert(start, ss);
		setSelection(start + 1);
	}

	private Drawable loadDrawable(final String source) {
		if (source.startsWith("http://") || source.startsWith("https://")) {
			final File file = new File(getContext().getCacheDir(), "rich_" + Integer.toHexString(source.hashCode()));
			if (!file.exists()) {
				download(source, file);
				return null;
			}
			return scaled(file.getAbsolutePath());
		}
		return scaled(source.startsWith("file://") ? source.substring(7) : source);
	}

	private Drawable scaled(String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return null;
		}
		int maxWidth = mScreenWidth > 0 ? mScreenWidth * 2 / 3 : bitmap.getWidth();
		int width = Math.min(bitmap.getWidth(), maxWidth);
		int height = bitmap.getHeight() * width / Math.max(bitmap.getWidth(), 1);
		if (mScreenHeight > 0 && height > mScreenHeight / 2) {
			width = width * (mScreenHeight / 2) / height;
			height = mScreenHeight / 2;
		}
		Drawable d = new BitmapDrawable(getResources(), bitmap);
		d.setBounds(0, 0, width, height);
		return d;
	}

	/** 下载网络图片，完成后按当前内容重新显示 */
	private void download(final String url, final File file) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = null;
					OutputStream out = null;
					File tmp = new File(file.getPath() + ".tmp");
					boolean done = false;
					try {
						in = conn.getInputStream();
						out = new FileOutputStream(tmp);
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) > 0) {
							out.write(buf, 0, n);
						}
						out.close();
						out = null;
						done = true;
					} finally {
						if (out != null) {
							try {
								out.close();
							} catch (Exception ignored) {
							}
						}
						if (in != null) {
							try {
								in.close();
							} catch (Exception ignored) {
							}
						}
						conn.disconnect();
						if (!done) {
							tmp.delete();
						}
					}
					if (tmp.renameTo(file)) {
						synchronized (mDownloaded) {
							mDownloaded.add(file);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				post(new Runnable() {
					@Override
					public void run() {
						if (mListenDownload) {
							setContent(getContent());
						}
					}
				});
			}
		}).start();
	}

	/** 删除下载的网络图片 */
	public void clearCache() {
		synchronized (mDownloaded) {
			for (File f : mDownloaded) {
				f.delete();
			}
			mDownloaded.clear();
		}
	}

	/** 不再在图片下载完后刷新内容 */
	public void removeDownLoadListener() {
		mListenDownload = false;
	}
}
