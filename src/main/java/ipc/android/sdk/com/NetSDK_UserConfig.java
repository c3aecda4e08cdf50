/*
 * Binary user list made of a count followed by exactly 20 fixed-size account records, decoded from
 * and encoded to a ByteBuffer by handing each slot to NetSDK_UserAccount.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_UserConfig extends AbstractDataSerialBase {
	/**
	 * 4 bytes for count plus 20 slots of 120 bytes: 4 + 2400 = 2404.
	 */
	public static final int SIZE = 4 + NetSDK_UserAccount.SIZE * 20; 
    private int count;
    private NetSDK_UserAccount []accounts;
    
    @Override
    public Object byteBufferToObject(ByteBuffer byteBuf) {

        this.count = byteBuf.getInt();
        
        // All 20 slots are read whatever count says, so the buffer position advances by the full
        // 2404 bytes and unused slots still become account objects.
        accounts = new NetSDK_UserAccount[20];
        for(int i=0; i<20; i++) {
        	accounts[i] = new NetSDK_UserAccount();
        	accounts[i].byteBufferToObject(byteBuf);
        }
        
        return this;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
        byteBuffer.order(byteOrder);
        
        byteBuffer.putInt(count);
        
        // Requires accounts to hold 20 non-null entries. Each nested buffer is rewound by its own
        // method, so put copies all 120 bytes of it.
        for(int i=0; i<20; i++) {
        	byteBuffer.put(accounts[i].objectToByteBuffer(byteOrder));
        }
        
        byteBuffer.rewind();
        return byteBuffer;
    }
    
    
    @Override
    public int sizeOf() {        
        return SIZE;
    }
    
    public static Object createObjectByByteBuffer(ByteBuffer byteBuf) {
        return new NetSDK_UserConfig().byteBufferToObject(byteBuf);
    }
    
    public String toString() {
        StringBuffer buf = new StringBuffer();
        
        buf.append("{NetSDK_UserConfig:[");
        buf.append("count=").append(count).append(",");
        
        // Only the first count entries are printed, so count must not exceed the array length.
        for(int i=0; i<count; i++) {
        	buf.append(accounts[i].toString());
        }
               
        buf.append("]}");
        
        return buf.toString();
    }
    
    public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public NetSDK_UserAccount[] getAccounts() {
		return accounts;
	}

	public void setAccounts(NetSDK_UserAccount[] accounts) {
		this.accounts = accounts;
	}
}
