package com.android.ap.ahjdban321

import java.io.File
import java.security.KeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * A loopback HTTPS server for the probes: its certificate goes into a trust store that becomes the
 * JVM's default before the app first builds its HTTP client.
 */
object LocalHttps {

    private val certificates: HandshakeCertificates

    init {
        val held = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        certificates = HandshakeCertificates.Builder().heldCertificate(held).build()
        val store = KeyStore.getInstance("PKCS12")
        store.load(null, null)
        store.setCertificateEntry("localhost", held.certificate)
        val file = File.createTempFile("trust", ".p12")
        file.deleteOnExit()
        file.outputStream().use { store.store(it, "changeit".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    /** Starts a server answering each request with respond(path). */
    fun server(respond: (String) -> MockResponse): MockWebServer {
        val server = MockWebServer()
        server.useHttps(certificates.sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = respond(request.path ?: "")
        }
        server.start()
        return server
    }

    /** The host entry of a cached mirror list naming this server. */
    fun entry(server: MockWebServer) = "localhost:${server.port}/"
}
