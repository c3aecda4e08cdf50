/*
 * Callback taking a String message on click; the constant names this interface.
 */
package com.pelmedor.PlacerTemplateInterface.Interface;

public interface INotifyClick {
    public static final String INTERFACENAME_INOTIFYCLICK = "INotifyClick";

    public void onClick(String message);
}
