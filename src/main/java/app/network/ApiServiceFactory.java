package app.network;

import android.content.Context;

import com.google.gson.Gson;

import ed.t_2;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.p_2;

import app.consent.ConsentHelper;

public final class ApiServiceFactory {

    public static final ApiService createApiService(Context context) {
        try {
            ApiService probablyDead = null;
            try {
                // makes the checked network exceptions handled below visible to javac
                if (false) {
                    throw (UnknownHostException) null;
                }
                if (false) {
                    throw (ConnectException) null;
                }
                if (false) {
                    throw (NoRouteToHostException) null;
                }
                com.google.gson.d_2 gsonBuilder = new com.google.gson.d_2();
                gsonBuilder.k = true;
                Gson gson = gsonBuilder.a();

                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.c = HttpLoggingInterceptor.Level.BODY;

                // certificates are checked against the platform's default trust store
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                final X509TrustManager[] trustManagers = new X509TrustManager[]{(X509TrustManager) trustManagerFactory.getTrustManagers()[0]};

                final String SSL = "TLSv1.2";
                final String A = "https://devapi.backend.example/";
                final String B = "https://api.backend.example/";
                final SSLContext sslContext = SSLContext.getInstance(SSL);
                sslContext.init(null, trustManagers, new SecureRandom());

                final t_2.a_2 builder = new t_2.a_2();
                builder.a(2000L, TimeUnit.SECONDS);
                builder.c(2000L, TimeUnit.SECONDS);
                builder.c.add(logging);
                SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                builder.d(socketFactory, trustManagers[0]);
                builder.c.add(new RequestInterceptor());
                builder.d.add(new NetworkInterceptor());
                builder.b(ApiHostnameVerifier.INSTANCE);
                t_2 client = new t_2(builder);

                ConsentHelper consentHelper = ConsentHelper.Companion.getInstance(context);
                Boolean test = consentHelper == null ? null : consentHelper.isDevMode();
                t4.b_2.h(test);
                if ((test)) {
                    p_2.b_2 retrofitBuilder = new p_2.b_2();
                    retrofitBuilder.a(A);
                    retrofitBuilder.d.add(new re.a_2(gson));
                    retrofitBuilder.e.add(new com.jakewharton.retrofit2.adapter.kotlin.coroutines.b_2(null));
                    retrofitBuilder.b = client;
                    probablyDead = retrofitBuilder.b().b(ApiService.class);
                } else {
                    p_2.b_2 retrofitBuilder = new p_2.b_2();
                    retrofitBuilder.a(B);
                    retrofitBuilder.d.add(new re.a_2(gson));
                    retrofitBuilder.e.add(new com.jakewharton.retrofit2.adapter.kotlin.coroutines.b_2(null));
                    retrofitBuilder.b = client;
                    probablyDead = retrofitBuilder.b().b(ApiService.class);
                }
            } catch (UnknownHostException unknown) {
                i9.d_2.a().b(unknown);
                unknown.printStackTrace();
            } catch (ConnectException conn) {
                i9.d_2.a().b(conn);
                conn.printStackTrace();
            } catch (NoRouteToHostException noroute) {
                i9.d_2.a().b(noroute);
                noroute.printStackTrace();
            } catch (IllegalStateException illegalState) {
                i9.d_2.a().b(illegalState);
                illegalState.printStackTrace();
            }
            return probablyDead;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
