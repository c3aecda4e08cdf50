/*
 * Request body serialized to JSON by GetAreaTask for the area-list call.
 */
package com.jh.precisecontrolcom.patrol.area.data;

public class RequestDTO {
    public String appId;
    public String orgId;
    public String userId;
    public int type;


}
