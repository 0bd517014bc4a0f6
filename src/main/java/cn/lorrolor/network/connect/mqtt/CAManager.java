/*
 * Turns one PEM-encoded CA certificate into a TLS SocketFactory whose trust store holds only that
 * certificate. Any parse or setup failure surfaces as IllegalArgumentException.
 */
package cn.lorrolor.network.connect.mqtt;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds the TLS socket factory of the MQTT link that trusts the given CA certificate (PEM).
 */
class CAManager {

    static SocketFactory checkCA(String ca) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Encodes the text as UTF-8 bytes. generateCertificate reads one certificate, so only
            // the first certificate in the PEM text is used.
            Certificate cert = cf.generateCertificate(new ByteArrayInputStream(ca.getBytes(StandardCharsets.UTF_8)));
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initialises an empty keystore. Without it, setCertificateEntry
            // throws because the store is not loaded.
            ks.load(null, null);
            ks.setCertificateEntry("ca", cert);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust managers built from this store accept only chains that lead to the single "ca"
            // entry.
            tmf.init(ks);
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // selects the default source.
            context.init(null, tmf.getTrustManagers(), null);
            return context.getSocketFactory();
        } catch (Exception e) {
            // Catches everything, including the NullPointerException from a null ca, so callers
            // see one unchecked exception type with the cause attached.
            throw new IllegalArgumentException("bad CA certificate", e);
        }
    }
}
