package protocol;

/**
 * What went wrong in a protocol exchange.
 */
public class Failure {
}
