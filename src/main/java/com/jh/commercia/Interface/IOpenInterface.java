package com.jh.commercia.Interface;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the business-news (commercia) pages from other components.
 */
public interface IOpenInterface {
	/** The intent of the detail page of the business news newId. */
	Intent getCommerciaActivityIntent2(Context context, String newId, String configType, String title,
			String detailUrl, String shareUrl);
}
