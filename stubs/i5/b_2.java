// Stand-in for datatransport's CctTransportBackend (transport-backend-cct, not served), under the name
// the copied upload code in app/dispatch/MultiCallback (mode 10) uses: its encoder (a), read timeout
// (g), HTTP request (a_2) and HTTP response (b_3).
package i5;

import java.net.URL;

public final class b_2 {
    public final z9.a_2 a;
    public final int g;

    public b_2(z9.a_2 encoder, int readTimeout) {
        this.a = encoder;
        this.g = readTimeout;
    }

    public static final class a_2 {
        public final URL a;
        public final com.google.android.datatransport.cct.internal.m_2 b;
        public final String c;

        public a_2(URL url, com.google.android.datatransport.cct.internal.m_2 body, String apiKey) {
            this.a = url;
            this.b = body;
            this.c = apiKey;
        }
    }

    public static final class b_3 {
        public final int a;
        public final URL b;
        public final long c;

        public b_3(int code, URL redirectUrl, long nextRequestMillis) {
            this.a = code;
            this.b = redirectUrl;
            this.c = nextRequestMillis;
        }
    }
}
