/*
 * Carries SerialNumber, PLATFORMID and P2PID, moving them between a 96-byte buffer of three
 * 32-byte text fields and an XML element named IPC_SERIALNUMBER. XML work goes through the XStream
 * instance mXStream, inherited from AbstractDataSerialBase. Both fromXML and toXMLString register
 * InnerIPCConverter and the alias before converting, so the converter decides the element's shape.
 * When mXStream is null, both XML methods return null.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.security.NoTypePermission;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_IPCSERIAUMNConfig extends AbstractDataSerialBase {
	
	/**
	 * The buffer holds three fields of 32 bytes each: 3 × 32 = 96.
	 */
	public final static int SIZE = 96;
	
    private String SerialNumber;
    private String PLATFORMID;
    private String P2PID;
    
	
	@Override
	public Object byteBufferToObject(ByteBuffer mBuffer) {
		
		byte[] bBuf = new byte[32];
		
		mBuffer.get(bBuf);
		// Decoding uses the platform default charset, and trim removes the NUL padding after a
		// shorter value.
		SerialNumber = new String(bBuf).trim();
		
		bBuf = new byte[32];
		mBuffer.get(bBuf);
		PLATFORMID = new String(bBuf).trim();
		
		bBuf = new byte[32];
		mBuffer.get(bBuf);
		P2PID = new String(bBuf).trim();
				
				
		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder order) {
		ByteBuffer mBuffer = ByteBuffer.allocate(SIZE);
		mBuffer.order(order);
		
		
		// All three strings must be non-null, or getBytes throws NullPointerException.
		mBuffer.put(getBufByLen(SerialNumber.getBytes(), 32));
		mBuffer.put(getBufByLen(PLATFORMID.getBytes(), 32));
		mBuffer.put(getBufByLen(P2PID.getBytes(), 32));
		
		mBuffer.rewind();
		return mBuffer;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{NetSDK_IPCSERIAUMNConfig:["); 
		sb.append("SerialNumber=").append(this.SerialNumber).append(",");
		sb.append("PLATFORMID=").append(this.PLATFORMID).append(",");
		sb.append("P2PID=").append(this.P2PID);
		sb.append("]}");
		return sb.toString();
	}
	
	
	public static Object createObjectByByteBuffer(ByteBuffer mBuffer) {
		return new NetSDK_IPCSERIAUMNConfig().byteBufferToObject(mBuffer);
	}
	
	public Object fromXML(String xmlString) {
		Object obj = null;
		if (mXStream != null) {
			if (xmlString != null) {
				mXStream.registerConverter(new InnerIPCConverter());
				mXStream.alias("IPC_SERIALNUMBER", NetSDK_IPCSERIAUMNConfig.class);
				// NONE first clears any earlier permissions, and allowTypes then admits only this
				// class, so XStream refuses any other type named in the XML.
				mXStream.addPermission(NoTypePermission.NONE);
				mXStream.allowTypes(new Class[] { NetSDK_IPCSERIAUMNConfig.class });
				// The converter builds a new instance, so the parsed values come back in the
				// returned object while this instance stays unchanged.
				obj = mXStream.fromXML(xmlString);
			}
		}

		return obj;
	}
	
	@Override
	public String toXMLString() {
		String xmlString = null;
		if (mXStream == null) {
			xmlString = null;
		} else {
			mXStream.registerConverter(new InnerIPCConverter());
			mXStream.alias("IPC_SERIALNUMBER", NetSDK_IPCSERIAUMNConfig.class);			
			xmlString = mXStream.toXML(this);
			if (xmlString != null) {
				// The default head is prepended only when the flag is set and haveHead finds no
				// head already in the output.
				if (mIsAddHead) {
					if (!haveHead(xmlString)) {
						xmlString = mDefaultHead + xmlString;
					}
				}
			}
		}

		return xmlString;
	}
	
	/**
	 * Maps the class to a single element whose three values are attributes, e.g. <IPC_SERIALNUMBER
	 * SerialNumber=".." PLATFORMID=".." P2PID=".."/>. No child elements are written or read.
	 */
	class InnerIPCConverter implements Converter {

		@Override
		public void marshal(Object source, HierarchicalStreamWriter writer,
				MarshallingContext context) {
			NetSDK_IPCSERIAUMNConfig dev = (NetSDK_IPCSERIAUMNConfig) source;
			writer.addAttribute("SerialNumber", dev.SerialNumber);
			// String.valueOf writes a null PLATFORMID as the text "null"; the other two values are
			// passed through as they are.
			writer.addAttribute("PLATFORMID", String.valueOf(dev.PLATFORMID));
			writer.addAttribute("P2PID", dev.P2PID);			
			
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader,UnmarshallingContext context) {
			NetSDK_IPCSERIAUMNConfig dev = new NetSDK_IPCSERIAUMNConfig();
			// getAttribute returns null for a missing attribute, so an absent value leaves the
			// matching field null.
			dev.SerialNumber = reader.getAttribute("SerialNumber");
			dev.P2PID = reader.getAttribute("P2PID");	
			dev.PLATFORMID = reader.getAttribute("PLATFORMID");
			return dev;

		}

		@Override
		public boolean canConvert(Class type) {
			// Only this exact class is claimed; subclasses are left to other converters.
			return type.equals(NetSDK_IPCSERIAUMNConfig.class);
		}
		
		
	}

	public String getSerialNumber() {
		return SerialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}

	public String getPLATFORMID() {
		return PLATFORMID;
	}

	public void setPLATFORMID(String pLATFORMID) {
		PLATFORMID = pLATFORMID;
	}

	public String getP2PID() {
		return P2PID;
	}

	public void setP2PID(String p2pid) {
		P2PID = p2pid;
	}
}
