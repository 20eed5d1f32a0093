/*
 * A deprecated protocol exception for authentication failures that carries a Failure value next to
 * its message, read back through getFailure.
 */
package http.auth;

import protocol.Failure;
import protocol.ProtocolException;

/**
 * An authentication failure.
 *
 * @deprecated Do not use.
 */
@Deprecated
public class AuthException extends ProtocolException {

    private final Failure failure;

    public AuthException(final String message, final Failure failure) {
        super(message);
        this.failure = failure;
    }

    public Failure getFailure() {
        return this.failure;
    }

}
