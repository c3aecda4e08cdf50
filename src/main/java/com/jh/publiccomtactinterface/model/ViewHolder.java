package com.jh.publiccomtactinterface.model;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Views of one chat list row, kept as the row's tag.
 */
public class ViewHolder {
	public TextView mProductTitle;
	public TextView mProductIntro;
	public TextView chatMessageTime;
	public View moreSelect;
	public CheckBox cb_more;
}
