/*
 * Device record exchanged as XML under a Device root. Each field not marked omitted is written as
 * an element named exactly like the field and read back through the base class's fromXML. The
 * omitted fields (live video state, the notification map and the current key) exist only in
 * memory. getNotifyStr looks up notification text by key in that map and falls back to a fixed
 * unknown-message string.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/***
 * 	<p>
 * 		<b>@Description 设备实体</b>
 * 	</p>
 */
@XStreamAlias("Device")
public class Device extends AbstractDataSerialBase implements Serializable{

	@XStreamOmitField private static final long serialVersionUID = 1L;

	@XStreamOmitField public static final int OFFLINE 		= 0;
	public static final int HEARTBEAT_LOST = 1;
	public static final int ONLINE 		 = 2;
	/**
	 * 设备id
	 */
	private String 		DevId;
	
	/**
	 * 设备名称
	 */
	private String 		DevName;
	
	/**
	 * 分组名称
	 */
	private String 		DevGroupName;
	
	/**
	 * 是否在线 boolean
	 */
	private int 		OnLine;
	
	/**
	 * 是否支持云台功能 boolean
	 */
	private int 		WithPTZ;
	
	/**
	 * 是否开启双码流 boolean
	 */
	private int 		DoubleStream;
	
	/**
	 * 是否正在录像 boolean
	 */
	private int 		RecStatus;
	
	/**
	 *  是否支持数据流显示/编码
	 */
	private int 		VisitStreamOption;
	
	/**
	 *  设备类型
	 */
	private int 		DevType;
	
	/**
	 * Read and written through getSupportOss and setSupportOss, while the XML element keeps the
	 * name OSS.
	 */
	private int			OSS;
	
	/**
	 * The login name and password are written to XML like the other data fields and also appear in
	 * toString.
	 */
	private String 		LoginName;
	
	private String 		LoginPassword;
	
	/**
	 * Holds -1 until setVideoLiveState is called and is kept out of the XML.
	 */
	@XStreamOmitField private int 	mVideoLiveState = -1;
	
	@XStreamOmitField public Map<String, TPS_NotifyInfo> mNotifyInfoMap = new HashMap<String, TPS_NotifyInfo>();
	@XStreamOmitField public String mCurKey = "";
	
	/**
	 * Returns the stored info's text for the key; a missing key or a null value yields the fixed
	 * unknown-message text instead of failing.
	 */
	public String getNotifyStr(String key){
		String vb = "未知消息"; 
		if(null != mNotifyInfoMap.get(key)){
			vb = mNotifyInfoMap.get(key).getNotifyStr();
		}
		return vb;
	}
	
	/**
	 * Leaves an empty notification map and an empty current key; the base constructor has already
	 * built the serializer.
	 */
	public Device() {
		mNotifyInfoMap = new HashMap<String, TPS_NotifyInfo>();
		mCurKey = "";
	}
	
	@Override
	public String toString() {
		// Prints the XML-serialized fields in declaration order with a line break before OnLine,
		// and leaves out the in-memory-only fields.
		StringBuffer buf = new StringBuffer();
		buf.append("{Device:[DevId=")				.append(DevId)
			.append(",").append("DevName=")			.append(DevName)
			.append(",").append("DevGroupName=")	.append(DevGroupName)
			.append(",\n").append("OnLine=")		.append(OnLine)
			.append(",").append("WithPTZ=")			.append(WithPTZ)
			.append(",").append("DoubleStream=")	.append(DoubleStream)
			.append(",").append("RecStatus=")		.append(RecStatus)
			.append(",").append("VisitStreamOption=").append(VisitStreamOption)
			.append(",").append("DevType=")			.append(DevType)
			.append(",").append("OSS=")				.append(OSS)
			.append(",").append("LoginName=")		.append(LoginName)
			.append(",").append("LoginPassword=")	.append(LoginPassword)
			.append("]}");
		return buf.toString();
	}

	public String getDevId()
	{
		return DevId;
	}

	public void setDevId(final String devId)
	{
		DevId = devId;
	}

	public String getDevName()
	{
		return DevName;
	}

	public void setDevName(final String devName)
	{
		DevName = devName;
	}

	public String getDevGroupName()
	{
		return DevGroupName;
	}

	public void setDevGroupName(final String devGroupName)
	{
		DevGroupName = devGroupName;
	}

	public int getOnLine()
	{
		return OnLine;
	}

	public void setOnLine(final int onLine)
	{
		OnLine = onLine;
	}

	public int getWithPTZ()
	{
		return WithPTZ;
	}

	public void setWithPTZ(final int withPTZ)
	{
		WithPTZ = withPTZ;
	}

	public int getDoubleStream()
	{
		return DoubleStream;
	}

	public void setDoubleStream(final int doubleStream)
	{
		DoubleStream = doubleStream;
	}

	public int getRecStatus()
	{
		return RecStatus;
	}

	public void setRecStatus(final int recStatus)
	{
		RecStatus = recStatus;
	}

	public int getVisitStreamOption()
	{
		return VisitStreamOption;
	}

	public void setVisitStreamOption(final int visitStreamOption)
	{
		VisitStreamOption = visitStreamOption;
	}
	
	public int getDevType()
	{
		return DevType;
	}

	public void setDevType(final int devType)
	{
		DevType = devType;
	}
	
	/**
	 * The live video state is in memory only and is not part of the XML.
	 */
	public int getVideoLiveState(){
		return mVideoLiveState;
	}
	
	public void setVideoLiveState(final int videoLiveState){
		this.mVideoLiveState  = videoLiveState;
	}

	public int getSupportOss()
	{
		return OSS;
	}

	public void setSupportOss(int support)
	{
		OSS = support;
	}
	
	public String getLoginName(){
		return LoginName;
	}
	
	public void setLoginName(String loginName){
		LoginName = loginName;
	}
	
	public String getLoginPassword(){
		return LoginPassword;
	}
	
	public void setLoginPassword(String loginPassword){
		LoginPassword = loginPassword;
	}

}
