/*
 * Byte channel to a printer: connect and disconnect report failures as ConnectionException, while
 * write declares none.
 */
package app.bluetooth;

/**
 * A byte connection to a printer: opened with connect(), fed with write(), closed with
 * disconnect(). BluetoothConnection is the one over a Bluetooth RFCOMM socket.
 */
public interface Connection {
    void connect() throws ConnectionException;

    void write(byte[] bytes);

    void disconnect() throws ConnectionException;
}
