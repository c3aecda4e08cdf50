package com.jh.orgManage.ui.view;

/**
 * One entry of a selector wheel: the code sent to the server and the name shown.
 */
public class DataModel extends com.jh.publicintelligentsupersion.views.dto.DataModel {
}
