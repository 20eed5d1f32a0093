/*
 * Passes status 401 and the header name WWW-Authenticate to AuthChallenge and reads challenge
 * values straight from the AuthResponse; INSTANCE is a shared ready-made copy.
 */
package http.auth;

import java.util.Collection;

import client.AuthResponse;

/**
 * A WWW-Authenticate challenge.
 */
public class WwwAuthenticateChallenge extends AuthChallenge {

    public final static WwwAuthenticateChallenge INSTANCE = new WwwAuthenticateChallenge();

    public WwwAuthenticateChallenge() {
        super(401, "WWW-Authenticate");
    }

    @Override
    Collection<String> extractChallengeValues(final AuthResponse response) {
        return response.getChallengeValues();
    }

}
