/*
 * Holds an event record's device id, timestamp, event type and description bytes through getters
 * and setters. The class itself defines no byte layout, and the setters keep whatever arrays they
 * receive.
 */
package ipc.android.sdk.com;

public class TPS_EventInfo  extends AbstractDataSerialBase{
	private byte[] szDevId;
	private int nTimestamp;
	private int nType;
	private byte[] szDec;

	public byte[] getSzDevId() {
		return szDevId;
	}

	public void setSzDevId(byte[] szDevId) {
		this.szDevId = szDevId;
	}

	public int getnTimestamp() {
		return nTimestamp;
	}

	public void setnTimestamp(int nTimestamp) {
		this.nTimestamp = nTimestamp;
	}

	public int getnType() {
		return nType;
	}

	public void setnType(int nType) {
		this.nType = nType;
	}

	public byte[] getSzDec() {
		return szDec;
	}

	public void setSzDec(byte[] szDec) {
		this.szDec = szDec;
	}

}
