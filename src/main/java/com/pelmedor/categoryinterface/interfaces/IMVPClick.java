/*
 * Generic click hook: setClick gets a context and one item of type T.
 */
package com.pelmedor.categoryinterface.interfaces;

import android.content.Context;

/**
 * IMVPClick
 * <p>
 *栏目首页的的播主，栏目页的点击的配置
 */

public interface IMVPClick<T> {
    public static final String IMVPCLICK = "IMVPClick";

    void setClick(Context context, T t);

}
