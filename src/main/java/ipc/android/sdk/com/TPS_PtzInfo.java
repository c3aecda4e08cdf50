package ipc.android.sdk.com;

/**
 * A pan-tilt-zoom command with its horizontal and vertical speeds.
 */
public class TPS_PtzInfo extends TPS_PtzInfoBase {
	private int hSpeed;
	private int vSpeed;

	public TPS_PtzInfo(String cmd, int hSpeed, int vSpeed) {
		super(cmd);
		this.hSpeed = hSpeed;
		this.vSpeed = vSpeed;
	}
}
