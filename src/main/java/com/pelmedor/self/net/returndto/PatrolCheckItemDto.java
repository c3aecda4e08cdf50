package com.pelmedor.self.net.returndto;

/**
 * The server's answer to one inspection item.
 */
public class PatrolCheckItemDto {
    private CheckItem Content;
    private String Message;
    private boolean IsSuccess;

    public CheckItem getContent() {
        return Content;
    }

    public void setContent(CheckItem content) {
        Content = content;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    /** One inspection item: its text, its description and the description's picture. */
    public static class CheckItem {
        private String Text;
        private String Remark;
        private String Picture;

        public String getText() {
            return Text;
        }

        public String getRemark() {
            return Remark;
        }

        public String getPicture() {
            return Picture;
        }
    }
}
