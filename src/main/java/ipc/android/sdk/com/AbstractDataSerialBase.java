/*
 * Base for entities that travel either as XML or as fixed binary structs. Each instance builds its
 * own XStream in the constructor, limited to this package's types and aliased to the subclass's
 * simple name. The toXMLString methods feed toXML, which encodes the text with the default
 * charset, and fromXML decodes the same way in reverse. Underscore escaping is undone in both
 * directions, and an XML declaration is prepended unless addHead(false) was called. The binary
 * hooks return null or 0 here and are overridden by struct subclasses that read and write
 * ByteBuffers.
 */
package ipc.android.sdk.com;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.WriterWrapper;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.List;

/**
 * 实体基础父类，使用xml格式进行通讯
 *
 */
@XStreamAlias("AbstractDataSerialBase")
@TargetApi(Build.VERSION_CODES.GINGERBREAD) abstract public class AbstractDataSerialBase implements IDataSerialBase{
	
	/**
	 * Attributes whose value is null are left out of the written element.
	 */
	protected static HierarchicalStreamWriter skipNullAttributes(HierarchicalStreamWriter writer) {
		return new WriterWrapper(writer) {
			@Override
			public void addAttribute(String name, String value) {
				if (value != null) {
					super.addAttribute(name, value);
				}
			}
		};
	}

	/**
	 * Every settings field here is marked omitted, so serializing a subclass writes only its data
	 * fields. The charset and header below are computed once from this name during construction,
	 * so changing the name later leaves them as they were.
	 */
	@XStreamOmitField
	protected String 	 mDefaultEncodeName = "UTF-8";
	@XStreamOmitField
	protected Charset	 mDefaultCharset = Charset.forName(mDefaultEncodeName);
	@XStreamOmitField
	protected boolean	 mIsAddHead = true;
	@XStreamOmitField
	protected String	 mDefaultHead = "<?xml version=\"1.0\" encoding=\""+mDefaultEncodeName+"\"?>\n";
	
	@XStreamOmitField
	protected XStream	 mXStream = null;
	
	public AbstractDataSerialBase(){
		// Base field initializers run before this body and subclass initializers run after it, so
		// the driver always gets the UTF-8 default.
		mXStream = new XStream(new DomDriver(mDefaultEncodeName));
		// Default security restricts which types may be read back, so the next two lines allow
		// this hierarchy and every class under ipc.android.sdk.com; without them, fromXML would
		// reject these entities.
		XStream.setupDefaultSecurity(mXStream);
		mXStream.allowTypeHierarchy(AbstractDataSerialBase.class);
		mXStream.allowTypesByWildcard(new String[]{"ipc.android.sdk.com.**"});
		// Uses the runtime class, so a Device is written as a Device element rather than under its
		// full class name.
		mXStream.alias(this.getClass().getSimpleName(), this.getClass());
		mXStream.autodetectAnnotations(true);
	}
	
	protected boolean haveHead(String xmlString){
		int nFind = -1;
		if(null != xmlString){
			nFind = xmlString.indexOf(mDefaultHead);
		}
		// A null input counts as having no header, and the header may match anywhere in the
		// string, not only at the start.
		return nFind >= 0;
	}
	
	/**
	 * 是否添加xml文件头 默认为true
	 * @param isAdd
	 */
	public void addHead(boolean isAdd){
		mIsAddHead = isAdd;
	} 
	
	/**
	 * 将对象转XML String
	 * @return XML String
	 */
	public String toXMLString(){
		String strXml = null;
		if(null != mXStream){
			strXml = mXStream.toXML(this);
			if(null != strXml){
				// XStream writes each underscore in a name as a double underscore, and collapsing
				// them restores names such as NET_DVR_MATRIX_DECCHANINFO exactly as declared.
				strXml = strXml.replaceAll("__", "_");
				if(mIsAddHead && !haveHead(strXml)){//添加xml头  保证与设备通讯
					strXml = mDefaultHead + strXml;
				}
			}
		}
		return strXml;
	}
	
