/*
 * Callback receiving a String id on an external click; the constant names this interface.
 */
package com.pelmedor.PlacerTemplateInterface.Interface;

public interface IExternalMenuClick
{
  public static final String IEXTERNALMENUCLICK = "IExternalMenuClick";

  public abstract void onExternalClick(String id);
}
