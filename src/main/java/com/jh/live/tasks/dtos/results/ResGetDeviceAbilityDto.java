/*
 * Lists what a hardware device can do as boolean flags, plus the Code, IsSuccess and Message of
 * the reply. Each flag is a primitive boolean, so any flag never set reads false, and a missing
 * capability looks the same as an explicit false.
 */
package com.jh.live.tasks.dtos.results;

/**
 * @类描述: 硬件设备权限
 */
public class ResGetDeviceAbilityDto {

    private boolean AudioSupport;
    /**
     * Code is text here, unlike the primitive flags, and stays null until set.
     */
    private String Code;
    private boolean GpioInput;
    private boolean GpioOutput;
    private boolean IcpSupport;
    private boolean IsSuccess;
    private String Message;
    private boolean P2PControl;
    private boolean PtzControl;
    private boolean RtmpSupport;
    private boolean SpeechSupport;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * These accessor names drop the Is prefix, so the JavaBeans property is "success" while the
     * field is IsSuccess. Code that matches by accessor and code that matches by field see
     * different names.
     */
    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    /**
     * Each capability accessor below uses the is/set pattern with the field's leading capital
     * lowered, so isP2PControl pairs with P2PControl.
     */
    public boolean isAudioSupport() {
        return AudioSupport;
    }

    public void setAudioSupport(boolean audioSupport) {
        AudioSupport = audioSupport;
    }

    public boolean isGpioInput() {
        return GpioInput;
    }

    public void setGpioInput(boolean gpioInput) {
        GpioInput = gpioInput;
    }

    public boolean isGpioOutput() {
        return GpioOutput;
    }

    public void setGpioOutput(boolean gpioOutput) {
        GpioOutput = gpioOutput;
    }

    public boolean isIcpSupport() {
        return IcpSupport;
    }

    public void setIcpSupport(boolean icpSupport) {
        IcpSupport = icpSupport;
    }

    public boolean isP2PControl() {
        return P2PControl;
    }

    public void setP2PControl(boolean p2PControl) {
        P2PControl = p2PControl;
    }

    public boolean isPtzControl() {
        return PtzControl;
    }

    public void setPtzControl(boolean ptzControl) {
        PtzControl = ptzControl;
    }

    public boolean isRtmpSupport() {
        return RtmpSupport;
    }

    public void setRtmpSupport(boolean rtmpSupport) {
        RtmpSupport = rtmpSupport;
    }

    public boolean isSpeechSupport() {
        return SpeechSupport;
    }

    public void setSpeechSupport(boolean speechSupport) {
        SpeechSupport = speechSupport;
    }
}
