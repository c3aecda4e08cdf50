/*
 * Models a response that holds a list of dimensions, each with an ordered list of selectable
 * labels, alongside the status fields Code, IsSuccess, Message and isHav. Data nests top-down: the
 * response holds InitModel entries, and each InitModel holds LabelListRes entries. The accessor
 * names follow bean rules, so the IsSuccess flag is read through isIsSuccess and the isHav flag
 * through isHav and setHav. Every accessor only stores or returns its field.
 */
package com.jh.supervisecom.entity.resp;

import java.util.List;

/**
 * 获取巡店上级
 */
public class DirectBossDtoRes {
    /**
     * initModel : [{"dimenId":"3","name":"默认3","isSelect":0,"labelList":[{"labelId":"8","name":"新建盈利用户","sort":1,"isSelect":0},{"labelId":"2","name":"新建拉新用户","sort":2,"isSelect":0},{"labelId":"1","name":"新建活跃用户","sort":3,"isSelect":0},{"labelId":"6","name":"新建拉新用户","sort":4,"isSelect":0}]},{"dimenId":"4","name":"默认4","isSelect":0,"labelList":[{"labelId":"16","name":"惊喜反馈","sort":1,"isSelect":0},{"labelId":"17","name":"惊喜反馈","sort":2,"isSelect":0},{"labelId":"15","name":"惊喜反馈","sort":3,"isSelect":0},{"labelId":"13","name":"惊喜反馈","sort":4,"isSelect":0},{"labelId":"18","name":"惊喜反馈","sort":5,"isSelect":0},{"labelId":"11","name":"惊喜反馈","sort":6,"isSelect":0},{"labelId":"12","name":"惊喜反馈","sort":7,"isSelect":0},{"labelId":"19","name":"惊喜反馈","sort":8,"isSelect":0},{"labelId":"14","name":"惊喜反馈","sort":9,"isSelect":0}]}]
     * Code :
     * IsSuccess : true
     * Message :
     * isHav : true
     */

    private String Code;
    /**
     * A new instance reports false here until setIsSuccess(true) is called.
     */
    private boolean IsSuccess;
    private String Message;
    private boolean isHav;
    /**
     * Null on a new instance; each entry is one dimension carrying its own label list.
     */
    private List<InitModel> initModel;

    public void setInitModel(List<InitModel> initModel) {
        this.initModel = initModel;
    }

    public List<InitModel> getInitModel() {
        return initModel;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.IsSuccess = isSuccess;
    }

    public boolean isHav() {
        return isHav;
    }

    /**
     * Writes the isHav field, even though the property name it exposes is hav.
     */
    public void setHav(boolean isHav) {
        this.isHav = isHav;
    }

    /**
     * Static nested, so an InitModel can be created on its own, unlike the label class declared
     * inside it.
     */
    public static class InitModel {
        /**
         * dimenId : 3
         * name : 默认3
         * labelList : [{"labelId":"8","name":"新建盈利用户","sort":1,"isSelect":0},{"labelId":"2","name":"新建拉新用户","sort":2,"isSelect":0},{"labelId":"1","name":"新建活跃用户","sort":3,"isSelect":0},{"labelId":"6","name":"新建拉新用户","sort":4,"isSelect":0}]
         */

        private String dimenId;
        private String name;
        /**
         * Public as well as exposed through accessors, so code can read or replace the list
         * directly without calling setLabelList.
         */
        public List<LabelListRes> labelList;

        public void setDimenId(String dimenId) {
            this.dimenId = dimenId;
        }

        public String getDimenId() {
            return dimenId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setLabelList(List<LabelListRes> labelList) {
            this.labelList = labelList;
        }

        public List<LabelListRes> getLabelList() {
            return labelList;
        }

        /**
         * Non-static inner class, so building one in code needs an existing InitModel, as
         * initModel.new LabelListRes(), and each instance keeps a reference to that InitModel.
         */
        public class LabelListRes {
            /**
             * labelId : 8
             * name : 新建盈利用户
             * sort : 1
             * isSelect : 0
             */

            private String labelId;
            private String name;
            /**
             * Sort order is held as text, so comparing "10" with "9" as Strings puts "10" first;
             * parse to a number before ordering.
             */
            private String sort;
            private boolean isSelect;

            public void setLabelId(String labelId) {
                this.labelId = labelId;
            }

            public String getLabelId() {
                return labelId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getSort() {
                return sort;
            }

            /**
             * The isSelect and setSelect pair reads and writes the isSelect field; a new label
             * reads false.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }

    }

}
