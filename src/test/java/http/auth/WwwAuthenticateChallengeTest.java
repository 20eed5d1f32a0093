/*
 * Checks the shared WwwAuthenticateChallenge instance: status 401, header WWW-Authenticate, and
 * challenge values read straight from the response.
 */
package http.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;

import client.AuthResponse;
import org.junit.Test;

public class WwwAuthenticateChallengeTest {
    @Test
    public void bindsStatusAndHeaderAndReadsTheResponsesChallenges() {
        WwwAuthenticateChallenge challenge = WwwAuthenticateChallenge.INSTANCE;
        List<String> values = Arrays.asList("Basic realm=\"app\"", "Digest realm=\"app\", nonce=\"1\"");

        assertEquals(401, challenge.statusCode);
        assertEquals("WWW-Authenticate", challenge.headerName);
        // assertSame rather than assertEquals: the list itself must come back, not a copy or a
        // parse of its two values.
        assertSame(values, challenge.extractChallengeValues(new AuthResponse(values)));
    }
}
