/*
 * Holds a camera video configuration as nested groups of string values (capture, encode streams,
 * JPEG snapshot, on-screen overlay and privacy mask) and converts it to and from XML through an
 * XStream instance inherited from AbstractDataSerialBase. Each serializer method registers a
 * hand-written converter and alias on the shared mXStream just before using it, so element and
 * attribute names come from the converters below rather than from field reflection. Only the
 * whole-config converter reads XML; the Capture, Encode and Overlay converters write one section
 * and return null when asked to read. Overlay title text travels as hex-encoded GBK bytes,
 * produced by encodeTitle on write and reversed by decodeTitle on read. clone copies every nested
 * group so a copy can be edited apart from the original.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.security.NoTypePermission;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 *视频配置类
 */
public class NetSDK_Media_Video_Config extends AbstractDataSerialBase implements Cloneable{

	/**
	 * Each group is created eagerly, so unmarshal and the converters assign into nested fields
	 * without null checks; every value is kept as a string with no parsing.
	 */
	public Capture capture = new Capture();
	public Encode encode = new Encode();
	public JpegConfig jpeg = new JpegConfig();
	public Overlay overlay = new Overlay();
	public Mask mask = new Mask();
	
	
	/**
	 * Starts from super.clone() and then replaces each nested group with its own clone, so the
	 * copy shares no group object with the original; the strings inside are shared, which String
	 * immutability allows. If CloneNotSupportedException is thrown, the trace is printed and null
	 * is returned, so callers must handle a null result.
	 */
	@Override
	public Object clone() {
		NetSDK_Media_Video_Config video = null;
		try {
			video = (NetSDK_Media_Video_Config)super.clone();
			video.capture = (Capture) capture.clone();
			video.encode = (Encode) encode.clone();
			video.jpeg = (JpegConfig) jpeg.clone();
			video.overlay = (Overlay) overlay.clone();
			video.mask = (Mask) mask.clone();
			
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			video = null;
		}
		
		return video;
	}
	
	/**
	 * Returns null without touching XStream when mXStream or xml is null. Otherwise it maps the
	 * root name Video to this class, resets XStream's type permissions to none and then allows
	 * just this class, so input naming any other type is rejected by XStream. The result is a new
	 * object built by MediaVideoConfigConverter.unmarshal, null when the root is not Video; this
	 * instance is not modified, so callers must use the returned value.
	 */
	@TargetApi(9)
	public Object fromXML(String xml) {
		
		Object object = null;
		if ( (null!=mXStream) && (null!=xml) ) {
			
			mXStream.registerConverter(new MediaVideoConfigConverter());  
			mXStream.alias("Video", NetSDK_Media_Video_Config.class);
			mXStream.addPermission(NoTypePermission.NONE);
			mXStream.allowTypes(new Class[] { NetSDK_Media_Video_Config.class });
			
			object = mXStream.fromXML(xml);
			
		}
		
		return object;
	}
	
	/**
	 * Writes this object under a Video root, then prepends mDefaultHead when mIsAddHead is set and
	 * haveHead reports no header yet. Returns null if mXStream is null. The converter is created
	 * here as an inner object of this instance, so its reads of the enclosing encode, jpeg and
	 * overlay fields refer to the same object being written.
	 */
	@Override
	public String toXMLString() {
		String xml = null;
		if(null==mXStream) {
		}else {
			
			mXStream.registerConverter(new MediaVideoConfigConverter());  
			mXStream.alias("Video", NetSDK_Media_Video_Config.class);
			
			xml = mXStream.toXML(this);
			
			if ((null!=xml) && (this.mIsAddHead) && (!this.haveHead(xml))) {
				xml =  this.mDefaultHead + xml;
			}
		}
		
		return xml;
		
	}
	
