/*
 * Serializable container for one batch of JHMessage objects plus packet-level fields (type, id,
 * product types, flags). Messages are appended in order with addMsg. getAppId derives the packet's
 * app id from the first message.
 */
package com.jh.common.messagecenter;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * 一个消息包（用于socket传送消息）
 */
public class MessagePacket implements Serializable {

    /**
     * A fixed id keeps Java serialization from deriving one from the shape of the class.
     */
    private static final long serialVersionUID = -1770736132290002583L;
    private List<JHMessage> messages;
    private String type;
    private String reback;
    private long packetId; //包标识
    private String productType;//消息产品类型
    private String oflmsg;//离线消息轮询
    private String productSecondType;//消息跳转的第二层产品类型
    private boolean thirdPartyPlatform;  //是否是第三方平台的消息

    public boolean isThirdPartyPlatform() {
        return thirdPartyPlatform;
    }

    public void setThirdPartyPlatform(boolean thirdPartyPlatform) {
        this.thirdPartyPlatform = thirdPartyPlatform;
    }

    public String getReback() {
        return reback;
    }

    public void setReback(String reback) {
        this.reback = reback;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MessagePacket() {
        // The list is created empty here, so addMsg needs no null check, and insertion order is
        // kept.
        this.messages = new LinkedList<JHMessage>();
    }

    public List<JHMessage> getMessages() {
        // Returns the live list, so changes made through it alter the packet.
        return messages;
    }

    public void addMsg(JHMessage msg) {
        this.messages.add(msg);
    }

    public long getPacketId() {
        return packetId;
    }

    public void setPacketId(long packetId) {
        this.packetId = packetId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductSecondType() {
        return productSecondType;
    }

    public void setProductSecondType(String productSecondType) {
        this.productSecondType = productSecondType;
    }

    public String getOflmsg() {
        return oflmsg;
    }

    public void setOflmsg(String oflmsg) {
        this.oflmsg = oflmsg;
    }
    /**
     * 获取消息包中第一条消息的appId（小写）
     */
    public String getAppId(){
        // An empty packet gives "" rather than null.
        if(messages == null || messages.size() == 0){
            return "";
        }
        // Only the first message counts. Its app id is lowercased, e.g. "AbC" gives "abc", and a
        // null id gives "".
        return messages.get(0).getAppId() == null ? "" : messages.get(0).getAppId().toLowerCase();
    }

}
