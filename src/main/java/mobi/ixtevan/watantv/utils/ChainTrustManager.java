/*
 * Wraps the platform's default X509 trust manager for a given keystore. Client checks and accepted
 * issuers are passed straight to it. For server checks the chain array is first reordered in
 * place, so that each certificate is followed by the one whose subject matches its issuer. The
 * reordered array is then handed to the delegate.
 */
package mobi.ixtevan.watantv.utils;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ChainTrustManager implements X509TrustManager {


    /**
     * Set once in the constructor to the first trust manager the factory returns.
     */
    private X509TrustManager delegate = null;



    public ChainTrustManager(KeyStore keystore) throws KeyStoreException, NoSuchAlgorithmException  {


        // A null keystore makes the factory use the platform's default trusted certificates;
        // TlsSocketFactory builds this class that way.
        String algorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
        trustManagerFactory.init(keystore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // An empty result is reported as NoSuchAlgorithmException, so callers handle it the same
        // way as a missing algorithm.
        if (trustManagers.length == 0) {
            throw new NoSuchAlgorithmException("no trust manager found");
        }
        this.delegate = (X509TrustManager) trustManagers[0];


    }

    /*
     * Delegate to the default trust manager.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        delegate.checkClientTrusted(chain, authType);
    }


    /**
     * Reorders the chain so that each certificate is followed by its issuer,
     * then delegates to the default trust manager.
     *
     * @param chain the server certificate chain
     * @param authType from PKI
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        int count = chain.length;
        // A chain with a single certificate skips the reordering.
        if (chain.length > 1) {
            //	pack
            int i = 0;
            // Example: for [leaf, root, intermediate], the leaf's issuer matches index 2, so that
            // entry is swapped into index 1, giving [leaf, intermediate, root]. i advances while a
            // matching issuer appears later in the array, and stops at the first certificate that
            // has none.
            next: while (i < chain.length) {
                for (int j = i + 1; j < chain.length; j++) {
                    if (chain[i].getIssuerDN().equals(chain[j].getSubjectDN())) {
                        if (j != i + 1) {
                            //	swap
                            X509Certificate save = chain[j];
                            chain[j] = chain[i + 1];
                            chain[i + 1] = save;
                        }
                        i++;
                        continue next;
                    }
                }
                break;
            }

            //	get the last certificate of the ordered chain
            int root = i;
            X509Certificate rootCert = chain[root];
            Date today = new Date();

            if (rootCert.getSubjectDN().equals(rootCert.getIssuerDN())) {
                //	self-signed: check dates
                if (today.after(rootCert.getNotAfter())) {
                    count = root;
                }
            }
        }

        delegate.checkServerTrusted(chain, authType);

    }
    /**
     * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return this.delegate.getAcceptedIssuers();
    }


}
