/*
 * Contract for a supplier of an external View, built either from an Activity or from a request
 * plus a view state. It also has footer, success-check, refresh and unregister hooks.
 */
package com.pelmedor.PlacerTemplateInterface.Interface;

import android.app.Activity;
import android.view.View;

import com.pelmedor.PlacerTemplateInterface.model.ExternalRequestDto;

public interface IGetExternalView {

    public static final String InterfaceName = "IGetExternalView";

    public abstract View getView(Activity activity);

    /**
     * The IViewState passed here is the object whose showView takes an ExternalResultDto.
     */
    public abstract View getView(IViewState uiState,
                                 ExternalRequestDto extrnalRequestDto);

    public abstract boolean isSuccess(String errorMessage);

    public abstract View getFooterView();

    public abstract void unRegister();

    public abstract boolean isRefresh();

    public abstract void refreshView(int index);
}
