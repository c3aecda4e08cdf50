/*
 * Minimum MVP view contract: every view must be able to supply an Android Context.
 */
package com.jh.amapcomponent.supermap.mvpbase;

import android.content.Context;

public interface BaseView {

    Context getContext();

}
