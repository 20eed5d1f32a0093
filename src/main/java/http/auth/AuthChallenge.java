package http.auth;

import java.util.Collection;

import client.AuthResponse;

/**
 * A kind of authentication challenge: the status code that carries it and the header that holds
 * its values.
 */
public abstract class AuthChallenge {

    protected final int statusCode;
    protected final String headerName;

    protected AuthChallenge(final int statusCode, final String headerName) {
        this.statusCode = statusCode;
        this.headerName = headerName;
    }

    /**
     * Package-private, so only classes in http.auth can implement or call this.
     */
    abstract Collection<String> extractChallengeValues(AuthResponse response);

}
