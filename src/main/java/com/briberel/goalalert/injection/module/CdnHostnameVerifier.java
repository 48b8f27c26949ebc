package com.briberel.goalalert.injection.module;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * {@link HostnameVerifier} used by the CDN client. Checks hostnames with the platform's default
 * verifier.
 */
public final class CdnHostnameVerifier implements HostnameVerifier {

  /**
   * Single shared instance; the constructor is private, so this is the only one.
   */
  public static final CdnHostnameVerifier INSTANCE = new CdnHostnameVerifier();

  /**
   * Prevents instantiation outside of this class.
   */
  private CdnHostnameVerifier() {
  }

  /**
   * Checks the host against its certificate.
   *
   * @param hostname The hostname to verify
   * @param sslSession The SSLSession of the host
   * @return {@code true} if the host is trusted or {@code false} if the host is untrusted
   */
  @Override
  public final boolean verify(final String hostname, final SSLSession sslSession) {
    // Looks up the platform default on every call, so a default replaced at runtime through
    // HttpsURLConnection takes effect on later checks.
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
  }
}
