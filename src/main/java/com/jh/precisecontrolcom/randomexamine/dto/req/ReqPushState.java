/*
 * Bundles six string values describing a push stream state for a patrol: the patrol id, a push
 * path, a domain, a channel, a stream and a channel number. Every field starts null and is set one
 * by one through its setter.
 */
package com.jh.precisecontrolcom.randomexamine.dto.req;

public class ReqPushState {

    /**
     * PatrolId : d9453bf6ab1c4c03a2436bb18d17e232
     * Channel : tpl/ty_361002_20170703-20
     * Stream : 1988080
     * ChannelNo : ty_361002_20170703-20
     */

    private String PatrolId;
    private String PushPath;
    private String Domain;
    /**
     * In the sample, Channel is ChannelNo with a path prefix in front. Nothing here derives one
     * from the other, so each one has to be set on its own.
     */
    private String Channel;
    private String Stream;
    private String ChannelNo;

    public String getPatrolId() {
        return PatrolId;
    }

    public void setPatrolId(String PatrolId) {
        this.PatrolId = PatrolId;
    }

    public String getPushPath() {
        return PushPath;
    }

    public void setPushPath(String PushPath) {
        this.PushPath = PushPath;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String Domain) {
        this.Domain = Domain;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String Channel) {
        this.Channel = Channel;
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
