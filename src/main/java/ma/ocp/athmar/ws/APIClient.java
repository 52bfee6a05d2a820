/*
 * Builds Retrofit clients on OkHttp. getClient makes a new client on every call. It pins the host
 * name read from the hostname resource to the key read from another resource, and sets 180-second
 * connect, read and write timeouts. It adds a logging interceptor set to log nothing and a Stetho
 * network interceptor, and registers a scalars converter ahead of a Gson one. getClientMock builds
 * one client without pinning on its first call and returns that same instance afterwards.
 * requestBodyToString renders a request body as text.
 */
package ma.ocp.athmar.ws;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import ma.ocp.athmar.R;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class APIClient {

    /**
     * Set only by the first getClientMock call and returned unchanged by every later call,
     * whatever base URL that call passes.
     */
    private static Retrofit retrofitMock;

    public static Retrofit getClient(Context context, String baseUrl) {

        HttpLoggingInterceptor appInterceptor = new HttpLoggingInterceptor();
        appInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        List<CertificatePinner.Pin> pinCollection = new ArrayList<>();
        String pattern = context.getString(R.string.hostname);
        String[] keys = {
                context.getString(R.string.pubic_key_pinining)
        };
        // A null hostname resource stops here with a NullPointerException carrying this message,
        // before any pin is built.
        Objects.requireNonNull(pattern, "pattern == null");
        for (String publicKey : keys) {
            CertificatePinner.Pin pin = new CertificatePinner.Pin(pattern, publicKey);
            pinCollection.add(pin);
        }
        // The LinkedHashSet drops duplicate pins and keeps their insertion order; the
        // CertificatePinner constructor takes a Set.
        Set<CertificatePinner.Pin> tempPins = new LinkedHashSet<>(pinCollection);
        CertificatePinner certificatePinner = new CertificatePinner(tempPins, null);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS);

        // Application interceptors run once per call, before redirects and retries; at level NONE
        // this one writes no log output.
        httpClient.interceptors().add(appInterceptor);
        Interceptor stethoInterceptor = new StethoInterceptor();
        // Network interceptors see each request as it is actually sent, including each redirect
        // hop.
        httpClient.networkInterceptors().add(stethoInterceptor);

        httpClient.certificatePinner(certificatePinner);

        OkHttpClient client = httpClient.build();

        GsonBuilder builder = new GsonBuilder();
        // Date fields are read and written in this pattern. serializeNulls writes null fields as
        // explicit JSON nulls rather than omitting them, which the mock client's Gson does not do.
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        builder.serializeNulls();
        final Gson gson = builder.create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        return retrofit;
    }

    public static Retrofit getClientMock(String baseUrl) {
        if (retrofitMock == null) {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS);

            // Rebuilds each request from the original with no changes and passes it on, so the
            // request that goes out is the same.
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws java.io.IOException {
                    Request original = chain.request();
                    Request request = original.newBuilder().build();
                    return chain.proceed(request);
                }
            });

            OkHttpClient client = httpClient.build();

            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            final Gson gson = builder.create();
            retrofitMock = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build();

        }

        return retrofitMock;

    }

    /**
     * Writes the whole body into an in-memory okio Buffer and decodes it as UTF-8; copy refers to
     * the same object as request.
     */
    public static String requestBodyToString(final RequestBody request) throws IOException {
        final RequestBody copy = request;
        final Buffer buffer = new Buffer();
        copy.writeTo(buffer);
        return buffer.readUtf8();
    }
}
