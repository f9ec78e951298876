/*
 * Checks a server certificate chain for a hostname through X509TrustManagerExtensions with auth
 * type "RSA" and returns the list that check returns. A CertificateException becomes
 * SSLPeerUnverifiedException, with the original kept as its cause.
 */
package tls

import android.net.http.X509TrustManagerExtensions
import com.google.android.gms.internal.mlkit_vision_barcode.K4_2
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class TrustManagerCleaner(
    val trustManager: X509TrustManager,
    val extensions: X509TrustManagerExtensions
) : K4_2() {
    override fun a(hostname: String, chain: List<Certificate>): List<Certificate> {
        @Suppress("UNCHECKED_CAST")
        val certificates = (chain as List<X509Certificate>).toTypedArray()
        return try {
            extensions.checkServerTrusted(
                certificates, "RSA", hostname
            )
        } catch (e: CertificateException) {
            val unverified = SSLPeerUnverifiedException(e.message)
            unverified.initCause(e)
            throw unverified
        }
    }

    /**
     * Equality and hashCode both use the identity of trustManager. Two instances wrapping the same
     * trust manager object are therefore equal, whatever their extensions.
     */
    override fun equals(other: Any?): Boolean {
        return other is TrustManagerCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
