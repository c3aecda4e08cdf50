/*
 * Keeps the role, signature text and remark of one signer of a report, along with the signature
 * picture's image bean. ParamUtils.checkReportSaveParam rejects a signer with no bean, an
 * unfinished upload or an empty remark, and getReportSaveParam sends the bean's upload path.
 */
package com.pelmedor.self.model;

/**
 * 保存某个人员的签字事项
 *
 */
public class ReportSign {

   private String RoleName;//角色
   private String Signature;//签名（签字版）
   private String Remark;//意见
   /**
    * Null until setImageBean runs; neither constructor sets it.
    */
   private com.jh.patrolupload.model.PatrolCompressImageBean imageBean;

public ReportSign(String roleName, String signature, String remark) {
	RoleName = roleName;
	Signature = signature;
	Remark = remark;
}
 
   
	public ReportSign() {
		super();
	}

	public String getRoleName() {
		return RoleName;
	}

	public void setRoleName(String roleName) {
		RoleName = roleName;
	}

	public String getSignature() {
		return Signature;
	}

	public void setSignature(String signature) {
		Signature = signature;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public com.jh.patrolupload.model.PatrolCompressImageBean getImageBean() {
		return imageBean;
	}

	public void setImageBean(
			com.jh.patrolupload.model.PatrolCompressImageBean imageBean) {
		this.imageBean = imageBean;
	}

}
