package http.auth;

/**
 * A request that takes part in authentication.
 */
public class AuthRequest {
}
