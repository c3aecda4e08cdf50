/*
 * Merges turn-view ads into the items an ITurnView already shows for one part. loadTurnViewAD
 * calls ElementJudgeUtil.adElement, and in its success callback it takes the part ads from
 * ADsArrangementManager. It passes them, the view's current data, the part id and 1 to setHotNews,
 * then sets that same list back on the view.
 */
package com.jh.news.turnview;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.news.v4.ads.ADsArrangementManager;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.interfaces.ITurnView;
import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.util.List;

public class TurnViewADHelper {

    private ConcurrenceExcutor mConcurrenceExcutor;
    private String mPartId;
    private int mPartNum;
    private ITurnView mTurnView;
    private List<TurnViewsDTO> hots;

    public TurnViewADHelper(ITurnView turnView, String PartId, int PartNum) {
        mTurnView = turnView;
        mPartId = PartId;
        mPartNum = PartNum;
        mConcurrenceExcutor = ConcurrenceExcutor.getInstance();
    }


    public void loadTurnViewAD(final boolean isFirstLoadAD) {
        ElementJudgeUtil.adElement(new ElementJudgeUtil.IElementJudgeBack() {
            @Override
            public void success() {
                // On the first load nothing is merged; only calls with false change the view's
                // data. The failure callback does nothing.
                if (!isFirstLoadAD) {
                    final List<AdvertiseResponseDTO> ads = ADsArrangementManager.getInstance().getPartTurnADs();
                    hots = mTurnView.getData();
                    ADsArrangementManager.getInstance().setHotNews(ads, hots, mPartId, 1);
                    mTurnView.setData(hots);
                }
            }

            @Override
            public void faild(int typeStatus, String msg) {

            }
        });

    }
}
