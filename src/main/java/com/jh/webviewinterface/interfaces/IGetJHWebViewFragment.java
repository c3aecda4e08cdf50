/*
 * Builds a web view fragment from JHWebViewData, returned as Object; an overload adds an isWebPage
 * flag.
 */
package com.jh.webviewinterface.interfaces;

import com.jh.webviewinterface.dto.JHWebViewData;

public interface IGetJHWebViewFragment {
    final static String InterfaceName = "IGetJHWebViewFragment";

    Object getJHWebViewFragment(JHWebViewData jhWebViewData);
    Object getJHWebViewFragment(JHWebViewData jhWebViewData, boolean isWebPage);

}
