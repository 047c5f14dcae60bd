/*
 * Sends requests through an OkHttp client in which RetrofitFactory's HeaderInterceptor runs before
 * a capturing interceptor. The test then recomputes the signature from the captured URL. The
 * expected token is the MD5 of the sorted parameter text. The atoken is that same hash when no API
 * token is stored, or the MD5 of the stored token followed by that text.
 */
package com.garbevia.client.network;

import com.garbevia.client.SoQuApp;
import com.garbevia.client.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job: every request leaves RetrofitFactory's header interceptor signed by EncryptionController.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSigningTest {

    private static Request send(String url) throws Exception {
        final Request[] sent = new Request[1];
        // Interceptors run in the order they are added, so the capturing one sees the request only
        // after HeaderInterceptor has rewritten it. It answers with an empty JSON 200 itself, so
        // nothing is sent over the network.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RetrofitFactory.HeaderInterceptor())
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(sent[0]).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                }).build();
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        return sent[0];
    }

    /** The signed text: every query parameter but appKey, with url and appSecret, sorted by name. */
    private static String signedText(HttpUrl url) {
        // The TreeMap sorts the names, so the text is built in name order, with appSecret first.
        Map<String, String> params = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        params.remove("appKey");
        // The url entry is the encoded path, such as /topic/info.
        params.put("url", url.encodedPath());
        params.put("appSecret", "YOUR_APP_SECRET");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Values are the decoded query values, so the first test's text includes name=cat
            // dog&page=2, among the other entries.
            text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // %032x pads the hash to 32 hex digits, because BigInteger drops leading zero bytes.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void signsWithoutApiToken() throws Exception {
        Request request = send("http://127.0.0.1/topic/info?name=cat%20dog&page=2");
        HttpUrl url = request.url();
        assertEquals("android", url.queryParameter("appKey"));
        assertNotNull(url.queryParameter("timestamp"));
        // queryParameter decodes the value, so the %20 in the URL reads back as a space.
        assertEquals("cat dog", url.queryParameter("name"));
        assertEquals(md5(signedText(url)), request.header("token"));
        // With no stored API token, atoken must equal token.
        assertEquals(request.header("token"), request.header("atoken"));
    }

    @Test
    public void signsWithStoredApiToken() throws Exception {
        // The stored user id must show up as a userId query parameter. The stored API token must
        // be prefixed to the signed text before hashing it for atoken.
        SharedPreferenceUtils.setStringPreference(SoQuApp.get(), "soqu_api_token", "api-token-1");
        SharedPreferenceUtils.setStringPreference(SoQuApp.get(), "user_id", "7");
        Request request = send("http://127.0.0.1/user/info");
        HttpUrl url = request.url();
        assertEquals("7", url.queryParameter("userId"));
        assertEquals(md5(signedText(url)), request.header("token"));
        assertEquals(md5("api-token-1" + signedText(url)), request.header("atoken"));
    }
}
