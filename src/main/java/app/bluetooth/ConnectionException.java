/*
 * A checked exception that carries only a message, so callers must catch or declare it at every
 * connection step.
 */
package app.bluetooth;

/**
 * A printer connection that could not be opened, written or closed; the message says which and
 * why (UiHelper.printContent shows it in the print-failure alert).
 */
public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
