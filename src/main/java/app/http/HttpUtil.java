package app.http;

import com.symemex.libcore.fresco.Tls12SocketFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

/**
 * 基于 OkHttp 的 HTTP 工具类。
 *
 * <p>这是一个轻量的静态封装：创建一个共享的 {@link OkHttpClient}，并针对常见操作
 * （GET、表单 POST、JSON POST）异步发起请求，将结果／异常通过 {@link HttpCallback}
 * 回调给调用方。回调在 OkHttp 的工作线程中触发。不处理重试策略、复杂的鉴权流程或文件上传。
 *
 * <p>默认行为：
 * <ul>
 * <li>使用系统默认的证书校验</li>
 * <li>基于 {@link FailureLogInterceptor} 的失败日志输出</li>
 * </ul>
 */
public abstract class HttpUtil {
    /** 供所有请求复用的 OkHttpClient 实例（连接池、拦截器、TLS 配置等） */
    public static final OkHttpClient client = createClient();

    /** 主线程 Handler */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 回调接口，用于异步返回 HTTP 请求结果。
     */
    public interface HttpCallback {
        /** 请求成功时回调，data 为响应体的字符串内容 */
        void onSuccess(String data);

        /** 请求失败时回调，code 为 HTTP 状态码（网络层异常为 0），e 为异常 */
        void onFailure(int code, Exception e);
    }

    /**
     * 向指定 URL 发起带查询参数的 GET 请求。
     *
     * <p>该方法组装 URL（见 {@link #buildUrl(String, Map)}），并将 headers
     * 通过 {@link #addHeaders(Request.Builder, Map)} 添加到请求中，然后委托给
     * {@link #enqueue2(Request, HttpCallback)} 异步执行。
     *
     * @param url     目标 URL（参数通过 params 传入）
     * @param params  查询参数键值对，可为 null
     * @param headers 请求头键值对，可为 null
     * @param callback 请求结果回调，可为 null（不关心结果）
     */
    public static void get(String url, Map params, Map headers, HttpCallback callback) {
        // 构建带查询参数的 URL
        HttpUrl httpUrl = buildUrl(url, params);
        // 创建请求并加入自定义 headers
        Request request = addHeaders(new Request.Builder().url(httpUrl), headers).build();
        // These go through Logger.warn, which prints whenever printEnabled is set or WARN is at or
        // above logLevel, so with the default DEBUG level they always print.
        Logger.warn("doHttpGet", "doHttpGet:" + request.url());
        Logger.warn("doHttpGet", "params:" + params);
        Logger.warn("doHttpGet", "headers:" + headers);
        // 异步执行请求并通过回调返回结果
        enqueue2(request, callback);
    }

    /**
     * 以 application/x-www-form-urlencoded 的方式发送 POST 请求，提交表单参数。
     *
     * @param url     目标接口地址
     * @param params  表单参数键值对
     * @param headers 请求头键值对
     * @param callback 异步回调
     */
    public static void postForm(String url, Map params, Map headers, HttpCallback callback) {
        // 使用 FormBody 构建表单格式的请求体
        FormBody.Builder formBuilder = new FormBody.Builder();
        // A null params map produces an empty form body, and the request is still sent as a POST.
        if (params != null) {
            Iterator it = params.entrySet().iterator();
            while (it.hasNext()) {
                // Keys and values are cast to String, so a map holding other types throws
                // ClassCastException here, on the caller's thread, before anything is enqueued.
                Map.Entry e = (Map.Entry) it.next();
                // 将每个参数添加为 key-value
                formBuilder.add((String) e.getKey(), (String) e.getValue());
            }
        }
        FormBody formBody = formBuilder.build();
        Request request = addHeaders(new Request.Builder().url(url), headers).post(formBody).build();
        Logger.warn("doHttpPost", "doHttpPostJson:" + request.url());
        Logger.warn("doHttpPost", "json:" + params);
        Logger.warn("doHttpPost", "headers:" + headers);
        enqueue2(request, callback);
    }

    /**
     * 以 application/json 的方式发送 POST 请求，body 为传入的 JSON 字符串。
     *
     * @param url     目标接口地址
     * @param json    请求体 JSON 字符串
     * @param headers 请求头键值对
     * @param callback 异步回调
     */
    public static void postJson(String url, String json, Map headers, HttpCallback callback) {
        // MediaType 用于标记请求体的内容类型
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The body is encoded as UTF-8, matching the charset declared in the media type.
        RequestBody body = RequestBody.create(JSON, json);
        Request request = addHeaders(new Request.Builder().url(url), headers).post(body).build();
        Logger.warn("doHttpPostJson", "doHttpPostJson:" + request.url());
        Logger.warn("doHttpPostJson", "json:" + json);
        Logger.warn("doHttpPostJson", "headers:" + headers);
        enqueue2(request, callback);
    }

