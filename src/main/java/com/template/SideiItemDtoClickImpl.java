package com.template;

import android.content.Context;
import android.content.Intent;

import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.model.SideiItemDto;

/**
 * Click on a news column: the event's page (getClas) opens with the column under "fragment", from
 * which it shows the column component's fragment.
 */
public class SideiItemDtoClickImpl {

	public boolean executeClickEvent(ClickEvent clickEvent) {
		Context context = clickEvent.getContext();
		SideiItemDto dto = (SideiItemDto) clickEvent.getObject();
		if (context == null || dto == null || clickEvent.getClas() == null) {
			return false;
		}
		Intent intent = new Intent(context, clickEvent.getClas());
		intent.putExtra("fragment", dto);
		intent.putExtra("title", dto.getPartName());
		context.startActivity(intent);
		return true;
	}
}
