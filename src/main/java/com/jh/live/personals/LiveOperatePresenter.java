/*
 * Handles the praise (like) action for one live stream, keyed by mliveId, and uses LivePraiseSF as
 * a local record of which lives were already praised. initData only switches the view's icon when
 * that record says praised. livePraise either shows a toast that the live was already praised or
 * sends the praise through the model. On a non-null result it records the praise locally, passes
 * the new count to the praise listener and updates the icon. setLiveId has to run first, and
 * mModel exists only after getModel has run.
 */
package com.jh.live.personals;

import android.content.Context;
import android.widget.Toast;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.models.LiveOperateModel;
import com.jh.live.personals.callbacks.ILiveOperateCallback;
import com.jh.live.personals.callbacks.ILivePraiseCallback;
import com.jh.live.sf.LivePraiseSF;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.pelmedor.commonlib.R;

public class LiveOperatePresenter extends BasePresenter {
    private Context mContext;
    private LiveOperateModel mModel;
    ILiveOperateCallback vCallback;
    private String mliveId;
    private ILivePraiseCallback praiseCallBack;

    public LiveOperatePresenter(Context context, IBaseViewCallback vCallback) {
        super(context, vCallback);
        mContext = context;
        // The cast throws ClassCastException unless the view callback passed in also implements
        // ILiveOperateCallback.
        this.vCallback = (ILiveOperateCallback) vCallback;
    }

    public void setPraiseCallBack(ILivePraiseCallback praiseCallBack) {
        this.praiseCallBack = praiseCallBack;
    }

    public void initData() {
        // Only the praised state changes the icon; an unpraised live keeps whatever resource the
        // view already shows.
        if (LivePraiseSF.getInstance(mContext).livePraised(mliveId)) {
            vCallback.setPraiseResource(R.drawable.live_praised_content);
        }
    }

    public void livePraise() {
        if (LivePraiseSF.getInstance(mContext).livePraised(mliveId)) {
            Toast.makeText(mContext, mContext.getString(R.string.toast_praised), Toast.LENGTH_SHORT).show();
        } else {
            mModel.livePraise(mContext, mliveId, new ICallBack<ResulLivePraiseDto>() {
                @Override
                public void success(ResulLivePraiseDto obj) {
                    if (obj != null) {
                        Toast.makeText(mContext, mContext.getString(R.string.toast_praise_success), Toast.LENGTH_SHORT).show();
                        // Recorded before the parse below, so later initData or livePraise calls
                        // see the live as praised even if the parse throws.
                        LivePraiseSF.getInstance(mContext).livePrasie(mliveId);
                        try {
                            if (praiseCallBack != null) {
                                // The result's message is read as the new praise count; a
                                // non-numeric message throws, is caught below, and also skips the
                                // icon update.
                                praiseCallBack.livePraiseNumNofity(Integer.parseInt(obj.getMessage()));
                            }
                            if (vCallback != null) {
                                vCallback.setPraiseResource(R.drawable.live_praised_content);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void fail(String errMsg, boolean isNoNetWork) {
                    // Nothing is recorded on failure, so the user can try again.
                    Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void getViewCallback() {

    }

    @Override
    public void getModel() {
        mModel = new LiveOperateModel();
    }

    public void setLiveId(String liveId) {
        // Key for both the local praise record and the praise request; it stays null until this is
        // called.
        mliveId = liveId;
    }

    public String getLiveId(){
        return  mliveId;
    }
}