	/**
	 * Serializes just the encode group under an Encode root: one EncodeConfig child per list entry
	 * in list order, then a single AdvanceEncodeConfig child; an empty list yields only the
	 * advance child. Header handling and the null result match toXMLString.
	 */
	public String getEncodeXMLString() {
		String xml = null;
		if(null==mXStream) {
		}else {
			
			mXStream.registerConverter(new EncodeConverter());  
			mXStream.alias("Encode", Encode.class);
			
			xml = mXStream.toXML(encode);
			
			if ((null!=xml) && (this.mIsAddHead) && (!this.haveHead(xml))) {
				xml =  this.mDefaultHead + xml;
			}
		}
		
		return xml;
	}
	
	/**
	 * Serializes just the capture group as one Capture element whose settings are all attributes,
	 * with no child nodes; header handling and the null result when mXStream is missing match
	 * toXMLString.
	 */
	public String getCaptureXMLString() {
		String xml = null;
		if(null==mXStream) {
		}else {
			mXStream.registerConverter(new CaptureConverter());  
			mXStream.alias("Capture", Capture.class);
			
			xml = mXStream.toXML(capture);
			
			if ((null!=xml) && (this.mIsAddHead) && (!this.haveHead(xml))) {
				xml =  this.mDefaultHead + xml;
			}
		}
		
		return xml;
	}
	/**
	 * Serializes just the overlay group under an Overlay root with TimeOverlay and TitleOverlay
	 * children, the title hex-encoded by encodeTitle; header handling matches toXMLString.
	 */
	public String getOverlayXMLString() {
		String xml = null;
		if(null==mXStream) {
		}else {
			mXStream.registerConverter(new OverlayConverter());  
			mXStream.alias("Overlay", Overlay.class);
			
			xml = mXStream.toXML(overlay);
			
			if ((null!=xml) && (this.mIsAddHead) && (!this.haveHead(xml))) {
				xml =  this.mDefaultHead + xml;
			}
		}
		
		return xml;
	}
	// GBK bytes of the title as a hex string
	private String encodeTitle(String title) {
		// Each byte becomes exactly two lowercase hex digits, so the output is twice the GBK byte
		// count; the ASCII title "AB" gives bytes 0x41 and 0x42 and the string "4142". The title
		// must not be null, since getBytes is called on it directly.
		StringBuilder sb = new StringBuilder();
		byte [] ary = new byte[0];
		try {
			ary = title.getBytes("gbk");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		for (byte b :ary) {
			// Masking with 0xFF lifts a negative byte into 0 to 255 before formatting; without it
			// the byte 0xB0 (-80) would print as "ffffffb0".
			String hex = Integer.toHexString(b&0xFF);
			// toHexString drops leading zeros, so byte 0x0A gives "a" and is padded to "0a",
			// keeping the fixed two-character pairs that decodeTitle depends on.
			if (hex.length() < 2) {
				sb.append('0');
			}
			sb.append(hex);
		}
		return sb.toString();
	}
	// Hex string of GBK bytes back to text
	private String decodeTitle(String title) {
		// Reads the input as consecutive two-character hex pairs, so "4142" yields bytes 0x41 and
		// 0x42 and decodes to "AB"; an odd trailing character is ignored because length / 2 rounds
		// down, and a non-hex pair makes parseInt throw NumberFormatException.
		byte[] b = new byte[title.length() / 2];
		for (int i = 0; i < b.length; i++) {
			int intValue = Integer.parseInt(
					title.substring(i * 2, i * 2 + 2), 16);
			// The cast brings values 128 to 255 back to the negative bytes encodeTitle masked,
			// e.g. "b0" parses to 176 and becomes -80.
			b[i] = (byte) intValue;
		}
		String s = "";
		try {
			s = new String(b, "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return s;
	}
	
	
	/**
	 * Writes the Overlay handed to getOverlayXMLString: attributes go on the element XStream has
	 * already opened for the object, and the time and title positions become child elements.
	 */
	class OverlayConverter implements Converter{

		/**
		 * Enable and Transparency are added while the Overlay element is current, before the first
		 * startNode moves the writer into a child.
		 */
		@Override
		public void marshal(Object o, HierarchicalStreamWriter writer, MarshallingContext context) {
			Overlay v = (Overlay)o;
			
			writer.addAttribute("Enable", v.Enable);
			writer.addAttribute("Transparency", v.Transparency);
			
			writer.startNode("TimeOverlay");
				writer.addAttribute("PosX", v.timeOverlay.PosX);
				writer.addAttribute("PosY", v.timeOverlay.PosY);
				writer.addAttribute("Format", v.timeOverlay.Format);
			writer.endNode();
			
			writer.startNode("TitleOverlay");
				writer.addAttribute("PosX", v.titleOverlay.PosX);
				writer.addAttribute("PosY", v.titleOverlay.PosY);
				String title = encodeTitle(v.titleOverlay.Title);
				writer.addAttribute("Title", title);
			writer.endNode();
		}

		/**
		 * Any Overlay read through this converter comes back as null; whole configs are read by
		 * MediaVideoConfigConverter instead.
		 */
		@Override
		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			return null;
		}

		/**
		 * Matches the exact Overlay class, since equals is used rather than isAssignableFrom.
		 */
		@SuppressWarnings("rawtypes")
		@Override
		public boolean canConvert(Class clazz) {
			return clazz.equals(Overlay.class);
		}

	}
	
	
	/**
	 * Registered for whole-config XML in both directions; its unmarshal is the one here that
	 * builds an object.
	 */
	class MediaVideoConfigConverter implements Converter{

		/**
		 * Writes four children under the root in fixed order: Capture, Encode, JpegConfig,
		 * Overlay. Capture is read from the passed object v, while Encode, JpegConfig and Overlay
		 * read the enclosing instance's fields, so the output describes one object only when the
		 * converter's enclosing object is the one being marshalled, as toXMLString arranges.
		 */
		@Override
		public void marshal(Object o, 
				HierarchicalStreamWriter writer,
				MarshallingContext context) {
			
			NetSDK_Media_Video_Config v = (NetSDK_Media_Video_Config)o;
			
			writer.startNode("Capture");

			writer.addAttribute("Brightness", v.capture.Brightness);
			writer.addAttribute("Contrast", v.capture.Contrast);
			writer.addAttribute("Saturation", v.capture.Saturation);
			writer.addAttribute("Sharpness", v.capture.Sharpness);
			writer.addAttribute("DayNight", v.capture.DayNight);
			writer.addAttribute("WhiteBalance", v.capture.WhiteBalance);
			writer.addAttribute("BackLight", v.capture.BackLight);
			writer.addAttribute("Switch2A", v.capture.Switch2A);
			writer.addAttribute("BinningSkip", v.capture.BinningSkip);
			writer.addAttribute("TVSystem", v.capture.TVSystem);
			writer.addAttribute("HFlip", v.capture.HFlip);
			writer.addAttribute("VFlip", v.capture.VFlip);
			writer.addAttribute("TNF", v.capture.TNF);
			writer.addAttribute("SNF", v.capture.SNF);
			writer.addAttribute("VSTAB", v.capture.VSTAB);
			writer.addAttribute("LDC", v.capture.LDC);
			writer.addAttribute("FD", v.capture.FD);
			writer.addAttribute("IrcutMode", v.capture.IrcutMode);
			writer.addAttribute("IrcutSensitivity", v.capture.IrcutSensitivity);
			writer.addAttribute("IrcutNightStartTime", v.capture.IrcutNightStartTime);
			writer.addAttribute("IrcutNightEndTime", v.capture.IrcutNightEndTime);
			
			writer.endNode();
			
			writer.startNode("Encode");
				// Same layout as EncodeConverter: one EncodeConfig per list entry, then
				// AdvanceEncodeConfig, all inside Encode.
				for (EncodeConfig e : encode.EncodeList) {
					writer.startNode("EncodeConfig");
					
					writer.addAttribute("Stream", e.Stream);
					writer.addAttribute("Resolution", e.Resolution);
					writer.addAttribute("EncodeFormat", e.EncodeFormat);
					writer.addAttribute("BitRateControl", e.BitRateControl);
					writer.addAttribute("Initquant", e.Initquant);
					writer.addAttribute("BitRate", e.BitRate);
					writer.addAttribute("FrameRate", e.FrameRate);
					
					writer.endNode();
				}
				
				writer.startNode("AdvanceEncodeConfig");
					writer.addAttribute("EncodeProfile", encode.advance.EncodeProfile);
					writer.addAttribute("WDRMode", encode.advance.WDRMode);
					writer.addAttribute("WDRStartTime", encode.advance.WDRStartTime);
					writer.addAttribute("WDREndTime", encode.advance.WDREndTime);
					writer.addAttribute("DisablePrivateData", encode.advance.DisablePrivateData);
				writer.endNode();
			writer.endNode();
			
			writer.startNode("JpegConfig");
				writer.addAttribute("Enable", jpeg.Enable);
				writer.addAttribute("Stream", jpeg.Stream);
				writer.addAttribute("Quality", jpeg.Quality);
				writer.addAttribute("Framerate", jpeg.Framerate);
			writer.endNode();
			
			writer.startNode("Overlay");
				writer.addAttribute("Enable", overlay.Enable);
				writer.addAttribute("Transparency", overlay.Transparency);
				writer.startNode("TimeOverlay");
					writer.addAttribute("PosX", overlay.timeOverlay.PosX);
					writer.addAttribute("PosY", overlay.timeOverlay.PosY);
					writer.addAttribute("Format", overlay.timeOverlay.Format);
				writer.endNode();
				writer.startNode("TitleOverlay");
					writer.addAttribute("PosX", overlay.titleOverlay.PosX);
					writer.addAttribute("PosY", overlay.titleOverlay.PosY);
					// The title is written as hex GBK under "Title", as OverlayConverter writes it and
					// unmarshal reads it.
					writer.addAttribute("Title", encodeTitle(overlay.titleOverlay.Title));
				writer.endNode();
			writer.endNode();
			
		}

		/**
		 * Builds a fresh config rather than filling any existing one, so each call returns an
		 * independent instance whose EncodeList starts empty. Returns null when the root element
		 * is not named Video.
		 */
		@Override
		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			
			NetSDK_Media_Video_Config v = new NetSDK_Media_Video_Config();
			
			if(!reader.getNodeName().equals("Video")) {
				v = null;
			}else {
				
				// Children may come in any order; one with an unknown name is stepped over by the
				// moveUp at the end of the loop, and a repeated Capture, JpegConfig, Overlay or
				// Mask overwrites earlier values.
				while(reader.hasMoreChildren()){
						
					reader.moveDown();
						
						if(reader.getNodeName().equals("Capture")) {
							// getAttribute returns null for an attribute missing from the element,
							// so absent settings end up null in the result instead of failing.
							v.capture.Brightness = reader.getAttribute("Brightness");
							v.capture.Contrast = reader.getAttribute("Contrast");
							v.capture.Saturation = reader.getAttribute("Saturation");
							v.capture.Sharpness = reader.getAttribute("Sharpness");
							v.capture.DayNight = reader.getAttribute("DayNight");
							v.capture.WhiteBalance = reader.getAttribute("WhiteBalance");
							v.capture.BackLight = reader.getAttribute("BackLight");
							v.capture.Switch2A = reader.getAttribute("Switch2A");
							v.capture.BinningSkip = reader.getAttribute("BinningSkip");
							v.capture.TVSystem = reader.getAttribute("TVSystem");
							v.capture.HFlip = reader.getAttribute("HFlip");
							v.capture.VFlip = reader.getAttribute("VFlip");
							v.capture.TNF = reader.getAttribute("TNF");
							v.capture.SNF = reader.getAttribute("SNF");
							v.capture.VSTAB = reader.getAttribute("VSTAB");
							v.capture.LDC = reader.getAttribute("LDC");
							v.capture.FD = reader.getAttribute("FD");
							v.capture.IrcutMode = reader.getAttribute("IrcutMode");
							v.capture.IrcutSensitivity = reader.getAttribute("IrcutSensitivity");
							v.capture.IrcutNightStartTime = reader.getAttribute("IrcutNightStartTime");
							v.capture.IrcutNightEndTime = reader.getAttribute("IrcutNightEndTime");
							
						} else if (reader.getNodeName().equals("Encode")) {
							// Each moveDown in this loop is matched by the moveUp below, keeping
							// the reader on Encode so the outer loop's moveUp returns to the root.
							while(reader.hasMoreChildren()) {
								reader.moveDown();
								if("EncodeConfig".equals(reader.getNodeName())) {
									EncodeConfig encode = new EncodeConfig();
									encode.Stream = reader.getAttribute("Stream");
									encode.Resolution = reader.getAttribute("Resolution");
									encode.EncodeFormat = reader.getAttribute("EncodeFormat");
									encode.BitRateControl = reader.getAttribute("BitRateControl");
									encode.Initquant = reader.getAttribute("Initquant");
									encode.BitRate = reader.getAttribute("BitRate");
									encode.FrameRate = reader.getAttribute("FrameRate");
									
									// Entries are appended in document order, so repeated Encode
									// sections add to the list rather than replace it; an
									// AdvanceEncodeConfig element overwrites earlier advance
									// values.
									v.encode.EncodeList.add(encode);
								}else if("AdvanceEncodeConfig".equals(reader.getNodeName())){
									v.encode.advance.EncodeProfile = reader.getAttribute("EncodeProfile");
									v.encode.advance.WDRMode = reader.getAttribute("WDRMode");
									v.encode.advance.WDRStartTime = reader.getAttribute("WDRStartTime");
									v.encode.advance.WDREndTime = reader.getAttribute("WDREndTime");
									v.encode.advance.DisablePrivateData = reader.getAttribute("DisablePrivateData");

								}
								reader.moveUp();
							}
							
						} else if (reader.getNodeName().equals("JpegConfig")) {
							v.jpeg.Enable = reader.getAttribute("Enable");
							v.jpeg.Stream = reader.getAttribute("Stream");
							v.jpeg.Quality = reader.getAttribute("Quality");
							v.jpeg.Framerate = reader.getAttribute("Framerate");
						} else if (reader.getNodeName().equals("Overlay")) {
							
							v.overlay.Enable = reader.getAttribute("Enable");
							v.overlay.Transparency = reader.getAttribute("Transparency");
							
							while(reader.hasMoreChildren()) {
								reader.moveDown();
								if("TimeOverlay".equals(reader.getNodeName())) {
									v.overlay.timeOverlay.PosX = reader.getAttribute("PosX");
									v.overlay.timeOverlay.PosY = reader.getAttribute("PosY");
									v.overlay.timeOverlay.Format = reader.getAttribute("Format");

								}else if("TitleOverlay".equals(reader.getNodeName())){
									v.overlay.titleOverlay.PosX = reader.getAttribute("PosX");
									v.overlay.titleOverlay.PosY = reader.getAttribute("PosY");
									String title = reader.getAttribute("Title");
									// A missing Title stays null instead of reaching decodeTitle;
									// a present one is turned from hex back into GBK text, e.g.
									// "4142" becomes "AB".
									v.overlay.titleOverlay.Title = (null == title) ? null : decodeTitle (title);
								}
								reader.moveUp();
							}
						}
					else if ("Mask".equals(reader.getNodeName())) {
						// MainStream and SubStream children carry the same sixteen attribute
						// names, four numbered areas each with position, width and height, read
						// into separate objects.
						while(reader.hasMoreChildren()){ 
							reader.moveDown();
							if("MainStream".equals(reader.getNodeName())) {
								
								v.mask.mainStream.Area1PosX = reader.getAttribute("Area1PosX");
								v.mask.mainStream.Area1PosY = reader.getAttribute("Area1PosY");
								v.mask.mainStream.Area1Width = reader.getAttribute("Area1Width");
								v.mask.mainStream.Area1Height = reader.getAttribute("Area1Height");
								
								v.mask.mainStream.Area2PosX = reader.getAttribute("Area2PosX");
								v.mask.mainStream.Area2PosY = reader.getAttribute("Area2PosY");
								v.mask.mainStream.Area2Width = reader.getAttribute("Area2Width");
								v.mask.mainStream.Area2Height = reader.getAttribute("Area2Height");
								
								v.mask.mainStream.Area3PosX = reader.getAttribute("Area3PosX");
								v.mask.mainStream.Area3PosY = reader.getAttribute("Area3PosY");
								v.mask.mainStream.Area3Width = reader.getAttribute("Area3Width");
								v.mask.mainStream.Area3Height = reader.getAttribute("Area3Height");
								
								v.mask.mainStream.Area4PosX = reader.getAttribute("Area4PosX");
								v.mask.mainStream.Area4PosY = reader.getAttribute("Area4PosY");
								v.mask.mainStream.Area4Width = reader.getAttribute("Area4Width");
								v.mask.mainStream.Area4Height = reader.getAttribute("Area4Height");
							
							}else if("SubStream".equals(reader.getNodeName())){
								
								v.mask.subStream.Area1PosX = reader.getAttribute("Area1PosX");
								v.mask.subStream.Area1PosY = reader.getAttribute("Area1PosY");
								v.mask.subStream.Area1Width = reader.getAttribute("Area1Width");
								v.mask.subStream.Area1Height = reader.getAttribute("Area1Height");
								
								v.mask.subStream.Area2PosX = reader.getAttribute("Area2PosX");
								v.mask.subStream.Area2PosY = reader.getAttribute("Area2PosY");
								v.mask.subStream.Area2Width = reader.getAttribute("Area2Width");
								v.mask.subStream.Area2Height = reader.getAttribute("Area2Height");
								
								v.mask.subStream.Area3PosX = reader.getAttribute("Area3PosX");
								v.mask.subStream.Area3PosY = reader.getAttribute("Area3PosY");
								v.mask.subStream.Area3Width = reader.getAttribute("Area3Width");
								v.mask.subStream.Area3Height = reader.getAttribute("Area3Height");
								
								v.mask.subStream.Area4PosX = reader.getAttribute("Area4PosX");
								v.mask.subStream.Area4PosY = reader.getAttribute("Area4PosY");
								v.mask.subStream.Area4Width = reader.getAttribute("Area4Width");
								v.mask.subStream.Area4Height = reader.getAttribute("Area4Height");
								}
							reader.moveUp();
						}
					}
					// Balances the moveDown at the top of the loop; without it the reader would
					// stay inside a child and hasMoreChildren would test the wrong element.
					reader.moveUp();
				}
			}
			// Null here means the root was not Video; fromXML passes this value straight to its
			// caller.
			return v;
		}

		/**
		 * Exact-class match, so XStream applies this converter to the config type itself.
		 */
		@SuppressWarnings("rawtypes")
		@Override
		public boolean canConvert(Class clazz) {
			return clazz.equals(NetSDK_Media_Video_Config.class);
		}

	}
	
	/**
	 * Registered by getCaptureXMLString; writes each capture setting as an attribute of the
	 * Capture element and, like OverlayConverter, returns null when reading.
	 */
	class CaptureConverter implements Converter{

		@Override
		public void marshal(Object o, HierarchicalStreamWriter writer, MarshallingContext context) {
			
			Capture v = (Capture)o;
			
			writer.addAttribute("Brightness", v.Brightness);
			writer.addAttribute("Contrast", v.Contrast);
			writer.addAttribute("Saturation", v.Saturation);
			writer.addAttribute("Sharpness", v.Sharpness);
			writer.addAttribute("DayNight", v.DayNight);
			writer.addAttribute("WhiteBalance", v.WhiteBalance);
			writer.addAttribute("BackLight", v.BackLight);
			writer.addAttribute("Switch2A", v.Switch2A);
			writer.addAttribute("BinningSkip", v.BinningSkip);
			writer.addAttribute("TVSystem", v.TVSystem);
			writer.addAttribute("HFlip", v.HFlip);
			writer.addAttribute("VFlip", v.VFlip);
			writer.addAttribute("TNF", v.TNF);
			writer.addAttribute("SNF", v.SNF);
			writer.addAttribute("VSTAB", v.VSTAB);
			writer.addAttribute("LDC", v.LDC);
			writer.addAttribute("FD", v.FD);
			writer.addAttribute("IrcutMode", v.IrcutMode);
			writer.addAttribute("IrcutSensitivity", v.IrcutSensitivity);
			writer.addAttribute("IrcutNightStartTime", v.IrcutNightStartTime);
			writer.addAttribute("IrcutNightEndTime", v.IrcutNightEndTime);
			
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			return null;
		}

		@SuppressWarnings("rawtypes")
		@Override
		public boolean canConvert(Class clazz) {
			return clazz.equals(Capture.class);
		}

	}
	
	
	
	/**
	 * Registered by getEncodeXMLString; marshal writes the same Encode layout as
	 * MediaVideoConfigConverter, and unmarshal returns null.
	 */
	class EncodeConverter implements Converter{

		@Override
		public void marshal(Object o, HierarchicalStreamWriter writer, MarshallingContext context) {
			Encode v = (Encode)o;
			
				for (EncodeConfig e : v.EncodeList) {
					writer.startNode("EncodeConfig");
					
					writer.addAttribute("Stream", e.Stream);
					writer.addAttribute("Resolution", e.Resolution);
					writer.addAttribute("EncodeFormat", e.EncodeFormat);
					writer.addAttribute("BitRateControl", e.BitRateControl);
					writer.addAttribute("Initquant", e.Initquant);
					writer.addAttribute("BitRate", e.BitRate);
					writer.addAttribute("FrameRate", e.FrameRate);
					
					writer.endNode();
				}
				
				// The advance block is written once, after all EncodeConfig entries, even when the
				// list is empty.
				writer.startNode("AdvanceEncodeConfig");
					writer.addAttribute("EncodeProfile", v.advance.EncodeProfile);
					writer.addAttribute("WDRMode", v.advance.WDRMode);
					writer.addAttribute("WDRStartTime", v.advance.WDRStartTime);
					writer.addAttribute("WDREndTime", v.advance.WDREndTime);
					writer.addAttribute("DisablePrivateData", v.advance.DisablePrivateData);
				writer.endNode();
				
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			return null;
		}

		@SuppressWarnings("rawtypes")
		@Override
		public boolean canConvert(Class clazz) {
			return clazz.equals(Encode.class);
		}

	}
	/**
	 * A shallow clone suffices because every field is an immutable String.
	 */
	public class Capture implements Cloneable{
		public String Brightness;	//亮度
		public String Contrast;		//对比度
		public String Saturation;	//饱和度
		public String Sharpness;	//清晰度
		public String DayNight;		//白天黑夜模式
		public String WhiteBalance;	//白平衡
		public String BackLight;	//背光补偿
		public String Switch2A;		//2A开关
		public String BinningSkip;	//像素合并方式
		public String TVSystem;	//PAL制式或NTSC制式
		public String HFlip;	//水平翻转
		public String VFlip;	//垂直翻转
		public String TNF;	//2D降噪
		public String SNF;	//3D降噪
		public String VSTAB;	//反抖动
		public String LDC;	//镜头畸变校正
		public String FD;	//面部检测
		public String IrcutMode;	//自动切换模式
		public String IrcutSensitivity;	//自动切换阀值
		public String IrcutNightStartTime;	//切换时间
		public String IrcutNightEndTime;	//切换时间
		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}
	/**
	 * One entry per EncodeConfig element; its seven attributes are written and read under the
	 * field names.
	 */
	public class EncodeConfig implements Cloneable{
		public String Stream;	//主码流或辅码流
		public String Resolution;	//分辨率
		public String EncodeFormat;	//编码格式
		public String BitRateControl;	//VBR或CBR
		public String Initquant;	//初始量化器
		public String BitRate;	//码流
		public String FrameRate;	//帧率
		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}
	
	/**
	 * Options that appear once per Encode section, as the AdvanceEncodeConfig element after the
	 * stream entries.
	 */
	public class AdvanceEncodeConfig implements Cloneable{
		
		public String EncodeProfile;	//编码规格
		public String WDRMode;	//宽动态模式
		public String WDRStartTime;	//宽动态切换开始时间
		public String WDREndTime;	//宽动态切换结束时间
		public String DisablePrivateData;	//是否传输私有数据
		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}
	/**
	 * advance is package-private and is reached directly by the converters in this class.
	 */
	public class Encode implements Cloneable{
		public List<EncodeConfig> EncodeList = new ArrayList<EncodeConfig>();
		AdvanceEncodeConfig advance = new AdvanceEncodeConfig();
		
		@Override
		protected Object clone() throws CloneNotSupportedException {
			// super.clone would share the list, so a new ArrayList is filled with clones of each
			// entry; adding to, removing from or editing entries of the copy leaves the original
			// untouched.
			Encode encode = (Encode)super.clone();
			encode.EncodeList = new ArrayList<EncodeConfig>();
			for (EncodeConfig e : EncodeList) {
				encode.EncodeList.add((EncodeConfig) e.clone());
			}
			encode.advance = (AdvanceEncodeConfig) advance.clone();
			
			return encode;
		}
	}
	/**
	 * Snapshot settings written and read as attributes of JpegConfig; the attribute is spelled
	 * Framerate here, unlike FrameRate in EncodeConfig.
	 */
	public class JpegConfig implements Cloneable{
		public String Enable;
		public String Stream;
		public String Quality;
		public String Framerate;
		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}
	/**
	 * Position and format written as the TimeOverlay child of Overlay.
	 */
	public class TimeOverlay implements Cloneable{
		public String PosX;
		public String PosY;
		public String Format;
		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}
	/**
	 * Title holds plain text in memory; it is hex GBK only in the XML.
	 */
	public class TitleOverlay implements Cloneable{
		public String PosX;
		public String PosY;
		public String Title;
		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}
	/**
	 * clone replaces both child objects with copies, so position edits on a copy stay separate
	 * from the original.
	 */
	public class Overlay implements Cloneable{
		public String Enable;
		public String Transparency;
		public TimeOverlay timeOverlay = new TimeOverlay();
		public TitleOverlay titleOverlay = new TitleOverlay();
		@Override
		protected Object clone() throws CloneNotSupportedException {
			Overlay obj = (Overlay) super.clone();
			obj.timeOverlay = (TimeOverlay) timeOverlay.clone();
			obj.titleOverlay = (TitleOverlay) titleOverlay.clone();
			return obj;
		}
	}

	
	
	/**
	 * Four numbered areas, each a position and a size, filled from the MainStream child of Mask by
	 * unmarshal; SubStream has the identical layout for the other stream.
	 */
	public class MainStream implements Cloneable {
		public String Area1PosX;
		public String Area1PosY;
		public String Area1Width;
		public String Area1Height;
		public String Area2PosX;
		public String Area2PosY;
		public String Area2Width;
		public String Area2Height;
		public String Area3PosX;
		public String Area3PosY;
		public String Area3Width;
		public String Area3Height;
		public String Area4PosX;
		public String Area4PosY;
		public String Area4Width;
		public String Area4Height;
		
		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}
	
	public class SubStream implements Cloneable {
		public String Area1PosX;
		public String Area1PosY;
		public String Area1Width;
		public String Area1Height;
		public String Area2PosX;
		public String Area2PosY;
		public String Area2Width;
		public String Area2Height;
		public String Area3PosX;
		public String Area3PosY;
		public String Area3Width;
		public String Area3Height;
		public String Area4PosX;
		public String Area4PosY;
		public String Area4Width;
		public String Area4Height;
		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Fields are package-private and are filled by MediaVideoConfigConverter.unmarshal from the
	 * Mask element; clone copies both stream objects.
	 */
	public class Mask implements Cloneable {
		MainStream mainStream = new MainStream();
		SubStream subStream = new SubStream();
		@Override
		protected Object clone() throws CloneNotSupportedException {
			Mask mask = (Mask) super.clone();
			mask.mainStream = (MainStream) mainStream.clone();
			mask.subStream = (SubStream) subStream.clone();
			return mask;
		}
	}
}
