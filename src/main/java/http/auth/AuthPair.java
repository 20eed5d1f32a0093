package http.auth;

import message.Response;

/**
 * Pairs a request with its response.
 *
 * @deprecated Do not use.
 */
@Deprecated
public class AuthPair {

    protected final AuthRequest request;
    protected final Response response;

    /**
     * Both parts are stored as given, with no null check and no copy.
     */
    public AuthPair(final AuthRequest request, final Response response) {
        this.request = request;
        this.response = response;
    }

    public final AuthRequest getRequest() {
        return request;
    }

    public final Response getResponse() {
        return response;
    }

}
