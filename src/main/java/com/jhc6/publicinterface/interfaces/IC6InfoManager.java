package com.jhc6.publicinterface.interfaces;

import android.content.Context;

/**
 * The C6 component's login hooks (component "c6publiccomponent").
 */
public interface IC6InfoManager {
	void C6LoginOn(Context context);

	void C6LoginOut(Context context);
}
