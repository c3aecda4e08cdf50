/*
 * Opens the category module's search, second-level category and category story screens for other
 * modules, forwarding each call to the target activity's static startActivity from one lazily
 * created shared instance.
 */
package com.ixririo.category.interfaces;

import android.content.Context;

import com.ixririo.mystorys.activity.CategoryStoryActivity;
import com.ixririo.category.activity.SearchActivity;
import com.ixririo.category.activity.SecondCategoryActivity;
import com.pelmedor.categoryinterface.interfaces.IStartCategoryActivity;

public class StartCategoryActivity implements IStartCategoryActivity {
	private static StartCategoryActivity inst;
	
	public static StartCategoryActivity getInstance(){
		if(inst == null){
			inst = new StartCategoryActivity();
		}
		
		return inst;
	}
	
	@Override
	public void startSearchActivity(Context context) {
		SearchActivity.startActivity(context);
	}

	@Override
	public void startSecondCategoryActivity(Context context, String categoryId, String categoryName) {
		SecondCategoryActivity.startActivity(context, categoryId, categoryName);
	}

	@Override
	public void startCategoryStoryActivity(Context context, String categoryId, String categoryName) {
		// The fourth argument is passed as an empty string; the other values are passed on
		// unchanged.
		CategoryStoryActivity.startActivity(context, categoryId, categoryName,"");
	}

}
