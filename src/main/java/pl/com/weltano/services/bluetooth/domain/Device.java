package pl.com.weltano.services.bluetooth.domain;

/**
 * A Bluetooth device as listed for the user: its name, which may be null, and its MAC address.
 */
public class Device {
    private String name;
    private String macAddress;

    public Device(String name, String macAddress) {
        this.name = name;
        this.macAddress = macAddress;
    }

    public String getName() {
        return name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public String toString() {
        return name + "\n" + macAddress;
    }
}
