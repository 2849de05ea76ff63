/*
 * Builds an ApiService for backend calls: a lenient Gson, an OkHttp client using TLS 1.2 with the
 * platform's default trust manager plus logging, request and network interceptors, and a Retrofit
 * instance whose base URL depends on the dev-mode flag. The BASE_URL_SETTING system property
 * overrides either host. The three checked network exceptions and IllegalStateException are
 * recorded to Crashlytics and give a null result; any other throwable is rethrown.
 */
package app.network;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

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

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import kotlin.jvm.internal.Intrinsics;

import helpers.ConsentHelper;

public final class ApiServiceFactory {

    /**
     * System property that points the API (and the font files, see Font.getFullUrl) at another
     * host, e.g. http://127.0.0.1:8080/ for the local backend; unset, the given hosts are used.
     */
    public static final String BASE_URL_SETTING = "app.backend.url";

    /**
     * Callers must handle a null return, which means one of the caught exceptions occurred.
     */
    public static final ApiService createApiService(Context context) {
        try {
            ApiService apiService = null;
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
                com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
                // Lenient parsing accepts JSON that strict Gson rejects, such as unquoted names or
                // single-quoted strings.
                gsonBuilder.setLenient();
                Gson gson = gsonBuilder.create();

                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // BODY level logs full request and response headers and bodies.
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);

                // certificates are checked against the platform's default trust store
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                // Only the first trust manager returned is used, and the cast requires it to be an
                // X509TrustManager.
                final X509TrustManager[] trustManagers = new X509TrustManager[]{(X509TrustManager) trustManagerFactory.getTrustManagers()[0]};

                final String SSL = "TLSv1.2";
                final String devUrl = "https://devapi.backend.example/";
                final String liveUrl = "https://api.backend.example/";
                // Seeded with a new SecureRandom; its socket factory is later paired with the same
                // trust manager on the builder.
                final SSLContext sslContext = SSLContext.getInstance(SSL);
                sslContext.init(null, trustManagers, new SecureRandom());

                final OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // The unit is seconds, so each timeout is 2000 seconds.
                builder.connectTimeout(2000L, TimeUnit.SECONDS);
                builder.readTimeout(2000L, TimeUnit.SECONDS);
                // Application interceptors run in the order added, so logging sees each request
                // before RequestInterceptor handles it and each response after.
                builder.interceptors().add(logging);
                SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                builder.sslSocketFactory(socketFactory, trustManagers[0]);
                builder.interceptors().add(new RequestInterceptor());
                // As a network interceptor it runs on each actual network exchange, including
                // redirects and retries.
                builder.networkInterceptors().add(new NetworkInterceptor());
                builder.hostnameVerifier(ApiHostnameVerifier.INSTANCE);
                OkHttpClient client = builder.build();

                // A null helper gives a null devMode and checkNotNull throws; that exception is
                // not among those caught below, so the outer catch rethrows it.
                ConsentHelper consentHelper = ConsentHelper.Companion.getInstance(context);
                Boolean devMode = consentHelper == null ? null : consentHelper.isDevMode();
                Intrinsics.checkNotNull(devMode);
                if (devMode) {
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    // baseUrl throws IllegalArgumentException unless the URL ends in a slash; that
                    // is not caught below, so a property value without one makes the whole call
                    // fail.
                    retrofitBuilder.baseUrl(System.getProperty(BASE_URL_SETTING, devUrl));
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
                    retrofitBuilder.addCallAdapterFactory(CoroutineCallAdapterFactory.create());
                    retrofitBuilder.client(client);
                    apiService = retrofitBuilder.build().create(ApiService.class);
                } else {
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    // Same as the dev branch except for the default host.
                    retrofitBuilder.baseUrl(System.getProperty(BASE_URL_SETTING, liveUrl));
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
                    retrofitBuilder.addCallAdapterFactory(CoroutineCallAdapterFactory.create());
                    retrofitBuilder.client(client);
                    apiService = retrofitBuilder.build().create(ApiService.class);
                }
            } catch (UnknownHostException unknown) {
                FirebaseCrashlytics.getInstance().recordException(unknown);
                unknown.printStackTrace();
            } catch (ConnectException conn) {
                FirebaseCrashlytics.getInstance().recordException(conn);
                conn.printStackTrace();
            } catch (NoRouteToHostException noroute) {
                FirebaseCrashlytics.getInstance().recordException(noroute);
                noroute.printStackTrace();
            } catch (IllegalStateException illegalState) {
                FirebaseCrashlytics.getInstance().recordException(illegalState);
                illegalState.printStackTrace();
            }
            return apiService;
        } catch (Throwable thrown) {
            // Throwables not caught above pass through here unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
