/*
 * Holds a response with a code, a success flag, a message, a list of image strings, a module type,
 * a name and a title. Every accessor stores or returns its field directly, with no checks and no
 * list copying.
 */
package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResLiveStoreSafeDto {
    private String Code;
    private boolean IsSuccess;
    private String Message;
    /**
     * The list reference is kept as given; null or empty lists are returned unchanged.
     */
    private List<String> ImagList;
    /**
     * The module type is text, so callers compare it as a string.
     */
    private String ModuleType;
    private String Name;
    private String Title;

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setImagList(List<String> ImagList) {
        this.ImagList = ImagList;
    }

    public List<String> getImagList() {
        return ImagList;
    }

    public void setModuleType(String ModuleType) {
        this.ModuleType = ModuleType;
    }

    public String getModuleType() {
        return ModuleType;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

}
