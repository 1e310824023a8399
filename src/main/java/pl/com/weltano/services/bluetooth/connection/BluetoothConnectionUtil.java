/*
 * Keeps one shared holder around a ConnectedThread so other code can send text commands over the
 * Bluetooth link, start the reader thread and close it. Call setConnectionThreadInstance first:
 * until then getInstance hands out a fresh holder with no thread.
 */
package pl.com.weltano.services.bluetooth.connection;

public class BluetoothConnectionUtil {

    private static BluetoothConnectionUtil ourInstance;

    private ConnectedThread connectedThread;

    /**
     * Replaces the shared holder on each call; the previous holder's thread is not cancelled here.
     */
    public static void setConnectionThreadInstance(ConnectedThread connectionThread){
        ourInstance = new BluetoothConnectionUtil(connectionThread);
    }

    public static BluetoothConnectionUtil getInstance() {
        if(ourInstance != null){
            return ourInstance;
        } else {
            return new BluetoothConnectionUtil();
        }
    }

    private BluetoothConnectionUtil() {

    }

    private BluetoothConnectionUtil(ConnectedThread connectedThread) {
        this.connectedThread = connectedThread;
    }

    public void sendCommandToDevice(final String command){
        connectedThread.write(command.getBytes());
    }

    public void start(){
        // Starts only a thread still in state NEW, because Thread.start throws if it is called a
        // second time.
        if(connectedThread != null && !connectedThread.isRunning()
                && connectedThread.getState() == Thread.State.NEW){
            connectedThread.start();
        }
    }

    public void closeConnection(){
        if(connectedThread != null && connectedThread.isRunning()){
            connectedThread.cancel();
        }
    }

    public boolean isThreadRunning(){
        if(connectedThread != null){
            return connectedThread.isRunning();
        } else {
            return false;
        }
    }
}
