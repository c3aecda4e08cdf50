/*
 * One user account record (name, password, group and status), kept as strings and converted either
 * to a fixed 120-byte binary block or to XStream XML. The binary form stores the four values in
 * slots of 40, 40, 32 and 8 bytes. The XML form writes them as attributes of an Account element.
 * fromXML parses a whole UserConfig list of such elements, and the list overload of toXMLString
 * writes one under a root name the caller chooses. Both XML writers collapse double underscores
 * and can prepend the inherited default header.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;
import android.os.Build;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class NetSDK_UserAccount extends AbstractDataSerialBase {
	/**
	 * Sum of the slot widths 40 + 40 + 32 + 8; NetSDK_UserConfig multiplies it by 20 for its
	 * account array.
	 */
	public static final int SIZE = 120;
    
    private String userName;   //用户名
    private String password;   //密码
    private String group;      //用户所属组
    private String status;     //用户状态
    
    @Override
    public Object byteBufferToObject(ByteBuffer byteBuf) {
        
        byte [] temp = new byte[40];
        byteBuf.get(temp);
        // Decodes with the platform default charset. trim drops leading and trailing characters up
        // to U+0020, so zero padding is removed: the bytes 'a','b','c' followed by 37 zeros yield
        // "abc".
        this.userName = new String(temp).trim();
        
        temp = new byte[40];
        byteBuf.get(temp);
        this.password = new String(temp).trim();
        
        temp = new byte[32];
        byteBuf.get(temp);
        this.group = new String(temp).trim();
        
        temp = new byte[8];
        byteBuf.get(temp);
        this.status = new String(temp).trim();
        
        return this;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
        byteBuffer.order(byteOrder);
        
        // getBytes uses the platform default charset and throws NullPointerException on a field
        // that was never set. Each getBufByLen result must match its slot width so the fields
        // start at offsets 0, 40, 80 and 112.
        byteBuffer.put(getBufByLen(this.userName.getBytes(), 40));
        byteBuffer.put(getBufByLen(this.password.getBytes(), 40));
        byteBuffer.put(getBufByLen(this.group.getBytes(), 32));
        byteBuffer.put(getBufByLen(this.status.getBytes(), 8));
        
        byteBuffer.rewind();
        return byteBuffer;
    }

    @Override
    public int sizeOf() {        
        return SIZE;
    }
    
    public static Object createObjectByByteBuffer(ByteBuffer byteBuf) {
        return new NetSDK_UserAccount().byteBufferToObject(byteBuf);
    }
    
    public String toString() {
        StringBuffer buf = new StringBuffer();
        
        buf.append("{NetSDK_UserAccount:[");
        buf.append("userName=").append(userName).append(",");
        buf.append("password=").append(password).append(",");
        buf.append("group=").append(group).append(",");
        buf.append("status=").append(status).append("]}");
        
        return buf.toString();
    }

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	
    /**
     * 解析平台返回的XML
     * @param bytess
     * @return
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public Object fromXML(byte [] bytess) {
    	
        if((null == mXStream) || (null == bytess)) {
            return null;
        }
        // Decodes with the inherited charset and collapses double underscores before parsing.
        String unicode = new String(bytess, mDefaultCharset);
		unicode = unicode.replaceAll("__", "_");
		
        mXStream.registerConverter(new UserAccountConverter());
        // The UserConfig root maps to List and each Account child to this class, so the parsed
        // result is a list of accounts rather than this instance.
        mXStream.alias("UserConfig", java.util.List.class);
        mXStream.alias("Account", NetSDK_UserAccount.class);

        return mXStream.fromXML(unicode);
    }
    
    
    /**
     * 将对应属性转化为xml字符串格式内容
     * @return
     */
    @Override
    public String toXMLString() {
        if(null == mXStream) {
            return null;
        }
        
        mXStream.registerConverter(new UserAccountConverter());

        mXStream.alias("UserConfig", java.util.List.class);
        mXStream.alias("Account", NetSDK_UserAccount.class);
        
      	// Serializes this single account, so the root element is Account and no UserConfig wrapper
      	// is written.
      	String str = mXStream.toXML(this);
    	
    	//所有的__转化成_
    	if(null != str) {
    		str = str.replaceAll("__", "_");
    		if(true == mIsAddHead) {
    			if(false == haveHead(str)) {
    				str =  mDefaultHead + str ;
    			}
    		}
    	}
    	
        return str;
   }
    
    
    /**
     * 解析user转成xml
     * @param lstAry
     * @param rootName
     */
    @Override
    public String toXMLString(List<AbstractDataSerialBase> lstAry, String rootName) {
    	
        if(null == mXStream) {
            return null;
        }
        
        mXStream.registerConverter(new UserAccountConverter());
        // The caller's rootName becomes the name of the list element, and each account entry is
        // written as an Account element by the converter.
        mXStream.alias(rootName, java.util.List.class);
        mXStream.alias("Account", NetSDK_UserAccount.class);
        
    	String str = mXStream.toXML(lstAry);
    	
    	//所有的__转化成_
     	if(null != str) {
    		str = str.replaceAll("__", "_");
    		if(true == mIsAddHead) {
    			if(false == haveHead(str)) {
    				str =  mDefaultHead + str ;
    			}
    		}
    	}
        return str;
    }

    

    class UserAccountConverter implements Converter {
        public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
        	NetSDK_UserAccount user = (NetSDK_UserAccount)source;
        	
            writer.addAttribute("Username", user.getUserName());
            writer.addAttribute("Password", user.getPassword());
            writer.addAttribute("Group", user.getGroup());
            writer.addAttribute("Status", user.getStatus());
        }
        
        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        	NetSDK_UserAccount userAccount = new NetSDK_UserAccount();

            // getAttribute returns null for a missing attribute, so an absent Password, for
            // example, leaves that field null.
            userAccount.setUserName(reader.getAttribute("Username"));
            userAccount.setPassword(reader.getAttribute("Password"));
            userAccount.setGroup(reader.getAttribute("Group"));
            userAccount.setStatus(reader.getAttribute("Status"));            
            
            return userAccount;
        }
        
        public boolean canConvert(Class type) {
            return type.equals(NetSDK_UserAccount.class);
        }
    }
	
}
