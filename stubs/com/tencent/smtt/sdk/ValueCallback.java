// Stand-in for Tencent's X5 web engine (tbssdk): ValueCallback, the same as android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
	@Override
	void onReceiveValue(T value);
}
