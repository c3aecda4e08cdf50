/*
 * Carries one received message as mutable string fields plus three nested holders: a key paired
 * with a Value of app and business identifiers, and a list flag. Every field starts null and is
 * only read or written through its getter and setter, with no parsing or checks, so flags such as
 * reddot and isReadOnly stay strings. The nested classes are non-static, so code outside an
 * instance must create them through an enclosing object, as in outer.new Value().
 */
package com.jh.cplusmessagecomponent.message.domain;

/**
 * 接收到的消息内容
 */
public class MessageResultForJC {
    /**
     * Typed as the nested JsonObject declared below, which pairs a string key with a Value.
     */
    private JsonObject jsonObject;
    /**
     * The member class ListParams declared below shadows the package-level ListParams inside this
     * class body, so this field has the nested type, and the two types are not interchangeable.
     */
    private ListParams listParams;
    private String msgType;
    /**
     * Kept as the raw string received; nothing here converts it to a boolean or a count.
     */
    private String reddot;
    private String title;
    private String url;
    private String msgFromWhere;//消息来自哪里, oa_msg是oa团队消息

    private String body;//推送消息的头
    private String msgId;//消息ID

    private String createTime;//消息入库的时间

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public ListParams getListParams() {
        return listParams;
    }

    public void setListParams(ListParams listParams) {
        this.listParams = listParams;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getReddot() {
        return reddot;
    }

    public void setReddot(String reddot) {
        this.reddot = reddot;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsgFromWhere() {
        return msgFromWhere;
    }

    public void setMsgFromWhere(String msgFromWhere) {
        this.msgFromWhere = msgFromWhere;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    /**
     * Inner class: each instance keeps an implicit reference to the MessageResultForJC that
     * created it, but reads none of its fields.
     */
    public class JsonObject {
        private String key;
        private Value value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Value getValue() {
            return value;
        }

        public void setValue(Value value) {
            this.value = value;
        }
    }

    /**
     * Flat set of string identifiers; nothing here checks that they are present or consistent with
     * each other, so callers must handle nulls.
     */
    public class Value {
        private String appFatherid;
        private String appid;
        private String appoid;
        private String appovalues;
        private String apptid;
        private String apptitle;
        private String businesstype;
        private String callId;
        private String isReadOnly;

        public String getAppFatherid() {
            return appFatherid;
        }

        public void setAppFatherid(String appFatherid) {
            this.appFatherid = appFatherid;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getAppoid() {
            return appoid;
        }

        public void setAppoid(String appoid) {
            this.appoid = appoid;
        }

        public String getAppovalues() {
            return appovalues;
        }

        public void setAppovalues(String appovalues) {
            this.appovalues = appovalues;
        }

        public String getApptid() {
            return apptid;
        }

        public void setApptid(String apptid) {
            this.apptid = apptid;
        }

        public String getApptitle() {
            return apptitle;
        }

        public void setApptitle(String apptitle) {
            this.apptitle = apptitle;
        }

        public String getBusinesstype() {
            return businesstype;
        }

        public void setBusinesstype(String businesstype) {
            this.businesstype = businesstype;
        }

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public String getIsReadOnly() {
            return isReadOnly;
        }

        public void setIsReadOnly(String isReadOnly) {
            this.isReadOnly = isReadOnly;
        }

    }

    /**
     * Holds the same single isList string as the package-level ListParams, but is a distinct inner
     * type that needs an enclosing instance to create.
     */
    public class ListParams {
        private String isList;

        public String getIsList() {
            return isList;
        }

        public void setIsList(String isList) {
            this.isList = isList;
        }
    }


}
