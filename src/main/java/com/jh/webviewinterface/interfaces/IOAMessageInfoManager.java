package com.jh.webviewinterface.interfaces;

/**
 * The web view component's OA message manager, as NewsApplication holds it.
 */
public interface IOAMessageInfoManager {
}
