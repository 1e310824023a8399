/*
 * Email sending states; getStringValue returns the constant's name, such as TO_SEND.
 */
package pl.com.weltano.enumerations;

public enum SendEmailStatus {
    DO_NOT_SEND, TO_SEND, SENDED;

    public String getStringValue() {
        return toString();
    }
}
