/*
 * Helpers for JHTopTitle: a singleton that exposes a lazily filled map from widget type code to
 * child widget class name, and a static lookup of XML attributes by name.
 */
package com.jh.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.jh.ui.model.AttrModel;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class JHTopTitleUtils {

	private static JHTopTitleUtils mJHTopTitleUtils = new JHTopTitleUtils();
	
	private JHTopTitleUtils(){
		
	};
	
	public static JHTopTitleUtils getInstance(){
		
		return mJHTopTitleUtils;
	}
	
	private static Map<String, String> map = new HashMap<String, String>();
	public Map<String, String> getMap(){
		// The map is filled on the first call only. Its keys "0" to "2" match the image, text and
		// title codes in JHTopTitleContants.
		if(map.size()<=0){
			map.put("0", "com.jh.ui.child.JHImageView");
			map.put("1", "com.jh.ui.child.JHTextView");
			map.put("2", "com.jh.ui.child.JHTitleView");
			map.put("3", "com.jh.ui.child.JHContainer");
		}
		return map;
	}

	public static AttrModel getAttrsId(AttributeSet attrs,String styleName , Context context){

		// Both the attribute id and the styleable id are resolved by name at runtime, so those
		// names must exist as resources in the app's package.
		int attr = context.getResources().getIdentifier(styleName, "attr",context.getPackageName());
		TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attr});
		int id = context.getResources().getIdentifier("JHTopTitle_"+styleName,"styleable",context.getPackageName());

		AttrModel model = new AttrModel();
		model.setArray(array);
		model.setId(id);
		return model;

	}
	
	
}
