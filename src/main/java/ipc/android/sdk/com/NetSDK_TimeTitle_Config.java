/*
 * Holds the on-screen display settings for the time and title overlays and converts them to and
 * from an XML Overlay element through XStream. fromXML cuts the Overlay element out of a larger
 * reply, registers the nested converter and parses the cut text into a new instance. toXMLString
 * registers the same converter and writes this object back. The converter puts the enable and
 * transparency values on the root element, the time position and format on its first child, and
 * the title position and text on its second child.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class NetSDK_TimeTitle_Config  extends AbstractDataSerialBase implements Cloneable {
	public int osdEnable;   			/* 使能字段 */
	public int transparency;   			/* 时间与标题透明度 */
	public int timeX;     				/* 时间X坐标值 */
	public int timeY;     				/* 时间Y坐标值 */
	
	public int titleX;     				/* 标题X坐标值 */
	public int titleY;     				/* 标题Y坐标值 */
	
	public String timeFormat=""; 	/*时间显示格式*/
	public String titleString=""; 	/*标题内容*/
	
	/**
	 * Field-by-field copy through Object.clone; the copy shares the two String references with the
	 * original.
	 */
	public Object clone() {
		NetSDK_TimeTitle_Config o = null;
		
		try {
			o = (NetSDK_TimeTitle_Config)super.clone();
		} 
		catch(CloneNotSupportedException e) {
			e.printStackTrace();
		}
		
		return o;
	}
	
	
	
	/**
	 * 从xml字符串格式内容转化为对应属性
	 * @param strXML
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public Object fromXML(String strXML) {
		if((null == mXStream) || (null == strXML)) {
			return null;
		}
		
		mXStream.registerConverter(new TimeConfigConverter());
		int start=strXML.indexOf("<Overlay");
		// Adds the 10 characters of "</Overlay>" so the cut keeps the closing tag. When the tag is
		// absent, indexOf gives -1, end becomes 9 and the check below rejects it. Example: for
		// "ab<Overlay></Overlay>", start is 2 and end is 11+10=21.
		int end=strXML.indexOf("</Overlay>")+10;
		if(start < 0 || end < 10) {
			return null;
		}
		strXML=strXML.substring(start, end);
		mXStream.alias("Overlay", NetSDK_TimeTitle_Config.class);
		return mXStream.fromXML(strXML);
	}
	
	/**
	 * 将对应属性转化为xml字符串格式内容
	 */
	@Override
	public String toXMLString() {
		if(null == mXStream) {
			return null;
		}
		
		mXStream.registerConverter(new TimeConfigConverter());
		mXStream.alias("Overlay", NetSDK_TimeTitle_Config.class);
		String xmlStr=mXStream.toXML(this);
		Log.i("reader","reader "+xmlStr);
		return xmlStr;
	}	
	
	class TimeConfigConverter implements Converter {
		public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
			NetSDK_TimeTitle_Config user = (NetSDK_TimeTitle_Config)source;
			
			writer.addAttribute("Enable", String.valueOf(user.osdEnable));
			writer.addAttribute("Transparency", String.valueOf(user.transparency));
			writer.startNode("TimeOverlay");
			writer.addAttribute("PosX", String.valueOf(user.timeX));
			writer.addAttribute("PosY", String.valueOf(user.timeY));
			writer.addAttribute("Format",user.timeFormat);
			writer.endNode();
			writer.startNode("TitleOverlay");
			writer.addAttribute("PosX",String.valueOf(user.titleX));
			writer.addAttribute("PosY",String.valueOf(user.titleY));
			// The title goes through NetSDK_Gb2312Conversion here, and the opposite call is used
			// in unmarshal, so both directions must be changed together.
			String title = NetSDK_Gb2312Conversion.gb2312ToString(user.titleString);
			writer.addAttribute("Title", title);
			writer.endNode();
		}
		
		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			NetSDK_TimeTitle_Config user = new NetSDK_TimeTitle_Config();
			Log.i("reader", "reader " + reader.getNodeName());
			if(!reader.getNodeName().equals("Overlay")) {
				return null;
			}
			// When an attribute is absent, getAttribute returns null and Integer.parseInt then
			// throws NumberFormatException.
			user.osdEnable = Integer.parseInt(reader.getAttribute("Enable"));
			user.transparency= Integer.parseInt(reader.getAttribute("Transparency"));
			// Children are read by position, not by name: the first is taken as the time overlay
			// and, after moveUp, the second as the title overlay, so the order written by marshal
			// must be kept.
			reader.moveDown();
			user.timeX=Integer.parseInt(reader.getAttribute("PosX"));
			user.timeY=Integer.parseInt(reader.getAttribute("PosY"));
			user.timeFormat=reader.getAttribute("Format");
			reader.moveUp();
			reader.moveDown();
			user.titleX=Integer.parseInt(reader.getAttribute("PosX"));
			user.titleY=Integer.parseInt(reader.getAttribute("PosY"));
			String temp = reader.getAttribute("Title");
			Log.e("dfc", "unmarshal---------------------->" + temp);
			Log.e("dfc","unmarshalsss---------------------->"+NetSDK_Gb2312Conversion.stringToGb2312(temp));
			 temp=NetSDK_Gb2312Conversion.stringToGb2312(temp);
			user.titleString = temp;
			return user;
		}
		
		public boolean canConvert(Class type) {
			return type.equals(NetSDK_TimeTitle_Config.class);
		}
	}
	
	
	
}
