package c3;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import androidx.fragment.app.r_2;

import d3.i_2;
import d3.j_2;
import d3.k_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;

public final class a_2 extends h_2 {

    public static final a_2 f = null;

    public static final boolean e = h_2.c.c() && Build.VERSION.SDK_INT >= 29;

    public final List<k_2> d;

    public a_2() {
        d3.f_2.a_2 companion = d3.f_2.g;
        List candidates = f2.e_2.r(new k_2[]{u1.d_2.c("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= 29 ? new d3.a_2() : null, new j_2(d3.f_2.f), new j_2(i_2.a), new j_2(d3.g_2.a)});
        ArrayList<k_2> arrayList = new ArrayList<>();
        for (Object obj : candidates) {
            // only keep adapters that are supported on this device
            if (((k_2) obj).c()) {
                arrayList.add((k_2) obj);
            }
        }
        this.d = arrayList;
    }

    @Override
    public r_2 b(X509TrustManager manager) {
        r_2 cleaner = null;
        X509TrustManagerExtensions extensions = null;
        try {
            extensions = new X509TrustManagerExtensions(manager);
        } catch (IllegalArgumentException ignored) {
        }
        if (extensions != null) {
            cleaner = new d3.b_2(manager, extensions);
        }
        return cleaner == null ? new f3.a_2(c(manager)) : cleaner;
    }

    @Override
    public void d(SSLSocket socket, String host, List<? extends Protocol> protocols) throws IOException, NoSuchMethodException {
        Object obj;
        u1.d_2.k(protocols, "protocols");
        Iterator<k_2> it = this.d.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (((k_2) obj).a(socket)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        k_2 adapter = (k_2) obj;
        if (adapter != null) {
            adapter.d(socket, host, protocols);
        }
    }

    @Override
    public String f(SSLSocket socket) throws NoSuchMethodException {
        Object obj;
        Iterator<k_2> it = this.d.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (((k_2) obj).a(socket)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        k_2 adapter = (k_2) obj;
        return adapter != null ? adapter.b(socket) : null;
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean h(String hostname) {
        u1.d_2.k(hostname, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
