/*
 * A red-dot model flagged as a child at creation, printed as its key and compared by key. Another
 * model matches when this key is non-empty and the keys are equal; a String matches when it equals
 * the key.
 */
package com.model;

import android.text.TextUtils;

import com.jh.reddotcomponentinterface.model.RedDotModel;

public class NewsRedDotModel extends RedDotModel{
	
	public NewsRedDotModel(){
		isChild = true;
	}
	
	@Override
    public boolean equals(Object o) {
        if (o instanceof NewsRedDotModel) {
            NewsRedDotModel redDotModel = (NewsRedDotModel) o;
            if(!TextUtils.isEmpty(getKey())){
            	return getKey().equals(redDotModel.getKey());
            }
        }else if(o instanceof String){
        	String itemId = (String) o;
        	return itemId.equals(getKey());
        }
        return super.equals(o);
    }
	
	@Override
    public String toString() {
        return getKey();
    }

}
