/*
 * Groups the intent parameter names for Bluetooth commands and device identity (MAC address, name,
 * UUID). It also holds the terminator for outgoing commands, a lone carriage return with no line
 * feed, and two double factors for the battery and input voltages.
 */
package pl.com.weltano.constans;

public class BluetoothConstants {

	//Intent params
	public final static String NEW_COMMAND_ACTION = "new_command_action";
	public final static String NEW_OUTGOING_COMMAND_ACTION = "new_outgoing_command_action";
	public final static String COMMAND = "command";
	public final static String DEVICE_MAC_ADDRESS = "mac_address";
	public final static String DEVICE_NAME = "device_name";
	public final static String DEVICE_UUID = "device_uuid";

	//Outgoing command ending sign
	public final static String OUTGOING_COMMAND_ENDING_SIGN = "\r";

	//Battery voltage conversion const
	public final static double BATTERY_VOLTAGE_CONST = 0.004737110098486;

	//Input voltage const
	public final static double INPUT_VOLTAGE_CONST = 0.0129893430068521;
}
