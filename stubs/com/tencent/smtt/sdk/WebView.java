// Stand-in for Tencent's X5 web engine (tbssdk): WebView, a frame holding the platform's android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.Map;

/**
 * Like the X5 WebView this is a frame around the real web view; here the real one is always the
 * platform's android.webkit.WebView, and the X5-style clients are handed its calls.
 */
public class WebView extends FrameLayout {
	private final android.webkit.WebView webView;
	private WebSettings settings;

	public WebView(Context context) {
		this(context, null);
	}

	public WebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		webView = new android.webkit.WebView(context);
		addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** The platform web view inside this frame. */
	public android.webkit.WebView getView() {
		return webView;
	}

	public WebSettings getSettings() {
		if (settings == null) {
			settings = new WebSettings(webView.getSettings());
		}
		return settings;
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		webView.loadUrl(url, additionalHttpHeaders);
	}

	public void loadData(String data, String mimeType, String encoding) {
		webView.loadData(data, mimeType, encoding);
	}

	public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
			String historyUrl) {
		webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}

	public void addJavascriptInterface(Object object, String name) {
		webView.addJavascriptInterface(object, name);
	}

	public String getTitle() {
		return webView.getTitle();
	}

	public String getUrl() {
		return webView.getUrl();
	}

	public boolean canGoBack() {
		return webView.canGoBack();
	}

	public void goBack() {
		webView.goBack();
	}

	public void goBackOrForward(int steps) {
		webView.goBackOrForward(steps);
	}

	public WebBackForwardList copyBackForwardList() {
		return new WebBackForwardList(webView.copyBackForwardList());
	}

	public void clearCache(boolean includeDiskFiles) {
		webView.clearCache(includeDiskFiles);
	}

	public void clearHistory() {
		webView.clearHistory();
	}

	public void destroy() {
		removeView(webView);
		webView.destroy();
	}

	public void setWebViewClient(final WebViewClient client) {
		if (client == null) {
			webView.setWebViewClient(new android.webkit.WebViewClient());
			return;
		}
		webView.setWebViewClient(new android.webkit.WebViewClient() {
			@Override
			@SuppressWarnings("deprecation")
			public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
				return client.shouldOverrideUrlLoading(WebView.this, url);
			}

			@Override
			public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
				client.onPageStarted(WebView.this, url, favicon);
			}

			@Override
			public void onPageFinished(android.webkit.WebView view, String url) {
				client.onPageFinished(WebView.this, url);
			}

			@Override
			public void onLoadResource(android.webkit.WebView view, String url) {
				client.onLoadResource(WebView.this, url);
			}

			@Override
			@SuppressWarnings("deprecation")
			public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
					String failingUrl) {
				client.onReceivedError(WebView.this, errorCode, description, failingUrl);
			}

			@Override
			public void onFormResubmission(android.webkit.WebView view, Message dontResend, Message resend) {
				client.onFormResubmission(WebView.this, dontResend, resend);
			}

			@Override
			public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
					final android.webkit.WebResourceRequest request) {
				WebResourceResponse response = client.shouldInterceptRequest(WebView.this, new WebResourceRequest() {
					@Override
					public Uri getUrl() {
						return request.getUrl();
					}

					@Override
					public boolean isForMainFrame() {
						return request.isForMainFrame();
					}

					@Override
					public boolean hasGesture() {
						return request.hasGesture();
					}

					@Override
					public String getMethod() {
						return request.getMethod();
					}

					@Override
					public Map<String, String> getRequestHeaders() {
						return request.getRequestHeaders();
					}
				});
				return response == null ? null : response.toPlatform();
			}
		});
	}

	public void setWebChromeClient(final WebChromeClient client) {
		if (client == null) {
			webView.setWebChromeClient(null);
			return;
		}
		webView.setWebChromeClient(new android.webkit.WebChromeClient() {
			@Override
			public void onProgressChanged(android.webkit.WebView view, int newProgress) {
				client.onProgressChanged(WebView.this, newProgress);
			}

			@Override
			public void onReceivedTitle(android.webkit.WebView view, String title) {
				client.onReceivedTitle(WebView.this, title);
			}

			@Override
			public boolean onJsAlert(android.webkit.WebView view, String url, String message,
					android.webkit.JsResult result) {
				return client.onJsAlert(WebView.this, url, message, wrap(result));
			}

			@Override
			public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message,
					android.webkit.JsResult result) {
				return client.onJsBeforeUnload(WebView.this, url, message, wrap(result));
			}

			@Override
			public boolean onShowFileChooser(android.webkit.WebView view,
					final android.webkit.ValueCallback<Uri[]> filePathCallback,
					final android.webkit.WebChromeClient.FileChooserParams params) {
				ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
					@Override
					public void onReceiveValue(Uri[] value) {
						filePathCallback.onReceiveValue(value);
					}
				};
				WebChromeClient.FileChooserParams x5Params = params == null ? null
						: new WebChromeClient.FileChooserParams() {
							@Override
							public int getMode() {
								return params.getMode();
							}

							@Override
							public String[] getAcceptTypes() {
								return params.getAcceptTypes();
							}

							@Override
							public boolean isCaptureEnabled() {
								return params.isCaptureEnabled();
							}

							@Override
							public CharSequence getTitle() {
								return params.getTitle();
							}

							@Override
							public String getFilenameHint() {
								return params.getFilenameHint();
							}

							@Override
							public android.content.Intent createIntent() {
								return params.createIntent();
							}
						};
				return client.onShowFileChooser(WebView.this, callback, x5Params);
			}

			@Override
			public void onShowCustomView(View view, final android.webkit.WebChromeClient.CustomViewCallback callback) {
				client.onShowCustomView(view, new IX5WebChromeClient.CustomViewCallback() {
					@Override
					public void onCustomViewHidden() {
						callback.onCustomViewHidden();
					}
				});
			}

			@Override
			public void onHideCustomView() {
				client.onHideCustomView();
			}

			@Override
			public View getVideoLoadingProgressView() {
				return client.getVideoLoadingProgressView();
			}
		});
	}

	private static JsResult wrap(final android.webkit.JsResult result) {
		return new JsResult() {
			@Override
			public void confirm() {
				result.confirm();
			}

			@Override
			public void cancel() {
				result.cancel();
			}
		};
	}
}
