/*
 * Checks how RequestHandler turns server answers and transport failures into HttpData or
 * exceptions when requests go through EasyHttp. A JDK HttpServer on a free loopback port serves a
 * fixed body chosen by path, configure installs a client with a 300 ms read timeout plus the
 * handler, and get sends one request and waits for the listener to fill result. Because configure
 * is global and connectionErrorsMapByNetworkState changes it and the connectivity shadow mid-test,
 * the order of calls inside a test matters.
 */
package com.cysarix.phoneclone.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.cysarix.phoneclone.Host;
import com.cysarix.phoneclone.network.exception.ResultException;
import com.cysarix.phoneclone.network.exception.TokenException;
import com.cysarix.phoneclone.network.model.HttpData;
import com.cysarix.phoneclone.network.model.RequestHandler;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The server's answers and errors, through EasyHttp into RequestHandler. */
@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {

    /**
     * Created fresh for each test and stopped in tearDown.
     */
    private HttpServer server;
    /**
     * Last outcome from the listener, either the parsed HttpData or the exception; null while the
     * request is still pending.
     */
    private Object result;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only /missing gets a non-200 status; every other path, listed or not, answers 200.
            int status = path.equals("/missing") ? 404 : 200;
            // Any unlisted path gets the truncated body {"code": which is invalid JSON; both
            // "badjson" and "slow" rely on this.
            String body = path.equals("/ok") ? "{\"code\":200,\"data\":[1,2]}"
                    : path.equals("/business") ? "{\"code\":500,\"message\":\"no such vest\"}"
                    : path.equals("/token") ? "{\"code\":401,\"message\":\"expired\"}"
                    : "{\"code\":";
            // Sleeping 1000 ms exceeds the client's 300 ms read timeout, so /slow fails before any
            // body arrives.
            if (path.equals("/slow")) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, not the character count, so the framing
            // matches what is written.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The base URL ends in "/" so relative paths such as "ok" resolve to /ok.
        configure(new OkHttpClient.Builder().readTimeout(300, TimeUnit.MILLISECONDS).build(),
                "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void configure(OkHttpClient client, String url) {
        // into() makes this the global EasyHttp setup, so a later call replaces client, server and
        // handler for every request that follows.
        EasyConfig.with(client).setServer(url).setHandler(new RequestHandler(RuntimeEnvironment.getApplication())).into();
    }

    private Object get(String path) {
        // Cleared first so the wait below cannot return early with the previous request's outcome.
        result = null;
        IRequestApi api = () -> path;
        // The listener's generic type is what the response is parsed into, here HttpData holding a
        // List<Integer>.
        EasyHttp.get(ApplicationLifecycle.getInstance()).api(api).request(new OnHttpListener<HttpData<List<Integer>>>() {
            @Override
            public void onSucceed(HttpData<List<Integer>> data) {
                result = data;
            }

            @Override
            public void onFail(Exception e) {
                result = e;
            }
        });
        // Waits until onSucceed or onFail has stored something.
        Host.settle(() -> result != null);
        return result;
    }

    @Test
    public void successfulAnswerIsParsedIntoTheListenersType() {
        HttpData<?> data = (HttpData<?>) get("ok");
        assertEquals(200, data.getCode());
        // The body's data is [1,2], so index 1 holds 2.
        assertEquals(2, ((List<?>) data.getData()).get(1));
        assertTrue(data.getHeaders().size() > 0);
    }

    @Test
    public void failedAnswersMapToTheirExceptions() {
        // An HTTP 200 whose JSON code is 500 counts as a business failure; the exception carries
        // the message and the whole HttpData.
        ResultException business = (ResultException) get("business");
        assertEquals("no such vest", business.getMessage());
        assertEquals(500, business.getHttpData().getCode());
        // JSON code 401 maps to TokenException instead of ResultException.
        assertTrue(get("token") instanceof TokenException);
        // A real HTTP 404 gives a ResponseException that keeps the OkHttp response.
        assertEquals(404, ((ResponseException) get("missing")).getResponse().code());
        assertTrue(get("badjson") instanceof DataException);
        assertTrue(get("slow") instanceof TimeoutException);
    }

    @Test
    public void connectionErrorsMapByNetworkState() {
        // With the server stopped the connection is refused, and that case is expected to arrive
        // as CancelException.
        server.stop(0);
        assertTrue(get("ok") instanceof CancelException);

        // A DNS that always throws UnknownHostException maps to ServerException while a network is
        // active; once the active network is removed the same failure maps to NetworkException.
        configure(new OkHttpClient.Builder().dns(host -> {
            throw new UnknownHostException(host);
        }).build(), "http://config.invalid/");
        assertTrue(get("ok") instanceof ServerException);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(get("ok") instanceof NetworkException);
    }
}
