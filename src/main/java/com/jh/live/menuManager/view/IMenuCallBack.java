/*
 * Receives request outcomes tagged with an int type: error text, result text, or a string list.
 */
package com.jh.live.menuManager.view;

import java.util.List;

public interface IMenuCallBack {

    public void fail(int type, String json);

    public void success(int type, String json);

    public void success(int type, List<String> json);
}
