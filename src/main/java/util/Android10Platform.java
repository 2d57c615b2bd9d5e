package util;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;

import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.CertificateChainCleaner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Protocol;

public final class Android10Platform extends Platform {

    public static final Android10Platform f = null;

    public static final boolean isSupported = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    public final List<SocketAdapter> socketAdapters;

    public Android10Platform() {
        List<SocketAdapter> candidates = CollectionsKt.listOfNotNull(new SocketAdapter[]{Intrinsics.areEqual("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new Android10SocketAdapter() : null, new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory()), new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory()), new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory())});
        ArrayList<SocketAdapter> supportedAdapters = new ArrayList<>();
        for (SocketAdapter adapter : candidates) {
            // only keep adapters that are supported on this device
            if (adapter.isSupported()) {
                supportedAdapters.add(adapter);
            }
        }
        this.socketAdapters = supportedAdapters;
    }

    @Override
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager manager) {
        CertificateChainCleaner cleaner = null;
        X509TrustManagerExtensions extensions = null;
        try {
            extensions = new X509TrustManagerExtensions(manager);
        } catch (IllegalArgumentException ignored) {
        }
        if (extensions != null) {
            cleaner = new AndroidCertificateChainCleaner(manager, extensions);
        }
        return cleaner == null ? new BasicCertificateChainCleaner(buildTrustRootIndex(manager)) : cleaner;
    }

    @Override
    public void configureTlsExtensions(SSLSocket socket, String host, List<Protocol> protocols) {
        SocketAdapter adapter;
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Iterator<SocketAdapter> it = this.socketAdapters.iterator();
        while (true) {
            if (it.hasNext()) {
                adapter = it.next();
                if (adapter.matchesSocket(socket)) {
                    break;
                }
            } else {
                adapter = null;
                break;
            }
        }
        if (adapter != null) {
            adapter.configureTlsExtensions(socket, host, protocols);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        SocketAdapter adapter;
        Iterator<SocketAdapter> it = this.socketAdapters.iterator();
        while (true) {
            if (it.hasNext()) {
                adapter = it.next();
                if (adapter.matchesSocket(socket)) {
                    break;
                }
            } else {
                adapter = null;
                break;
            }
        }
        return adapter != null ? adapter.getSelectedProtocol(socket) : null;
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
