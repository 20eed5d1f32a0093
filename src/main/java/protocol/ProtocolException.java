package protocol;

/**
 * A failure of the protocol.
 */
public class ProtocolException extends Exception {

    /**
     * This is a checked exception, and the message is the only detail it carries.
     */
    public ProtocolException(final String message) {
        super(message);
    }

}
