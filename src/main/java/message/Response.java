package message;

/**
 * A protocol response.
 */
public class Response {
}
