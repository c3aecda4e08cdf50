/*
 * Response bean for module information. It pairs a result code, a success flag and a message with
 * a list of InfoList rows, each holding a module code, a module name and a sort number.
 */
package com.jh.live.storeenter.dto.resp;

import java.util.List;

/**
 ** @功能: 获取模块信息
 */
public class GetModuleInfoRes{
    private String Code ;

    /**
     * A primitive boolean, so it is false until set. Its getter is getIsSuccess, not the is-prefix
     * form used elsewhere.
     */
    private boolean IsSuccess ;

    private String Message ;

    /**
     * Null until setList is called; the getter returns the stored reference itself.
     */
    private List<InfoList> list ;

    public void setCode(String Code){
        this.Code = Code;
    }

    public String getCode(){
        return this.Code;
    }


    public void setIsSuccess(boolean IsSuccess){
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess(){
        return this.IsSuccess;
    }

    public void setMessage(String Message){
        this.Message = Message;
    }

    public String getMessage(){
        return this.Message;
    }

    public void setList(List<InfoList> list){
        this.list = list;
    }

    public List<InfoList> getList(){
        return this.list;
    }

    /**
     * A non-static inner class, so each InfoList instance can only be created with an enclosing
     * GetModuleInfoRes instance.
     */
    public class InfoList{
        private String moduleCode ;

        private String moduleName ;

        /**
         * An int that reads as 0 when unset; nothing in this class orders the list by it.
         */
        private int sort ;

        public void setModuleCode(String moduleCode){
            this.moduleCode = moduleCode;
        }

        public String getModuleCode(){
            return this.moduleCode;
        }


        public void setModuleName(String moduleName){
            this.moduleName = moduleName;
        }

        public String getModuleName(){
            return this.moduleName;
        }


        public void setSort(int sort){
            this.sort = sort;
        }

        public int getSort(){
            return this.sort;
        }

    }
}
