package com.jh.precisecontrolcom.patrol.net.params;

/**
 * Asks for the operate types and areas that a user may patrol in an app.
 */
public class InspectChoiceParam {
    private String AppId;
    private String UserId;

    public InspectChoiceParam(String appId, String userId) {
        AppId = appId;
        UserId = userId;
    }
}
