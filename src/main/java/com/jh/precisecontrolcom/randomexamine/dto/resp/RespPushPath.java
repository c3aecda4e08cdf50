/*
 * Holds the reply to a push path request: a success flag, a code and a message, then the push
 * path, channel, domain, Openlive value, stream and channel number. Five of these (PushPath,
 * Channel, Domain, Stream and ChannelNo) share names and String types with ReqPushState, so a
 * caller can copy them across field by field. That copy is not done here.
 */
package com.jh.precisecontrolcom.randomexamine.dto.resp;

public class RespPushPath {


    /**
     * Success : true
     * Code : 200
     * Message :
     * Channel : tpl/ty_361002_20170703-20
     * Openlive : 7
     * Stream : 1988080
     * ChannelNo : ty_361002_20170703-20
     */

    private boolean Success;
    private String Code;
    private String Message;
    private String PushPath;
    private String Channel;
    private String Domain;
    /**
     * Stored as a string though the sample shows a number, so no numeric check is made on it.
     */
    private String Openlive;
    private String Stream;
    private String ChannelNo;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getPushPath() {
        return PushPath;
    }

    public void setPushPath(String PushPath) {
        this.PushPath = PushPath;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String Channel) {
        this.Channel = Channel;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String Domain) {
        this.Domain = Domain;
    }

    public String getOpenlive() {
        return Openlive;
    }

    public void setOpenlive(String Openlive) {
        this.Openlive = Openlive;
    }

    public String getStream() {
        return Stream;
    }

    public void setStream(String Stream) {
        this.Stream = Stream;
    }

    public String getChannelNo() {
        return ChannelNo;
    }

    public void setChannelNo(String ChannelNo) {
        this.ChannelNo = ChannelNo;
    }
}
