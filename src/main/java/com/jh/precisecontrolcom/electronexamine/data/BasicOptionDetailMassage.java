/*
 * Models a response envelope for a basic option detail query: a code held as text, a message, a
 * success flag and a nested ContentBean that carries the option itself. The field names match the
 * keys in the listing above them. The getters and setters only store and return values, with no
 * checks or conversion. Data and Detail are typed Object, so whatever was assigned comes back
 * uncast.
 */
package com.jh.precisecontrolcom.electronexamine.data;

public class BasicOptionDetailMassage {

    /**
     * Code : 100200
     * Content : {"Id":"47863a23-9d8c-4166-8268-ff35c26a4553","AppId":"YOUR_APP_ID","Text":"消防设施","Type":null,"IsDefault":true,"IsDeadline":true,"Score":null,"ParentId":null,"IsInspectItem":null,"IsReform":null,"PreviousId":null,"PreviousText":null,"NoDelete":null,"IsAuto":null,"NextStep":"hello world777"}
     * Message : Query Basic Option Detail Success
     * IsSuccess : true
     */

    private ContentBean Content;
    private String Message;
    /**
     * Primitive boolean, so it reads false until set, and an envelope whose flag was never set
     * looks the same as a failed one.
     */
    private boolean IsSuccess;
    /**
     * Held as a String, so a code such as 100200 is compared as the text "100200", not as an int.
     */
    private String Code;
    /**
     * Data and Detail accept any object, so callers must check the runtime type before casting
     * what they read back.
     */
    private Object Data;
    private Object Detail;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Named isIsSuccess because the boolean field itself starts with Is; renaming the field
     * changes the accessor name that callers use.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object Data) {
        this.Data = Data;
    }

    public Object getDetail() {
        return Detail;
    }

    public void setDetail(Object Detail) {
        this.Detail = Detail;
    }

    /**
     * Holds one basic option: an id, an app id, display text, two primitive flags and a NextStep
     * string, with the other nine fields typed Object.
     */
    public static class ContentBean {
        /**
         * Id : 47863a23-9d8c-4166-8268-ff35c26a4553
         * AppId : YOUR_APP_ID
         * Text : 消防设施
         * Type : null
         * IsDefault : true
         * IsDeadline : true
         * Score : null
         * ParentId : null
         * IsInspectItem : null
         * IsReform : null
         * PreviousId : null
         * PreviousText : null
         * NoDelete : null
         * IsAuto : null
         * NextStep : hello world777
         */

        private String Id;
        private String AppId;
        private String Text;
        /**
         * The nine Object fields show null in the listing and accept any value, so readers must
         * test for null and check the type before casting.
         */
        private Object Type;
        /**
         * IsDefault and IsDeadline are primitive, so an unset flag reads false rather than null,
         * unlike the Object fields around them.
         */
        private boolean IsDefault;
        private boolean IsDeadline;
        private Object Score;
        private Object ParentId;
        private Object IsInspectItem;
        private Object IsReform;
        private Object PreviousId;
        private Object PreviousText;
        private Object NoDelete;
        private Object IsAuto;
        /**
         * NextStep is plain text; this class imposes no format on it.
         */
        private String NextStep;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public Object getType() {
            return Type;
        }

        public void setType(Object Type) {
            this.Type = Type;
        }

        /**
         * Accessor names double the Is prefix because the field names already carry it.
         */
        public boolean isIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(boolean IsDefault) {
            this.IsDefault = IsDefault;
        }

        public boolean isIsDeadline() {
            return IsDeadline;
        }

        public void setIsDeadline(boolean IsDeadline) {
            this.IsDeadline = IsDeadline;
        }

        public Object getScore() {
            return Score;
        }

        public void setScore(Object Score) {
            this.Score = Score;
        }

        public Object getParentId() {
            return ParentId;
        }

        public void setParentId(Object ParentId) {
            this.ParentId = ParentId;
        }

        public Object getIsInspectItem() {
            return IsInspectItem;
        }

        public void setIsInspectItem(Object IsInspectItem) {
            this.IsInspectItem = IsInspectItem;
        }

        public Object getIsReform() {
            return IsReform;
        }

        public void setIsReform(Object IsReform) {
            this.IsReform = IsReform;
        }

        public Object getPreviousId() {
            return PreviousId;
        }

        public void setPreviousId(Object PreviousId) {
            this.PreviousId = PreviousId;
        }

        public Object getPreviousText() {
            return PreviousText;
        }

        public void setPreviousText(Object PreviousText) {
            this.PreviousText = PreviousText;
        }

        public Object getNoDelete() {
            return NoDelete;
        }

        public void setNoDelete(Object NoDelete) {
            this.NoDelete = NoDelete;
        }

        public Object getIsAuto() {
            return IsAuto;
        }

        public void setIsAuto(Object IsAuto) {
            this.IsAuto = IsAuto;
        }

        public String getNextStep() {
            return NextStep;
        }

        public void setNextStep(String NextStep) {
            this.NextStep = NextStep;
        }
    }
}
