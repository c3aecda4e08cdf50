package com.jh.publicInterfaces;

import android.content.Context;
import android.view.View;

/**
 * A view that a component adds to another component's page; registered under the page's
 * component with the view's name as its argument.
 */
public interface IGetView {

	View getView(Context context);
}
