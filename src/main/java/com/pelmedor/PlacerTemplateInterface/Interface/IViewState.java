/*
 * Callback that displays an ExternalResultDto; IGetExternalView.getView takes one as input.
 */
package com.pelmedor.PlacerTemplateInterface.Interface;

import com.pelmedor.PlacerTemplateInterface.model.ExternalResultDto;

public interface IViewState
{
  public abstract void showView(ExternalResultDto result);
}
