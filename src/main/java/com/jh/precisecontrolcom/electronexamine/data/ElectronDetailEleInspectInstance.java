/*
 * Models an inspection instance summary: qualified and not-qualified counts, int check and process
 * results, three image strings, and a list of classifications. Each classification holds named
 * inspect items with a pass flag and an image list. The data nests three levels, from this class
 * to ClassficiationLstBean to InspectLstBean. Nothing here computes the counts from the items;
 * they are stored as given.
 */
package com.jh.precisecontrolcom.electronexamine.data;

import java.util.List;

public class ElectronDetailEleInspectInstance {
    /**
     * QualifiedCount and NoQualifiedCount are independent ints that start at 0, and their sum is
     * not checked against the number of InspectLstBean items, so a caller that changes items must
     * update them itself.
     */
    private int QualifiedCount;
    private int NoQualifiedCount;
    /**
     * CheckResult and ProcessResult are int codes with no text counterpart in this class.
     */
    private int CheckResult;
    private int ProcessResult;
    /**
     * The three image fields each hold a single string, null until set, and no format is checked.
     */
    private String PatrolSignatureImg;
    private String BusinessSignatureImg;
    private String WuDingImg;
    /**
     * Null until set, so check for null before iterating.
     */
    private List<ClassficiationLstBean> ClassficiationLst;


    public int getQualifiedCount() {
        return QualifiedCount;
    }

    public void setQualifiedCount(int qualifiedCount) {
        QualifiedCount = qualifiedCount;
    }

    public int getNoQualifiedCount() {
        return NoQualifiedCount;
    }

    public void setNoQualifiedCount(int noQualifiedCount) {
        NoQualifiedCount = noQualifiedCount;
    }

    public int getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(int checkResult) {
        CheckResult = checkResult;
    }

    public int getProcessResult() {
        return ProcessResult;
    }

    public void setProcessResult(int processResult) {
        ProcessResult = processResult;
    }

    public String getPatrolSignatureImg() {
        return PatrolSignatureImg;
    }

    public void setPatrolSignatureImg(String patrolSignatureImg) {
        PatrolSignatureImg = patrolSignatureImg;
    }

    public String getBusinessSignatureImg() {
        return BusinessSignatureImg;
    }

    public void setBusinessSignatureImg(String businessSignatureImg) {
        BusinessSignatureImg = businessSignatureImg;
    }

    public String getWuDingImg() {
        return WuDingImg;
    }

    public void setWuDingImg(String wuDingImg) {
        WuDingImg = wuDingImg;
    }

    public List<ClassficiationLstBean> getClassficiationLst() {
        return ClassficiationLst;
    }

    public void setClassficiationLst(List<ClassficiationLstBean> classficiationLst) {
        ClassficiationLst = classficiationLst;
    }

    /**
     * Groups inspect items under one ClassficiationName; its InspectLst is null until set.
     */
    public static class ClassficiationLstBean {
        /**
         * ClassficiationName : string
         * InspectLst : [{"InspectionName":"string","IsPassed":1,"ImgLst":["string"]}]
         */

        private String ClassficiationName;
        private List<InspectLstBean> InspectLst;

        public String getClassficiationName() {
            return ClassficiationName;
        }

        public void setClassficiationName(String ClassficiationName) {
            this.ClassficiationName = ClassficiationName;
        }

        public List<InspectLstBean> getInspectLst() {
            return InspectLst;
        }

        public void setInspectLst(List<InspectLstBean> InspectLst) {
            this.InspectLst = InspectLst;
        }

        /**
         * IsPassed is an int, shown as 1 in the listing, so test its value directly rather than
         * treating it as a boolean; ImgLst holds image strings and is null until set.
         */
        public static class InspectLstBean {
            /**
             * InspectionName : string
             * IsPassed : 1
             * ImgLst : ["string"]
             */

            private String InspectionName;
            private int IsPassed;
            private List<String> ImgLst;

            public String getInspectionName() {
                return InspectionName;
            }

            public void setInspectionName(String InspectionName) {
                this.InspectionName = InspectionName;
            }

            public int getIsPassed() {
                return IsPassed;
            }

            public void setIsPassed(int IsPassed) {
                this.IsPassed = IsPassed;
            }

            public List<String> getImgLst() {
                return ImgLst;
            }

            public void setImgLst(List<String> ImgLst) {
                this.ImgLst = ImgLst;
            }
        }
    }
}
