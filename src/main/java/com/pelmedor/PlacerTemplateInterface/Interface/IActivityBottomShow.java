/*
 * Contract exposing a single int, the bottom height, to its callers.
 */
package com.pelmedor.PlacerTemplateInterface.Interface;

public interface IActivityBottomShow
{
  public abstract int getBottomHeight();
}
