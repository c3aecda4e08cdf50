/*
 * Bound service whose AIDL stub lets another process look up the menu item bound to a relateData
 * string and receive it as JSON.
 */
package com.eldaro;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.eldaro.aidl.IGetBindSideiItemDto;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;

public class GetBindSideiItemDtoService extends Service {

	private Binder binder = new IGetBindSideiItemDto.Stub() {

		// Returns null when the controller singleton is absent or has no item. Otherwise the
		// result is cast to JHMenuItem, so any other type throws ClassCastException.
		@Override
		public String getBindSideiItemDto(String relateData)
				throws RemoteException {
			MenuControllerImpl impl = MenuControllerImpl.getInstance();
			String json = null;
			if (impl != null) {
				Object obj = impl.getBindSideiItemDto(relateData);
				if (obj != null) {
					JHMenuItem item = (JHMenuItem) obj;
					json = GsonUtil.format(item);
				}
			}
			return json;
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

}
