/*
 * Parsed reply of the user-groups request: a status envelope (message, counters, success flag,
 * code) plus the Content list of groups the user belongs to. GetGroupsOfUserTask parses the reply
 * into this type and passes on only getContent(), so the envelope fields are dropped there. Each
 * ContentBean holds one group's id, name and type, all as strings.
 */
package com.jh.live.auth.dtos.result;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 * Description：设置用户所属分组接口返回DTO
 *
 */
public class ResGroupsOfUserDto extends BaseDto {

    /**
     * Message : null
     * Total : null
     * SuccessTimes : 0
     * FailTimes : 0
     * CfTimes : 0
     * TotalPayAmount : null
     * IsSuccess : false
     * Data : null
     * Code : null
     * Detail : null
     * Content : [{"Id":"46ef4316-51d1-49a8-9dc6-b27480819ede","Name":"分组1","GroupType":"1"},{"Id":"71a448ef-4191-489b-bd56-443e9720d146","Name":"分组2","GroupType":"2"}]
     */

    private String Message;
    /**
     * Declared as Object, like TotalPayAmount, Data and Detail, so whatever the parser builds for
     * this key (null in the sample) is kept without conversion and callers must cast it.
     */
    private Object Total;
    /**
     * Counters are primitives and read 0 unless set, unlike the Object fields, which stay null.
     */
    private int SuccessTimes;
    private int FailTimes;
    private int CfTimes;
    private Object TotalPayAmount;
    /**
     * A primitive, so it holds false unless set; callers read it through isIsSuccess().
     */
    private boolean IsSuccess;
    private Object Data;
    private String Code;
    private Object Detail;
    /**
     * The group entries; may be null if the reply has no Content, and GetGroupsOfUserTask then
     * passes that null to its callback as is.
     */
    private List<ContentBean> Content;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public Object getTotal() {
        return Total;
    }

    public void setTotal(Object Total) {
        this.Total = Total;
    }

    public int getSuccessTimes() {
        return SuccessTimes;
    }

    public void setSuccessTimes(int SuccessTimes) {
        this.SuccessTimes = SuccessTimes;
    }

    public int getFailTimes() {
        return FailTimes;
    }

    public void setFailTimes(int FailTimes) {
        this.FailTimes = FailTimes;
    }

    public int getCfTimes() {
        return CfTimes;
    }

    public void setCfTimes(int CfTimes) {
        this.CfTimes = CfTimes;
    }

    public Object getTotalPayAmount() {
        return TotalPayAmount;
    }

    public void setTotalPayAmount(Object TotalPayAmount) {
        this.TotalPayAmount = TotalPayAmount;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object Data) {
        this.Data = Data;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public Object getDetail() {
        return Detail;
    }

    public void setDetail(Object Detail) {
        this.Detail = Detail;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    /**
     * One group the user belongs to; being static, it can be created without an enclosing
     * response, as a parser needs for list elements.
     */
    public static class ContentBean {
        /**
         * Id : 46ef4316-51d1-49a8-9dc6-b27480819ede
         * Name : 分组1
         * GroupType : 1
         */

        private String Id;
        private String Name;
        /**
         * Kept as a String, so the type code is compared as text, not as a number.
         */
        private String GroupType;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getGroupType() {
            return GroupType;
        }

        public void setGroupType(String GroupType) {
            this.GroupType = GroupType;
        }
    }
}
