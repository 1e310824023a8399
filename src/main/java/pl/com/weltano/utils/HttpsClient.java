/*
 * Extends Apache's DefaultHttpClient with a connection manager built from a scheme registry: plain
 * http with default port 8080 and https with default port 8443. The https scheme uses an SSL
 * socket factory that trusts the certificates in a BKS keystore read from a raw resource and
 * verifies hostnames strictly.
 */
package pl.com.weltano.utils;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;

import pl.com.weltano.prod.R;

public class HttpsClient extends DefaultHttpClient {

    private final Context context;

    public HttpsClient(Context context) {
        this.context = context;
    }

    @Override
    protected ClientConnectionManager createClientConnectionManager() {
        SchemeRegistry registry = new SchemeRegistry();

        // The third argument is the port used when a URL gives none.
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 8080));
        registry.register(new Scheme("https", createSslSocketFactory(), 8443));

        // SingleClientConnManager keeps a single connection, so this client serves one request at
        // a time.
        return new SingleClientConnManager(getParams(), registry);
    }

    private SSLSocketFactory createSslSocketFactory() {
        try {
            KeyStore trusted = KeyStore.getInstance("BKS");

            InputStream in = context.getResources().openRawResource(R.raw.andkkeystore2020);
            try {
                trusted.load(in, "KEYSTORE_PASSWORD".toCharArray());
            } finally {
                in.close();
            }

            SSLSocketFactory factory = new SSLSocketFactory(trusted);
            factory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            return factory;
        } catch (Exception e) {
            // Any keystore or factory failure becomes an AssertionError, an Error rather than an
            // Exception, so a catch of Exception around client use does not catch it.
            throw new AssertionError(e);
        }
    }
}
