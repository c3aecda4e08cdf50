/*
 * Callback the adapters call to delete an attachment bean and to let the owner wire clicks on each
 * picture view.
 */
package com.jh.foodorigin.upload;

import com.jh.foodorigin.upload.model.FoodsCompressImageBean;
import com.jh.foodorigin.upload.view.FoodsPicView;

public interface DelImageFileInterface {
	public void delImageFile( FoodsCompressImageBean foodsCompressImageBean);
	public void addClickImageListener(FoodsPicView astView, int type);
}
