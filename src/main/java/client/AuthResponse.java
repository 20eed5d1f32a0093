/*
 * Holds the challenge values of an authentication response and hands back the very collection it
 * was built with.
 */
package client;

import java.util.Collection;

/**
 * A response that carries authentication challenge values.
 */
public class AuthResponse {

    private final Collection<String> challengeValues;

    public AuthResponse(final Collection<String> challengeValues) {
        this.challengeValues = challengeValues;
    }

    public Collection<String> getChallengeValues() {
        return challengeValues;
    }

}
