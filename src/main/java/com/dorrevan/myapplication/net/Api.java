/*
 * Lazily builds one Retrofit ApiService shared by the whole app. It is backed by an OkHttpClient
 * with a CustomTrustManager-based TLS setup, a hostname verifier deferring to the platform
 * default, IPv4-first DNS and 10-second timeouts. Callers reach it only through INSTANCE(), which
 * creates the Api on its first call. Each request first passes the header interceptor, which sets
 * the JSON content type, attaches any stored token and logs the body. It then passes a BASIC
 * logging interceptor.
 */
package com.dorrevan.myapplication.net;

import android.text.TextUtils;

import com.dorrevan.myapplication.constant.NetConstant;
import com.almevo.utils.LogUtils;
import com.almevo.utils.SPUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;

@SuppressWarnings("WeakerAccess")
public class Api {
    /**
     * volatile lets the double-checked lock in INSTANCE() publish a fully constructed Api to other
     * threads.
     */
    private static volatile Api instance = null;
    private ApiService apiService;

    /**
     * The first call builds the client and service. The second null check inside the lock stops
     * two racing threads from each creating an Api. Later calls return the cached service without
     * locking.
     */
    public static ApiService INSTANCE() {
        if (instance == null)
            synchronized (Api.class) {
                if (instance == null)
                    instance = new Api();
            }
        return instance.apiService;
    }

    private Api() {
        apiService = getApi();
    }

    private Interceptor getHeaderInterceptor() {
        return chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            builder.addHeader("Content-Type", "application/json; charset=utf-8");
            // The token is read from SPUtils on every request, so a newly stored or cleared token
            // applies to the next call without rebuilding the client; an empty value means no
            // token header is sent.
            String token = SPUtils.get("token", "");
            if (!TextUtils.isEmpty(token)) {
                builder.addHeader("token", token);
            }
            Request build = builder.build();
            // Only a mask is logged, never the token value itself.
            LogUtils.d("jhttp", "token：" + (TextUtils.isEmpty(token) ? "" : "***"));
            // The body is written into a separate buffer for logging before chain.proceed sends
            // the request.
            LogUtils.json("jhttp", bodyToString(build.body()));
            return chain.proceed(build);
        };
    }

    /**
     * Returns "" for a null body; otherwise writes the body into an Okio buffer and decodes the
     * bytes as UTF-8.
     */
    private String bodyToString(final RequestBody request) throws IOException {
        final Buffer buffer = new Buffer();
        if (request != null)
            request.writeTo(buffer);
        else
            return "";
        return buffer.readUtf8();
    }

    /**
     * 打印日志信息
     */
    private Interceptor getInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(
                (message -> LogUtils.i("jhttp", message)));
        // BASIC logs only the request and response lines with timing and size, not headers or
        // bodies; bodies are already logged by the header interceptor.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    private ApiService getApi() {
        // Interceptors run in the order added, so the header interceptor has set the headers and
        // token before the logging interceptor sees the request.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .sslSocketFactory(getSSLSocketFactory(), new CustomTrustManager())
                .hostnameVerifier(getHostnameVerifier())
                .addInterceptor(getHeaderInterceptor())
                .addInterceptor(getInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .dns(new ApiDns())
                .build();
        // Retrofit rejects a base URL that does not end in a slash, whether it comes from the
        // app.baseUrl property or NetConstant.BASE_URL.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                // The setting app.baseUrl points the app at another server (the stand-in in stubs/server).
                .baseUrl(System.getProperty("app.baseUrl", NetConstant.BASE_URL))
                .addConverterFactory(LenientGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Retrofit generates the ApiService implementation from its @POST annotations, each path
        // resolved against the base URL.
        apiService = retrofit.create(ApiService.class);
        return apiService;
    }

    /*****************************************HTTPS******************************************************/

    /**
     * Retrofit设置https
     *
     * @return HostnameVerifier
     */
    public static HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Deferring to the platform default verifier means the server certificate must
                // still match the requested host name.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }


    public static SSLSocketFactory getSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // The socket factory and the client's trust manager are both built on
            // CustomTrustManager, and OkHttp expects the two to agree.
            sc.init(null, new TrustManager[]{new CustomTrustManager()}, new SecureRandom());

            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return ssfFactory;
    }

}
