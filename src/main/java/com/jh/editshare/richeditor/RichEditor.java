package com.jh.editshare.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich text editor: a web view showing assets/editshare/rich_editor.html, whose editable body it
 * fills, formats and reads back as html.
 */
public class RichEditor extends WebView {

	public interface OnTextChangeListener {
		void onTextChange(String text);
	}

	private static final String EDITOR_URL = "file:///android_asset/editshare/rich_editor.html";

	/** 当前编辑的 html */
	private String mContents = "";
	private OnTextChangeListener mTextChangeListener;
	/** Scripts sent before the page finished loading, run once it has. */
	private final List<String> mPending = new ArrayList<String>();
	private boolean mReady;

	public RichEditor(Context context) {
		this(context, null);
	}

	public RichEditor(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.webViewStyle);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(new Bridge(), "RichEditorBridge");
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				mReady = true;
				for (String js : mPending) {
					RichEditor.super.loadUrl(js);
				}
				mPending.clear();
			}
		});
		loadUrl(EDITOR_URL);
	}

	/** 页面中的编辑内容每次变化时回调 */
	public class Bridge {
		@JavascriptInterface
		public void onTextChange(final String html) {
			post(new Runnable() {
				@Override
				public void run() {
					mContents = html;
					if (mTextChangeListener != null) {
						mTextChangeListener.onTextChange(html);
					}
				}
			});
		}
	}

	public void setOnTextChangeListener(OnTextChangeListener listener) {
		mTextChangeListener = listener;
	}

	public void setHtml(String contents) {
		mContents = contents == null ? "" : contents;
		exec("RE.setHtml(" + JSONObject.quote(mContents) + ");");
	}

	public String getHtml() {
		return mContents;
	}

	/** 页面是否可编辑 */
	public void setInputEnabled(boolean enabled) {
		exec("RE.setInputEnabled(" + enabled + ");");
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		super.setPadding(left, top, right, bottom);
		exec("RE.setPadding('" + left + "px','" + top + "px','" + right + "px','" + bottom + "px');");
	}

	public void setBold() {
		exec("RE.exec('bold');");
	}

	public void setAlignLeft() {
		exec("RE.exec('justifyLeft');");
	}

	public void setAlignCenter() {
		exec("RE.exec('justifyCenter');");
	}

	public void setAlignRight() {
		exec("RE.exec('justifyRight');");
	}

	/** 选中文字的颜色 */
	public void setTextColor(int color) {
		exec("RE.exec('foreColor','" + String.format("#%06X", 0xFFFFFF & color) + "');");
	}

	public void insertImage(String url, String alt) {
		exec("RE.insertImage(" + JSONObject.quote(url) + "," + JSONObject.quote(alt) + ");");
	}

	private void exec(String js) {
		// The WebView's own constructor may set padding before this class's fields exist.
		if (mPending == null) {
			return;
		}
		String script = "javascript:" + js;
		if (mReady) {
			loadUrl(script);
		} else {
			mPending.add(script);
		}
	}
}
