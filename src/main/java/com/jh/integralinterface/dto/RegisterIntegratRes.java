package com.jh.integralinterface.dto;

/**
 * Capitalized field names mirror the response keys, so renaming them breaks how the response maps
 * onto this class.
 */
public class RegisterIntegratRes {
    private String Intergral;
    private String InterText;
    private String Code;
    private boolean IsSuccess;
    private String Message;
    public void setIntergral(String Intergral) {
         this.Intergral = Intergral;
     }
     public String getIntergral() {
         return Intergral;
     }

    public void setInterText(String InterText) {
         this.InterText = InterText;
     }
     public String getInterText() {
         return InterText;
     }

    public void setCode(String Code) {
         this.Code = Code;
     }
     public String getCode() {
         return Code;
     }

    public void setIsSuccess(boolean IsSuccess) {
         this.IsSuccess = IsSuccess;
     }
     /**
      * Named getIsSuccess rather than isIsSuccess, so bean tools that look for the is prefix will
      * not see this property.
      */
     public boolean getIsSuccess() {
         return IsSuccess;
     }

    public void setMessage(String Message) {
         this.Message = Message;
     }
     public String getMessage() {
         return Message;
     }

}
