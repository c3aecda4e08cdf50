/*
 * Holds the component name string "editshare" as a shared constant.
 */
package com.jh.editshareinterface.constants;

public class EditShareConstants {
    public static final String EDITSHARECOMPONENT = "editshare";

}
