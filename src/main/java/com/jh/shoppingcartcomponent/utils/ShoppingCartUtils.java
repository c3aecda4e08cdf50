/*
 * Keeps one process-wide list of ShoppingCartFragment instances held through weak references, so
 * being registered never keeps a fragment alive. Removing a fragment posts a RefreshDataCartEvent
 * through CoreApi's event controller for the newest fragment still alive, and getLastFragment
 * reads the newest entry directly.
 */
package com.jh.shoppingcartcomponent.utils;

import com.jh.common.login.callback.LoginReceiver;
import com.jh.qgp.core.CoreApi;
import com.jh.shoppingcartcomponent.activity.ShoppingCartFragment;
import com.jh.shoppingcartcomponent.event.RefreshDataCartEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartUtils {

	private static ShoppingCartUtils shoppingCartUtils;
	/**
	 * Entries whose fragment has been collected are never pruned; both loops in removeFragment
	 * skip them.
	 */
	private List<WeakReference<ShoppingCartFragment>> weakFragemnts =new ArrayList<>();


	private ShoppingCartUtils() {
	}

	public void addFragment(ShoppingCartFragment fragment) {
		weakFragemnts.add(new WeakReference<ShoppingCartFragment>(fragment));
	}

	public void removeFragment(ShoppingCartFragment fragment) {

		WeakReference<ShoppingCartFragment> remoweak = null;
		// Matches by equals on the live referent and removes only the first match, so a fragment
		// added twice keeps one entry.
		for (WeakReference<ShoppingCartFragment> weakfragment:weakFragemnts) {
			if(weakfragment.get() == null){
				continue;
			}
			if(weakfragment.get().equals(fragment)){
				remoweak = weakfragment;
				break;
			}
		}
		if (remoweak != null) {
			weakFragemnts.remove(remoweak);
		}

		// Walks from the end (index size-1-i) so the newest live fragment gets the refresh event;
		// with size 3, i=0 reads index 2.
		for (int i=0;i<weakFragemnts.size();i++){
			WeakReference<ShoppingCartFragment> weakShopCart = weakFragemnts.get(weakFragemnts.size()-1-i);

			if (weakShopCart == null) {
				continue;
			}
			ShoppingCartFragment lastfragment = weakShopCart.get();
			if (lastfragment != null){
				RefreshDataCartEvent event = new RefreshDataCartEvent();
				event.setFragment(lastfragment);
				CoreApi.getInstance().getEventControler().post(event);
				return;
			}
		}
	}

	public static ShoppingCartUtils getInstance() {

		if (shoppingCartUtils == null) {
			synchronized (LoginReceiver.class) {
				if (shoppingCartUtils == null) {
					shoppingCartUtils = new ShoppingCartUtils();
				}
			}
		}
		return shoppingCartUtils;
	}
	public ShoppingCartFragment getLastFragment(){
		if(weakFragemnts.size()<=0){
			return null;
		}else{
			// Returns the last entry's referent, which is null if that fragment was collected even
			// when older entries are still alive.
			WeakReference<ShoppingCartFragment> weakShopCart = weakFragemnts.get(weakFragemnts.size()-1);
			if (weakShopCart == null) {
				return null;
			}else{
				return weakShopCart.get();
			}
		}

	}

}
