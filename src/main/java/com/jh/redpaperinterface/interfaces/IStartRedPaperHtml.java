package com.jh.redpaperinterface.interfaces;

import android.content.Context;
import android.content.Intent;

/**
 * Intents that open the red packet pages; type says how the page is shown (such as "web").
 */
public interface IStartRedPaperHtml {

	/** The share (advertisement) red packets of a message, under the given title. */
	Intent getStartRedPaperHtmlInstent(Context context, String transfeeId, String type, String title);

	/** The gift red packets. */
	Intent getStartGroupSaleRedPaperInstent(Context context, String type);

	/** The crowdfunding red packets. */
	Intent getStartRedCrowdfundingInstent(Context context, String type);
}
