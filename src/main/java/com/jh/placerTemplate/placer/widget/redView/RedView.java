/*
 * Shows a red-dot badge with a number for one menu item, driven by the red-dot manager. setData
 * stores the item id and parent id, builds a PlacerRedDotModel from the main menu entry and
 * registers this view under "Placer". The IRedView callbacks then feed a main-looper handler:
 * updateRedDot posts the item's own count as what=1 after an authority check, and
 * updateParentRedDot stores child counts in numMap and posts an empty what=0 that sums them. The
 * handler sizes, fills and shows or hides the view, then forwards the shown count to the parent
 * id. Messages are only rendered while the view is attached, and unRedDotRegister undoes the
 * registration.
 */
package com.jh.placerTemplate.placer.widget.redView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.authoritycomponentinterface.callback.IGetAuthorityCallBack;
import com.jh.component.getImpl.ImplerControl;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.model.PlacerRedDotModel;
import com.jh.placerTemplate.placer.widget.Interface.IRedInitData;
import com.jh.reddotcomponent.manager.RedDotViewManager;
import com.jh.reddotcomponentinterface.Interface.IRedView;
import com.jh.reddotcomponentinterface.model.RedDotNumModel;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.DensityUtil;
import com.jh.util.GsonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RedView extends TextView implements IRedView, IRedInitData {
	/**
	 * Set in onAttachedToWindow and cleared in onDetachedFromWindow; while false the handler drops
	 * every message, so updates that arrive when the view is detached are lost, not deferred.
	 */
	private boolean isShow = false;
	private String id, parendId;
	/**
	 * Maps a child id to the last count it reported through updateParentRedDot. It is written on
	 * the caller's thread and read on the main thread, both under the lock on this view, and
	 * setData clears it.
	 */
	private volatile Map<String, Integer> numMap = new HashMap<String, Integer>();
	private PlacerRedDotModel model; 

	public RedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Bound to the main looper so that text, size and visibility change on the UI thread whatever
	 * thread the update came from; what=0 carries no object and means "sum the children", what=1
	 * carries this item's own RedDotNumModel.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isShow) {
				int num = 0;
				RedDotNumModel numModel = (RedDotNumModel) msg.obj;
				if (numModel == null) {
					// no model: show the sum of all child counts
					synchronized (RedView.this) {
						Set<Map.Entry<String, Integer>> entrySet = numMap
								.entrySet();
						Iterator<Map.Entry<String, Integer>> iterator = entrySet
								.iterator();
						while (iterator.hasNext()) {
							Map.Entry<String, Integer> next = iterator.next();
							num += next.getValue();
						}
					}
				} else {
					// A direct count for an item whose menu entry is a parent is ignored, so a
					// parent dot only ever shows the sum from its children; an unavailable menu
					// controller also drops the update.
					if (!TextUtils.isEmpty(id)) {
						JHMenuItem jhMenuItem = null;
						MenuControllerImpl instance = MenuControllerImpl
								.getInstance();
						if (instance == null) {
							return;
						}
						jhMenuItem = instance.getJHMenuItem(id);
						if (jhMenuItem != null && jhMenuItem.getParentflag() == 1) {// 当前是父菜单
							return;
						}
					}
					num = numModel.getNum();
					// Hidden-number mode shows a bare 10dp dot with no text and returns early, so
					// the parent is not notified in this case.
					if (numModel.isHideNum()) {
						setText("");
						android.view.ViewGroup.LayoutParams params = getLayoutParams();
						params.width = DensityUtil.dip2px(getContext(), 10);
						params.height = DensityUtil.dip2px(getContext(), 10);
						setLayoutParams(params);
						setVisibility(VISIBLE);
						return;
					}
				}

				// Example: num 150 gives text size 7 and "99+", num 5 gives size 8 and "5"; both
				// use a 15dp square.
				if (num > 0) {
					if (num > 99) {
						setTextSize(7f);
					} else {
						setTextSize(8f);
					}
					setText(num > 99 ? "99+" : String.valueOf(num));
					android.view.ViewGroup.LayoutParams params = getLayoutParams();
					params.width = DensityUtil.dip2px(getContext(), 15);
					params.height = DensityUtil.dip2px(getContext(), 15);
					setLayoutParams(params);
					setVisibility(VISIBLE);
					// The parent receives the uncapped count, so 150 is passed on as 150, not as
					// 99.
					if (!TextUtils.isEmpty(parendId)) {
						RedDotViewManager.getInstance()
								.notifyParentRedView("Placer", parendId, id,
										num);
					}
				} else {
					// INVISIBLE keeps the view's space in the layout; the parent is still told the
					// zero or negative count so it can replace this child's earlier value in its
					// own sum.
					setVisibility(INVISIBLE);
					if (!TextUtils.isEmpty(parendId)) {
						RedDotViewManager.getInstance()
								.notifyParentRedView("Placer", parendId, id,
										num);
					}

				}
			}
		}
	};

	public RedView(Context context) {
		super(context);
	}

	/**
	 * Only items known to the menu controller are handled. With an authority component the result
	 * picks the path: 1 posts the model, 2 asks again asynchronously, 0 posts an empty model, and
	 * any other value does nothing. Without the component the model is posted unchecked.
	 */
	@Override
	public void updateRedDot(final RedDotNumModel numModel) {
		MenuControllerImpl instance = MenuControllerImpl.getInstance();
		if (instance != null) {
			final JHMenuItem item = instance.getJHMenuItem(id);
			if (item != null) {
				if (mIGetAuthority != null) {
					int authority = mIGetAuthority.getAuthority(
							item.getAuthority(), "PlacerAuthority",null);
					if (authority == 1) {
						Message msg = new Message();
						msg.obj = numModel;
						msg.what = 1;
						// Removing what=1 first debounces bursts, so only the last update within
						// 1s is applied.
						handler.removeMessages(msg.what);
						handler.sendMessageDelayed(msg, 1000);
					} else if (authority ==  2) {
						// This overload takes a callback; on success the authority is read again
						// without one and the model is posted only if that now returns 1. On
						// failure the update is dropped.
						mIGetAuthority.getAuthority(item.getAuthority(),
								"PlacerAuthority", new IGetAuthorityCallBack() {
									@Override
									public void onSucess(List results) {
										int authority = mIGetAuthority
												.getAuthority(item.getAuthority(),
														"PlacerAuthority",null);
										if (authority == 1) {
											Message msg = new Message();
											msg.obj = numModel;
											msg.what = 1;
											handler.removeMessages(msg.what);
											handler.sendMessageDelayed(msg, 1000);
										}
									}
		
									@Override
									public void onFail() {
		
									}
								});
					} else if (authority ==  0) {
						// no authority: post an empty count so the dot is hidden
						Message msg = new Message();
						RedDotNumModel num = new RedDotNumModel();
						msg.obj = num;
						msg.what = 1;
						handler.removeMessages(msg.what);
						handler.sendMessageDelayed(msg, 1000);
					}
				} else {
					Message msg = new Message();
					msg.obj = numModel;
					msg.what = 1;
					handler.removeMessages(msg.what);
					handler.sendMessageDelayed(msg, 1000);
				}
			}
		}
	}

	/**
	 * Looked up once per view while the view is constructed; when it is null, updateRedDot skips
	 * every authority check.
	 */
	private IGetAuthority mIGetAuthority = (IGetAuthority) ImplerControl.getInstance().getImpl(
			"authority", "IGetAuthority", null);

	@Override
	public void updateParentRedDot(final String id, final int num) {
		synchronized (this) {
			synchronized (this) {
				numMap.put(id, num);
			}
			handler.removeMessages(0);
			if (numMap.size() >= 0) {
				handler.sendEmptyMessageDelayed(0, 10);
			}
		}
	}

	@Override
	public void setData(String id, String parendId) {
		if (!TextUtils.isEmpty(id)) {
			this.id = id;
			this.parendId = parendId;
			synchronized (this) {
				numMap.clear();
			}
			this.setVisibility(GONE);
			MenuControllerImpl instance = MenuControllerImpl.getInstance();
			if (instance != null) {
				JHMenuItem jhMenuItem = (JHMenuItem) instance.getMainMenu().get(this.id);
				if (jhMenuItem != null) {
					model = new PlacerRedDotModel();
					model.setKey(this.id);
					model.setBusiness(jhMenuItem.getBusiness());
					String extended = jhMenuItem.getExtended();
					// partId is filled only for "NewsColumn" items whose extended JSON is present
					// and parses.
					if (extended != null && "NewsColumn".equals(jhMenuItem.getBusiness())) {
						SideiItemDto itemDto = GsonUtil.fromJson(extended, SideiItemDto.class);
						if (itemDto != null) {
							model.setPartId(itemDto.getPartId());
						}
					}
					// The model is kept in a field so that unRedDotRegister can pass the same
					// instance back to the manager.
					RedDotViewManager.getInstance().registerView("Placer", model, this);
				}
			}
		}
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		isShow = false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		isShow = true;
	}

	public void unRedDotRegister() {
		// Nothing is unregistered if setData never found a menu entry, because model is then still
		// null.
		if(model != null){
			RedDotViewManager.getInstance().unregisterView("Placer", model, this);
		}
	}

}
