/*
 * Contract for choosing department people into a selectedPeopleDto according to an int sign, and
 * for opening a chat by type flag, object id, public-group flag, title and icon.
 */
package com.jh.chatPlatformInterface.interfaces;

import android.content.Context;

import com.jh.chatPlatformInterface.dto.selectedPeopleDto;

public interface ISelectPeople {
	public final static String ISelectPeople ="ISelectPeople";
	public void selectDeptPeople(Context context,int sign,selectedPeopleDto dto);
	public void toChatActivity (final Context context, final int chatTypeFlag, final String objectId, final boolean isPublicGroup, final String title, final String objectIcon);
}
