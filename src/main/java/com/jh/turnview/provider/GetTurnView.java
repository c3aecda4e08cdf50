/*
 * Builds carousel views by pairing a data model with a page-indicator view. The two network entry
 * points pick the model in a fixed order: TurnViewModelCplus when Components.hasCPlus() is true,
 * else TurnViewModel when YJViewUtils.isYJComponent() is true, else TurnViewModelNet. The data
 * entry point instead wraps a caller-supplied list in TurnViewModelData. All three then go through
 * getTurnView, which picks the indicator from turnViewType and the view class from
 * isYJComponent(), and passes the callback through unchanged.
 */
package com.jh.turnview.provider;

import android.content.Context;

import com.jh.component.Components;
import com.jh.turnview.dots.interfaces.IDotsView;
import com.jh.turnview.dots.view.DotsViewImpleAlignCenter;
import com.jh.turnview.dots.view.DotsViewImpleAlignRight;
import com.jh.turnview.dots.view.LinesViewImpleAlignCenter;
import com.jh.turnview.turnview.interfaces.ITurnViewModel;
import com.jh.turnview.turnview.model.TurnViewModel;
import com.jh.turnview.turnview.model.TurnViewModelCplus;
import com.jh.turnview.turnview.model.TurnViewModelData;
import com.jh.turnview.turnview.model.TurnViewModelNet;
import com.jh.turnview.turnview.view.TurnView;
import com.jh.turnview.turnview.view.YJTurnView;
import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.interfaces.IGetTurnView;
import com.jh.turnviewinterface.interfaces.ITurnView;
import com.jh.utils.YJViewUtils;

import java.util.List;

public class GetTurnView implements IGetTurnView {
    private static GetTurnView instance;

    public static GetTurnView getInstance() {
        return instance == null ? new GetTurnView() : instance;
    }

    @Override
    public ITurnView getTurnViewFromNet(Context context, String partId, TurnViewConstants.TurnViewBizType turnViewBizType, int turnViewType, ITurnViewCallback callback) {
        ITurnViewModel model;
        if (Components.hasCPlus()) {
            model = new TurnViewModelCplus( partId, turnViewBizType);
        }else if(YJViewUtils.isYJComponent()){
            model = new TurnViewModel( partId, turnViewBizType);
        }else{
            model = new TurnViewModelNet(partId,turnViewBizType);
        }
        return getTurnView(context, model, turnViewType, callback );
    }

    /**
     * Same model selection as the overload above; parentId only reaches TurnViewModelNet, where it
     * feeds the app id lookup, and the other two branches do not pass it on.
     */
    @Override
    public ITurnView getTurnViewFromNet(Context context, String parentId, String partId, TurnViewConstants.TurnViewBizType turnViewBizType, int turnViewType, ITurnViewCallback callback) {
        ITurnViewModel model;
        if (Components.hasCPlus()) {
            model = new TurnViewModelCplus( partId, turnViewBizType);
        }else if(YJViewUtils.isYJComponent()){
            model = new TurnViewModel( partId, turnViewBizType);
        }else{
            model = new TurnViewModelNet(parentId,partId,turnViewBizType);
        }
        return getTurnView(context, model, turnViewType, callback );
    }

    @Override
    public ITurnView getTurnViewFromData(Context context, String partId, TurnViewConstants.TurnViewBizType turnViewBizType, List<TurnViewsDTO> list, int turnViewType, ITurnViewCallback callback) {
        // Constructing TurnViewModelData with a non-null list also writes that list to the local
        // database under partId.
        ITurnViewModel model = new TurnViewModelData(partId,list);
        return getTurnView(context, model, turnViewType, callback );
    }

    private ITurnView getTurnView(Context context, ITurnViewModel model, int turnViewType,ITurnViewCallback callback) {
        IDotsView dotsView;
        // Indicator by turnViewType: 3 gives centered dots, 4 centered lines, and 2 or any other
        // value right-aligned dots; for example 1 or 5 falls to the right-aligned default.
        if (turnViewType == 2) {
            dotsView = new DotsViewImpleAlignRight(context);
        } else if (turnViewType == 3) {
            dotsView = new DotsViewImpleAlignCenter(context);
        }else if(turnViewType == 4){
            dotsView = new LinesViewImpleAlignCenter(context);
        }else{
            dotsView = new DotsViewImpleAlignRight(context);
        }

        // The view class is chosen apart from the model, so when both flags hold, a
        // TurnViewModelCplus ends up inside a YJTurnView; turnViewType is handed to the view as
        // well as used above.
        ITurnView view = YJViewUtils.isYJComponent()?new YJTurnView(context,dotsView,model, turnViewType,callback):new TurnView( context, dotsView, model, turnViewType,callback);
        return view;
    }
}
