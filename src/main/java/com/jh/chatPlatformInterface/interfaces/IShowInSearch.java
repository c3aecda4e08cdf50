/*
 * Serializable contract for items shown in search: it exposes id, names, phones, icon, pinyin,
 * sort letters, highlighted text and checked state, with setters for the pinyin, sort letters,
 * highlighted text, checked state and both phones.
 */
package com.jh.chatPlatformInterface.interfaces;

import com.jh.chatPlatformInterface.model.MSpannableStringBuilder;

import java.io.Serializable;

public interface IShowInSearch extends Serializable{
	public String getItemId();
	public String getTelPhone();
	public String getCompanyPhone();
	public String getName();
	public String getHeaderIcon();
	public String getPinYin();
	public MSpannableStringBuilder getSpannableStringBuilder();
	public boolean isChecked();
	public String getSortLetters();
	public String getRealName();
	public void setPinYin(String s);
	public void setSortLetters(String s);
	public void setSpannableStringBuilder(MSpannableStringBuilder spannableStringBuilder);
	public void setChecked(boolean checked);
	public void setCompanyPhone(String s);
	public void setTelPhone(String s);
	

}
