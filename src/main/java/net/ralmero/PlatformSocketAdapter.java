/*
 * Picks a TLS socket adapter for each socket on Android. At construction it keeps, in a fixed
 * order, whichever of the Android, provider, Conscrypt and BouncyCastle adapters report support.
 * Configuring a socket and reading its selected protocol both use the first kept adapter that
 * matches the socket. Certificate chain cleaning prefers the platform's X509TrustManagerExtensions
 * and otherwise uses a trust-root index cleaner, and cleartext permission comes from the platform
 * network security policy.
 */
package net.ralmero;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import com.google.android.gms.internal.mlkit_vision_barcode.K4_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.t_2;

import tls.AndroidSocketAdapter;
import tls.BouncyCastleSocketAdapter;
import tls.ConscryptSocketAdapter;
import tls.DelegatingSocketAdapter;
import tls.ProviderSocketAdapter;
import tls.TlsSocketAdapter;
import tls.TrustManagerCleaner;

public final class PlatformSocketAdapter extends SocketAdapter {
    public static final versions.VersionSpec minConscryptVersion = new versions.VersionSpec(2, 0);
    /**
     * Computed once at class load: true only when the SDK level is at least 29 and the check of
     * java.vm.name against "Dalvik" passes.
     */
    public static final boolean isDalvikSdk29Plus = com.bumptech.glide.f.c("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= 29;
    /**
     * Adapters that reported support at construction, in priority order; the first one that
     * matches a socket handles it.
     */
    public final ArrayList supportedAdapters;

    public PlatformSocketAdapter() {
        // Array order sets priority: the Android adapter comes first when available (otherwise
        // that slot is null), followed by the provider, Conscrypt and BouncyCastle delegating
        // adapters.
        TlsSocketAdapter[] adapters = {AndroidSocketAdapter.Companion.isAvailable() ? new AndroidSocketAdapter() : null, new DelegatingSocketAdapter(ProviderSocketAdapter.factory), new DelegatingSocketAdapter(ConscryptSocketAdapter.Companion), new DelegatingSocketAdapter(BouncyCastleSocketAdapter.Companion)};
        ArrayList result = t_2.W(adapters);
        ArrayList filtered = new ArrayList();
        Iterator it = result.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            TlsSocketAdapter adapter = (TlsSocketAdapter) element;
            // Support is checked only here, so an adapter that was unsupported at construction is
            // never consulted later.
            if (adapter.isSupported()) {
                filtered.add(element);
            }
        }
        this.supportedAdapters = filtered;
    }

    @Override // net.ralmero.SocketAdapter
    public final K4_2 buildCertificateChainCleaner(X509TrustManager trustManager) {
        X509TrustManagerExtensions ext;
        try {
            // The platform constructor throws IllegalArgumentException for trust managers it
            // cannot wrap, and that case falls through to the basic cleaner.
            ext = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException ignored) {
            ext = null;
        }
        K4_2 cleaner = null;
        if (ext != null) {
            cleaner = new TrustManagerCleaner(trustManager, ext);
        }
        // The fallback builds a cleaner from a trust-root index of the given trust manager.
        return cleaner == null ? new chain.BasicChainCleaner(buildTrustRootIndex(trustManager)) : cleaner;
    }

    @Override // net.ralmero.SocketAdapter
    public final void configureTlsSocket(SSLSocket sslSocket, String hostname, List list) {
        com.bumptech.glide.f.s(list, "protocols");
        Iterator it = this.supportedAdapters.iterator();
        Object obj = null;
        // First supported adapter that matches the socket
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object element = it.next();
            TlsSocketAdapter adapter = (TlsSocketAdapter) element;
            if (adapter.matchesSocket(sslSocket)) {
                obj = element;
                break;
            }
        }
        // When no adapter matches, the socket is left unconfigured and no error is raised.
        TlsSocketAdapter matched = (TlsSocketAdapter) obj;
        if (matched != null) {
            TlsSocketAdapter tlsPeerAdapter = matched;
            tlsPeerAdapter.configureTlsExtensions(sslSocket, hostname, list);
        }
    }

    @Override // net.ralmero.SocketAdapter
    public final String selectProtocol(SSLSocket sslSocket) {
        Object obj = null;
        Iterator it = this.supportedAdapters.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object element = it.next();
            TlsSocketAdapter adapter = (TlsSocketAdapter) element;
            if (adapter.matchesSocket(sslSocket)) {
                obj = element;
                break;
            }
        }
        TlsSocketAdapter matched = (TlsSocketAdapter) obj;
        if (matched != null) {
            TlsSocketAdapter tlsPeerAdapter = matched;
            return tlsPeerAdapter.getSelectedProtocol(sslSocket);
        }
        // Also null whenever no supported adapter matches the socket.
        return null;
    }

    @Override // net.ralmero.SocketAdapter
    public final boolean isCleartextTrafficPermitted(String hostname) {
        com.bumptech.glide.f.s(hostname, "hostname");
        // The answer comes from the platform's per-host network security policy.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
