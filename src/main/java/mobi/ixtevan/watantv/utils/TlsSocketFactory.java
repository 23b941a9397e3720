/*
 * Supplies TLS sockets to Apache HttpClient. A single SSLContext, built lazily with a
 * ChainTrustManager over the default trusted certificates, is used both to create new sockets and
 * to layer TLS over existing ones. Sockets returned from connectSocket and from the layered
 * createSocket have passed a browser-compatible host name check, which throws IOException on a
 * mismatch.
 */
package mobi.ixtevan.watantv.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Apache HTTP socket factory that opens TLS sockets through ChainTrustManager, which reorders
 * server chains before default validation. The certificate must also name the host connected to.
 */
public class TlsSocketFactory implements LayeredSocketFactory, SocketFactory  {

    /**
     * Created on first use by getSslContext and reused for every later socket.
     */
    private SSLContext sslContext = null;

    /**
     * Any failure, including one from ChainTrustManager, is rethrown as IOException with the
     * original message, so callers only deal with I/O errors.
     */
    private static SSLContext createSslContext() throws IOException {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            TrustManager[] tm = new TrustManager[] {new ChainTrustManager(null) };
            context.init(null, tm, null);
            return context;
        } catch(Exception ex) {
            throw new IOException(ex.getMessage());
        }
    }

    private SSLContext getSslContext() throws IOException {
        if (this.sslContext == null) {
            this.sslContext = createSslContext();
        }
        return this.sslContext;
    }

    @Override
    public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params)
            throws IOException
    {
        // A value of 0 from either parameter means no timeout, for connecting and for reads.
        int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
        int soTimeout = HttpConnectionParams.getSoTimeout(params);
        InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
        SSLSocket sslsock = (SSLSocket)((sock != null) ? sock : createSocket());

        // Binding happens only when a local address or a positive port is given. A negative port
        // is treated as 0, which lets the system choose one.
        if ((localAddress != null) || (localPort > 0))
        {
            if (localPort < 0)
                localPort = 0;
            InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
            sslsock.bind(isa);
        }

        sslsock.connect(remoteAddress, connTimeout);
        sslsock.setSoTimeout(soTimeout);
        // Runs after connecting, so a name mismatch makes the call fail instead of returning the
        // socket.
        SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslsock);
        return sslsock;
    }

    /**
     * @see org.apache.http.conn.scheme.SocketFactory#createSocket()
     */
    @Override
    public Socket createSocket() throws IOException
    {
        return getSslContext().getSocketFactory().createSocket();
    }

    /**
     * @see org.apache.http.conn.scheme.SocketFactory#isSecure(java.net.Socket)
     */
    @Override
    public boolean isSecure(Socket socket) {
        // Every socket from this factory is a TLS socket, so all of them are reported as secure.
        return true;
    }

    /**
     * @see org.apache.http.conn.scheme.LayeredSocketFactory#createSocket(java.net.Socket, java.lang.String, int, boolean)
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException
    {
        // Wraps the already connected socket in TLS and applies the same host name check as
        // connectSocket.
        SSLSocket sslsock = (SSLSocket) this.getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose);
        SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslsock);
        return sslsock;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Equality depends on the exact class alone, so any two instances are equal and an
        // instance of a subclass is not.
        return ((obj != null) && obj.getClass().equals(TlsSocketFactory.class));
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Based on the class, so it agrees with equals.
        return TlsSocketFactory.class.hashCode();
    }

}
