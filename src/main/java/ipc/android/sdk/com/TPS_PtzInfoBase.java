package ipc.android.sdk.com;

/**
 * A pan-tilt-zoom command for a device, sent as XML: the direction (up, down, left, right...).
 */
public class TPS_PtzInfoBase extends AbstractDataSerialBase {
	private String cmd;

	public TPS_PtzInfoBase(String cmd) {
		this.cmd = cmd;
	}
}
