/*
 * Searches stores by keyword for a search fragment. getHttpData throttles calls, resolves the area
 * once through a component lookup, adds the fragment's own coordinates, and asks MapViewUtils for
 * the store list. The callback hides the progress, then passes a non-empty list to the fragment's
 * reFrushData or shows a toast. The area and the request counter persist between calls, so later
 * searches reuse the first area found.
 */
package com.jh.precisecontrolcom.common.presenter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.interfaces.IStartChangeAreaInterface;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.fragment.GoverSearchFragment;
import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;
import com.jh.precisecontrolcom.common.utils.MapViewUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;

import java.util.List;

public class GoverSearchPresenter {
    private Context context;
    private GoverSearchFragment fragment;
    private long lastonclickTime = 0;
    private int type;
    //用于判断请求接口timeout抖动
    private int flag = 0;
    /**
     * Looked up on the first call that gets past the throttle and kept from then on. While the
     * lookup yields null, each accepted call tries again and sends nothing.
     */
    private AreaDto areaDto;
    public GoverSearchPresenter(GoverSearchFragment fragment, Context context, int type) {
        this.fragment = fragment;
        this.context = context;
        this.type = type;
    }

    /**
     * Empty or null text is ignored. Accepted calls must be more than 1000 ms apart by uptime:
     * after a call accepted at 5000, a call at 5800 is dropped without moving the mark, and a call
     * at 6100 goes through.
     */
    public void getHttpData(String searchValue) {
        if (!TextUtils.isEmpty(searchValue)) {
            long time = SystemClock.uptimeMillis();
            if (time - lastonclickTime > 1000 ) {
                // The throttle mark and the counter change before the area is known. A call that
                // ends without an area still blocks the next second and still makes replies to
                // older requests stale.
                lastonclickTime = time;
                // The counter goes up only for a request that is sent, so a reply to an earlier
                // request no longer matches and is ignored.
                flag++;
                final int flagType = flag;
                if (areaDto == null) {
                    IStartChangeAreaInterface iStartChangeArea = (IStartChangeAreaInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "IStartChangeAreaInterface", null);
                    if (iStartChangeArea != null) {
                        // The area code comes from the storeArea entry of the storeConfigure.xml
                        // asset.
                        areaDto = iStartChangeArea.getAreaByCode(AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeArea"));
                    }
                }
                if (areaDto != null) {
                    fragment.showProgress();
                    String url;
                    // Type 4 uses the same URL as type 0, and every other type is passed through
                    // as is.
                    if (type == 4) {
                        url = HttpUrls.getGoverStoreByType(0);
                    } else {
                        url = HttpUrls.getGoverStoreByType(type);
                    }
                    // The fragment's location replaces the area's coordinates only when its
                    // latitude is non-zero. The change stays on the shared areaDto, so later
                    // searches keep it.
                    if (fragment.mSelfLatlog != null) {
                        if (fragment.mSelfLatlog.latitude != 0)
                            areaDto.setLat(fragment.mSelfLatlog.latitude);
                        if (fragment.mSelfLatlog.latitude != 0)
                            areaDto.setLng(fragment.mSelfLatlog.longitude);
                    }
                    MapViewUtils.getGoverStoreList(url, "", areaDto, null, searchValue, null, null,
                            new ICallBack<ResGetMapStoreData>() {
                                @Override
                                public void success(ResGetMapStoreData obj) {
                                    // The progress is hidden before the counter check, so a stale
                                    // reply still hides it.
                                    fragment.disMiss();
                                    if (flagType == flag) {
                                        if (obj != null
                                                && obj.getIsSuccess()) {
                                            if (obj.getContent() != null
                                                    && obj.getContent().getStoreBasicList() != null
                                                    && obj.getContent().getStoreBasicList().size() > 0) {
                                                List<ResGetMapStoreData.StoreBasicList> list = obj.getContent().getStoreBasicList();
                                                fragment.reFrushData(list);
                                            } else {
                                                BaseToast.getInstance(fragment.getActivity(), "暂无数据").show();
                                            }
                                        } else {
                                            BaseToast.getInstance(context,
                                                    (obj == null || TextUtils.isEmpty(obj.getMessage())) ? context.getResources()
                                                            .getString(R.string.store_list_fail)
                                                            : obj.getMessage()).show();
                                        }
                                    }
                                }

                                @Override
                                public void fail(String errMsg, boolean isNetError) {
                                    // Failures are reported without the counter check, so a late
                                    // failure of an older request still shows its network state.
                                    fragment.disMiss();
                                    MapViewUtils.showNetState(fragment.getActivity(),isNetError);
                                }
                            });
                }

            }
        }


    }

}