    /**
     * 异步执行 {@link Request}，并将结果/异常通过 {@link HttpCallback} 返回。
     *
     * <p>注意：对响应的读取使用了 {@code response.body().string()}，该调用会将整个响应体加载到内存。
     *
     * @param request 已经构建好的 OkHttp 请求
     * @param callback 异步回调接口（可为 null，若为 null 则忽略结果）
     */
    public static void enqueue2(Request request, final HttpCallback callback) {
        // Only exceptions thrown while submitting the call reach the catch below. Network and HTTP
        // outcomes arrive later through the Callback, on an OkHttp worker thread.
        try {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // 网络层失败（例如连接超时、无法连接等）
                    if (callback != null) {
                        // HTTP code 设置为 0 表示未到 HTTP 层
                        reportFailure(callback, 0, e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Any status outside 200–299 is reported as a failure carrying that status;
                    // for example, a 404 reaches onFailure with code 404, and the response body is
                    // not read.
                    if (!response.isSuccessful()) {
                        response.close();
                        // HTTP 非 2xx 返回错误码
                        if (callback != null) {
                            reportFailure(callback, response.code(), new IOException("Unexpected code " + response));
                        }
                        return;
                    }

                    // 读取响应体为字符串
                    String body = response.body().string();
                    // Success is reported only when a callback is present and the body string is
                    // non-null.
                    if (callback != null) {
                        if (body != null) {
                            reportSuccess(callback, body);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // 捕获提交阶段的异常，并回调给调用方
            if (callback != null) {
                // Submission errors also use code 0, the same code as network failures, so callers
                // cannot tell the two apart by code alone.
                invokeFailure(callback, 0, e);
            }
        }
    }

    /**
     * 将原始 URL 与查询参数合并为一个 {@link HttpUrl}。
     *
     * <p>此方法调用 {@link HttpUrl#parse(String)}，要求传入的 url 为完整的带 scheme 的地址。
     *
     * @param url    完整 URL
     * @param params 查询参数键值对
     * @return HttpUrl 构建后的完整 URL（包含查询参数）
     */
    public static HttpUrl buildUrl(String url, Map params) {
        // HttpUrl.parse 期望完整的 URL（包含 scheme），否则返回 null
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        // With null params the parsed URL is returned unchanged. HttpUrl percent-encodes each name
        // and value, and repeated names become repeated query parameters.
        if (params != null) {
            Iterator it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                // 将每个参数追加到 URL 查询参数中
                builder.addQueryParameter((String) e.getKey(), (String) e.getValue());
            }
        }
        return builder.build();
    }

    /**
     * 将报头集合添加到 {@link Request.Builder}。
     *
     * @param builder 待修改的 Request.Builder
     * @param headers header 键值对（可为 null）
     * @return 返回传入的 Builder（便于链式调用）
     */
    public static Request.Builder addHeaders(Request.Builder builder, Map headers) {
        // addHeader appends rather than replaces, so a header already on the builder with the same
        // name is kept alongside the new one.
        if (headers != null) {
            Iterator it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                builder.addHeader((String) e.getKey(), (String) e.getValue());
            }
        }
        return builder;
    }

    /**
     * 调用成功回调。
     *
     * @param callback 回调实现
     * @param data     响应正文字符串
     */
    public static void reportSuccess(final HttpCallback callback, final String data) {
        // All success dispatch passes through here and runs on whichever thread calls it.
        invokeSuccess(callback, data);
    }

    /**
     * 调用失败回调。
     *
     * @param callback 回调实现
     * @param code     HTTP 状态码（0 表示网络层异常或未知）
     * @param e        对应的异常信息
     */
    public static void reportFailure(final HttpCallback callback, final int code, final Exception e) {
        invokeFailure(callback, code, e);
    }

    /**
     * 创建共享的 {@link OkHttpClient} 实例。
     *
     * <p>设置了连接、读写和整体调用超时，并添加 {@link FailureLogInterceptor} 用于
     * 捕获并记录网络失败信息。
     *
     * @return 配置好的 {@link OkHttpClient}
     */
    public static OkHttpClient createClient() {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore initialises the factory with the platform's default trusted
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            // The cast assumes the first manager is an X509TrustManager; if it is not, the
            // ClassCastException is wrapped by the catch below.
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            // 构建仅 TLS 1.2 的连接规范（未应用到客户端）
            ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build();

            // OkHttp is given this same trust manager alongside the socket factory so its
            // certificate checks match the sockets it creates.
            final SSLSocketFactory sslSocketFactory = new Tls12SocketFactory(trustManager);
            // callTimeout caps the whole call at 60 s, including connecting, writing and reading,
            // even when no single 30 s stage limit is reached.
            return new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    // 设置超时时间（连接、读写、整体调用）
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .callTimeout(60, TimeUnit.SECONDS)
                    // 添加自定义拦截器用于记录失败日志
                    .addInterceptor(new FailureLogInterceptor())
                    .build();
        } catch (Exception e) {
            // client is built in a static initialiser, so this exception surfaces when HttpUtil is
            // first loaded and leaves the class unusable.
            throw new RuntimeException(e);
        }
    }

    public static void invokeSuccess(HttpCallback callback, String data) {
        callback.onSuccess(data);
    }

    public static void invokeFailure(HttpCallback callback, int code, Exception e) {
        callback.onFailure(code, e);
    }

}
