package com.norradex.goldappInterface.interfaces;

import android.content.Context;

import java.util.List;

/**
 * Keeps earnings made before login.
 */
public interface ISetNoUserEarns {
	void executeSetNoUserEarns(Context context, List<String> data);
}
