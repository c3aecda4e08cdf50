package com.jh.templateinterface.webimpl;

import com.jh.webviewinterface.interfaces.IJHWebViewInterface;

/**
 * Operation class registered with the web component when the app-label settings page opens.
 */
public class SureView implements IJHWebViewInterface {
}
