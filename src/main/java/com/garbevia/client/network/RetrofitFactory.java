/*
 * Builds the app's Retrofit client on an OkHttp client with two interceptors: the first adds
 * common query parameters and signature headers to each request, and the second logs the request
 * and response. HeaderInterceptor builds the URL, passes it with any POST form fields to a
 * Controller for headers, then sends the rewritten request. Both interceptors read the response
 * body into a string and rebuild the response so later readers can read it again.
 */
package com.garbevia.client.network;

import android.net.Uri;
import android.text.TextUtils;

import com.garbevia.client.BuildConfig;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuLog;
import com.garbevia.client.utils.AppUtils;
import com.garbevia.client.utils.SharedPreferenceUtils;
import com.garbevia.client.utils.StringUtils;
import com.garbevia.client.utils.SystemUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 生产Retrofit类实例
 */
public class RetrofitFactory {
    public static Retrofit newRetrofit() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.connectTimeout(20, TimeUnit.SECONDS);
        client.readTimeout(40, TimeUnit.SECONDS);
        client.writeTimeout(120, TimeUnit.SECONDS);
        // Application interceptors run in the order added, so the logger sees the URL and headers
        // already rewritten by HeaderInterceptor.
        client.interceptors().add(new HeaderInterceptor());
        client.interceptors().add(new HttpLoggingInterceptor());
        Retrofit build = new Retrofit.Builder()
                .baseUrl(BuildConfig.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        return build;
    }


    static class HeaderInterceptor implements Interceptor {
        /**
         * Never null, because a null constructor argument falls back to EncryptionController.
         */
        protected Controller controller;

        public HeaderInterceptor() {
            this(null);
        }

        public HeaderInterceptor(Controller controller) {
            if (null != controller) {
                this.controller = controller;
            } else {
                this.controller = new EncryptionController();
            }
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request request;
            try {
                Uri uri = HeaderInterceptor.build(Uri.parse(original.url().url().toString()))
                        .build();
                // build is applied again to the finished URI, so the signing builder carries each
                // common parameter twice; since signing reads the first value of each name, the
                // signed values match those in the sent URL.
                Uri.Builder startBuilder = HeaderInterceptor.build(Uri.parse(uri.toString()));

                RequestBody body = original.body();
                String method = original.method();
                // Form fields of a POST FormBody are added only to the signing URI so the
                // signature covers them; the sent URL still uses uri and the body is left as it
                // was.
                if (null != body && TextUtils.equals(method, "POST") && body instanceof FormBody) {
                    FormBody formBody = (FormBody) body;
                    for (int index = 0; index < formBody.size(); index++) {
                        startBuilder.appendQueryParameter(formBody.name(index), formBody.value(index));
                    }
                }
                RequestStuff requestStuff = controller.handle(startBuilder.build());
                Map<String, String> encryptHeaderMap = requestStuff.getHeaderMap();
                Request.Builder requestBuilder = original.newBuilder();
                if (null != encryptHeaderMap) {
                    Iterator<Map.Entry<String, String>> iterator = encryptHeaderMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        // header replaces any existing value with the same name.
                        requestBuilder.header(entry.getKey(), entry.getValue());
                    }
                }
                request = requestBuilder
                        .url(uri.toString())
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while building or signing sends the original request unchanged.
                return chain.proceed(original);
            }
            Response response = chain.proceed(request);
            MediaType contentType = response.body().contentType();
            // string() consumes the body, so a new body is built from the read text for downstream
            // readers.
            String responseBody = response.body().string();
            return response.newBuilder()
                    .body(ResponseBody.create(contentType, responseBody))
                    .build();
        }

        /**
         * Adds appKey, deviceToken, timestamp and version, plus channel and userId only when they
         * are non-empty; it creates the open id first if it is missing, and falls back to a stored
         * device UUID if the id is still empty.
         */
        protected static Uri.Builder build(Uri uri) {
            Uri.Builder builder = uri.buildUpon();
            if (StringUtils.isEmpty(SoQuApp.get().getOpenId())) {
                SoQuApp.get().createOpenId();
            }
            builder.appendQueryParameter("appKey", "android")
                    .appendQueryParameter("deviceToken", StringUtils.isEmpty(SoQuApp.get().getOpenId()) ? SystemUtils.getUUID(SoQuApp.get(), "device_uuid") : SoQuApp.get().getOpenId())
                    .appendQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()))
                    .appendQueryParameter("version", "2.0.0");
            String channel = AppUtils.getChannel(SoQuApp.get());
            if (!StringUtils.isEmpty(channel)) {
                builder.appendQueryParameter("channel", channel);
            }

            String userId = SharedPreferenceUtils.getStringPreference(SoQuApp.get(), "user_id");
            if (!TextUtils.isEmpty(userId)) {
                builder = builder.appendQueryParameter("userId", userId);
            }

            return builder;
        }
    }

    static class HttpLoggingInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();


            Response response = chain.proceed(request);

            MediaType contentType = response.body().contentType();
            // The whole body is read into memory to log it, then rebuilt so the caller can still
            // read it.
            String responseBody = response.body().string();

            String replace = request.url().url().toString();
            SoQuLog.e("net", "net======>>>request url:" + replace + ";\nrequest headers:" + request.headers() + ";\nrequest body:" + request.toString()
                    + ";response code:" + response.code()
                    + ";response result:" + responseBody);
            return response.newBuilder()
                    .body(ResponseBody.create(contentType, responseBody))
                    .build();
        }
    }

}
