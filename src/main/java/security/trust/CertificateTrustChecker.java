package security.trust;

import java.security.cert.X509Certificate;

/**
 * Decides whether a peer certificate chain is trusted.
 */
public interface CertificateTrustChecker {

    /**
     * Validate certificate chain.
     *
     * @param chain    peer certificate chain
     * @param authType handshake authentication type
     * @return true if chain is trusted
     */
    boolean isTrustedChain(X509Certificate[] chain, String authType);
}
