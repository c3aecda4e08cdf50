package com.jh.precisecontrolcom.patrol.net.params;

/**
 * Asks for the detail of one basic option (a check result), to learn whether the control opinion
 * step follows it.
 */
public class PatrolCheckNextStepParam {
    private String OrgId;
    private String AppId;
    private String UserId;
    private String ClientType;
    private String Id;

    public PatrolCheckNextStepParam(String orgId, String appId, String userId, String clientType, String id) {
        OrgId = orgId;
        AppId = appId;
        UserId = userId;
        ClientType = clientType;
        Id = id;
    }
}