	/**
	 * 将对象列表转xml字符串
	 * @param lstAry
	 * @param rootName
	 * @return
	 */
	@SuppressWarnings("all")
	public String toXMLString(List<AbstractDataSerialBase> lstAry, String rootName){
		String strXml = null;
		if(null == mXStream){
			strXml = null;
		}else{
			// The alias is registered on this instance's XStream and stays for later calls, so the
			// list root is written as rootName.
			mXStream.alias(rootName, List.class);
			strXml = mXStream.toXML(lstAry);
			if(null != strXml){
				strXml = strXml.replaceAll("__", "_");
				if(mIsAddHead && !haveHead(strXml)){//添加xml头  保证与设备通讯
					strXml = mDefaultHead + strXml;
				}
			}
		}
		return strXml;
	}
	 
	/**
	 * 转化成xml的byte流
	 * @return byte[]
	 */
	@Override
	public byte[] toXML() {
		String strXml = toXMLString();
		// Null only when there is no XStream or the serializer produced nothing.
		return strXml == null ? null : strXml.getBytes(mDefaultCharset);
	}
	
	/**
	 * 将对象列表转xml byte流
	 * @param lstAry
	 * @param rootName
	 * @return byte[]
	 */
	@SuppressWarnings("all")
	@Override
	public byte[] toXML(List<AbstractDataSerialBase> lstAry, String rootName) {
		String strXml = toXMLString(lstAry, rootName);
		return strXml == null ? null : strXml.getBytes(mDefaultCharset);
	}
	 
	/**
	 * 根据xml的byte[]转换成为Object对象
	 * @param byteXML
	 * @return Object
	 */
	@Override
	public Object fromXML(byte[] byteXML){
		Object obj = null;
		String strXml = null;
		if(null != mXStream && null != byteXML){
			// Decodes with the same charset that toXML encodes with, and the underscore collapsing
			// mirrors the writing side.
			strXml = new String(byteXML, mDefaultCharset);
			strXml = strXml.replaceAll("__", "_");
			obj = mXStream.fromXML(strXml);
		}
		return obj;
	}
	
	/**
	 * 根据xml的byte[]转换成为Object对象List
	 * @param byteXML
	 * @param rootName
	 * @return
	 */
	@Override
	@SuppressLint("NewApi")
	public Object fromXML(byte[] byteXML, String rootName){
		Object obj = null;
		String strXml = null;
		if(null != mXStream && null != byteXML){
			strXml = new String(byteXML, mDefaultCharset);
			strXml = strXml.replaceAll("__", "_");
			
			mXStream.alias(rootName, List.class);
			// Elements named Device map to the Device class, so a device list under rootName comes
			// back as a List of Device objects.
			mXStream.alias("Device", Device.class);
			obj = mXStream.fromXML(strXml);
		}
		return obj;
	}
	
	/**
	 * 根据byte[]获取到ByteBuffer对象
	 * @param value  byte[] 需要转换的字节数组
	 * @param len    int类型的值, ByteBuffer对象的长度
	 * @return ByteBuffer
	 */
	protected ByteBuffer getBufByLen(byte[] value, int len){
		// Example: a 10-byte value with len 16 leaves the last 6 bytes zero, and a value longer
		// than len throws BufferOverflowException. Rewinding moves the position back to 0, so
		// reads start at the first byte.
		ByteBuffer buf = ByteBuffer.allocate(len);
		buf.order(ByteOrder.LITTLE_ENDIAN);
		buf.put(value);
		buf.rewind();
		return buf;
	}
	
	/**
	 * ByteBuffer转化成为Object
	 */
	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
		return null;
	}
	
	/**
	 * 默认返回0,如果需要则重载
	 * @return int
	 */
	@Override
	public int sizeOf(){
		// Struct subclasses override this and the two binary hooks with their own fixed sizes;
		// callers should not size buffers from the base value 0.
		return 0;
	}
	
	/**
	 * Object转化成为ByteBuffer
	 */
	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		return null;
	}
}
