/*
 * Sends two commands for a store camera device through queued background tasks: adjustCamera sends
 * a move command and subMitVoiceUrl uploads audio data. Callers first set deviceID and deviceSN,
 * plus cmdEnum and millisecondsToMove for a move or mp3Arr for audio. Each task's initRequest
 * reads these fields through the getters rather than capturing them, so the request carries
 * whatever they hold when the task calls it. Results go to the caller's callback, and a null
 * callback means results are dropped.
 */
package com.jh.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.callback.BaseCallback;
import com.jh.callback.ContralStoreCameraCallback;
import com.jh.callback.SubmitVoiceCallback;
import com.jh.common.app.application.AppSystem;
import com.jh.dto.ReqAdjustCameraDto;
import com.jh.dto.ReqSubmitVoiceDto;
import com.jh.dto.ResContralStoreCameraDto;
import com.jh.dto.ResSubmitVoiceDto;
import com.jh.task.ControlStoreCameraTask;
import com.jh.task.SubmitVoiceTask;

public class ContralCameraManagerModel {
    private String deviceID;
    private String deviceSN;
    /**
     * Command code passed unchanged into the move request.
     */
    private int cmdEnum;
    /**
     * Move duration passed unchanged into the move request.
     */
    private int millisecondsToMove;
    private String msgUrl;
    /**
     * Audio data sent as the file data of the voice request.
     */
    private int[] mp3Arr;
    public void adjustCamera(final ContralStoreCameraCallback callback){
        ControlStoreCameraTask controlStoreCameraTask = new ControlStoreCameraTask(AppSystem.getInstance()
                .getContext(), new BaseCallback<ResContralStoreCameraDto>() {

            @Override
            public void success(ResContralStoreCameraDto obj) {
                // Success needs a non-null response whose IsSuccess flag is true; a response with
                // the flag false and message "x" becomes fail("x", false).
                if(obj != null && obj.isIsSuccess()){
                    if(callback != null){
                        callback.success(obj);
                    }
                }else{
                    if(callback != null){
                        // A null response reports an empty message, and isNoNetWork is false in
                        // both cases because a response did arrive.
                        callback.fail(obj != null ? obj.getMessage() : "", false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(callback != null){
                    callback.fail(errMsg, isNoNetWork);
                }
            }
        }){
            @Override
            public ReqAdjustCameraDto initRequest() {
                ReqAdjustCameraDto reqAdjustCameraDto = new ReqAdjustCameraDto();
                ReqAdjustCameraDto.DtoBean dto = new ReqAdjustCameraDto.DtoBean();
                dto.setDeviceID(getDeviceID());
                dto.setDeviceSN(getDeviceSN());
                dto.setCmdEnum(getCmdEnum());
                dto.setMillisecondsToMove(getMillisecondsToMove());
                reqAdjustCameraDto.setDto(dto);
                return reqAdjustCameraDto;
            }
        };
        // Queues the task and returns at once; the outcome arrives only through the callback.
        JHTaskExecutor.getInstance().addTask(controlStoreCameraTask);
    }
    public void subMitVoiceUrl(final SubmitVoiceCallback callback){
        SubmitVoiceTask submitVoiceTask = new SubmitVoiceTask(AppSystem.getInstance()
                .getContext(), new BaseCallback<ResSubmitVoiceDto>() {

            @Override
            public void success(ResSubmitVoiceDto obj) {
                // Any non-null response counts as success here; no success flag is checked, unlike
                // adjustCamera.
                if(obj != null){
                    if(callback != null){
                        callback.success(obj);
                    }
                }else{
                    if(callback != null){
                        callback.fail("", false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(callback != null){
                    callback.fail(errMsg, isNoNetWork);
                }
            }
        }){
            @Override
            public ReqSubmitVoiceDto initRequest() {
                ReqSubmitVoiceDto reqSubmitVoiceDto = new ReqSubmitVoiceDto();
                ReqSubmitVoiceDto.DtoBean dto = new ReqSubmitVoiceDto.DtoBean();
                dto.setDeviceID(getDeviceID());
                dto.setDeviceSN(getDeviceSN());
                ReqSubmitVoiceDto.DtoBean.FileDtoBean fileDto = new ReqSubmitVoiceDto.DtoBean.FileDtoBean();
                fileDto.setFileData(getMp3Arr());
                dto.setFileDto(fileDto);
                reqSubmitVoiceDto.setDto(dto);
                return reqSubmitVoiceDto;
            }
        };
        // Queues the upload and returns at once; the outcome arrives only through the callback.
        JHTaskExecutor.getInstance().addTask(submitVoiceTask);
    }
    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public int getCmdEnum() {
        return cmdEnum;
    }

    public void setCmdEnum(int cmdEnum) {
        this.cmdEnum = cmdEnum;
    }

    public int getMillisecondsToMove() {
        return millisecondsToMove;
    }

    public void setMillisecondsToMove(int millisecondsToMove) {
        this.millisecondsToMove = millisecondsToMove;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public int[] getMp3Arr() {
        return mp3Arr;
    }

    public void setMp3Arr(int[] mp3Arr) {
        this.mp3Arr = mp3Arr;
    }
}
