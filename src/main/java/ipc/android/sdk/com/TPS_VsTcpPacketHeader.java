/*
 * Plain holder for a TCP packet header: a magic int, a service instance int, one-byte data source
 * and packet type codes, and a short data length, each with a getter and setter.
 */
package ipc.android.sdk.com;

/**
 * 
 * ClassName: TPS_VsTcpPacketHeader
 * @Description:TPS_VsTcpPacketHeader 
 *
 */
public class TPS_VsTcpPacketHeader extends AbstractDataSerialBase{

	private int magic;   
	private int nSvrInst; 
	private byte nDataSrc; 
	private byte nPacketType; 
	/**
	 * Signed short, so lengths above 32767 read as negative; mask with 0xFFFF for the unsigned
	 * value.
	 */
	private short nDataLength;
	public int getMagic() {
		return magic;
	}
	public void setMagic(int magic) {
		this.magic = magic;
	}
	public int getnSvrInst() {
		return nSvrInst;
	}
	public void setnSvrInst(int nSvrInst) {
		this.nSvrInst = nSvrInst;
	}
	public byte getnDataSrc() {
		return nDataSrc;
	}
	public void setnDataSrc(byte nDataSrc) {
		this.nDataSrc = nDataSrc;
	}
	public byte getnPacketType() {
		return nPacketType;
	}
	public void setnPacketType(byte nPacketType) {
		this.nPacketType = nPacketType;
	}
	public short getnDataLength() {
		return nDataLength;
	}
	public void setnDataLength(short nDataLength) {
		this.nDataLength = nDataLength;
	}
	
}
