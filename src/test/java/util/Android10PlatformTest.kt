/*
 * Runs Android10Platform in Robolectric's sandbox. Every socket adapter it offers must be
 * supported, exactly one must match a default SSLSocket, and that one sets the ALPN protocols. It
 * must also build a certificate chain cleaner from the default trust manager and agree with
 * NetworkSecurityPolicy on cleartext.
 */
package util

import android.security.NetworkSecurityPolicy
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** OkHttp's Android platform. */
@RunWith(RobolectricTestRunner::class)
class Android10PlatformTest {

    @Test
    fun platform() {
        val platform = Android10Platform()
        assertTrue(platform.socketAdapters.isNotEmpty() && platform.socketAdapters.all { it.isSupported() })

        // the sandbox's default TLS provider is Conscrypt: its adapter configures the socket
        val socket = SSLContext.getDefault().socketFactory.createSocket() as SSLSocket
        assertEquals(1, platform.socketAdapters.count { it.matchesSocket(socket) })
        platform.configureTlsExtensions(socket, "localhost", listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
        // HTTP_2 and HTTP_1_1 reach the socket as their ALPN names, h2 and http/1.1, in the order
        // given.
        assertEquals(listOf("h2", "http/1.1"), org.conscrypt.Conscrypt.getApplicationProtocols(socket).toList())
        // The socket was never connected, so no handshake has chosen a protocol yet.
        assertNull(platform.getSelectedProtocol(socket))

        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trust anchors.
        factory.init(null as KeyStore?)
        assertNotNull(platform.buildCertificateChainCleaner(factory.trustManagers[0] as X509TrustManager))

        assertEquals(NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted("h.example"),
            platform.isCleartextTrafficPermitted("h.example"))
    }
}
