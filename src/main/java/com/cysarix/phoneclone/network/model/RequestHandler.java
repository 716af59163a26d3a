/*
 * Turns OkHttp responses into the type a request asks for, maps failures to the HTTP library's
 * exception types with user-facing messages, and reads and writes a per-request JSON cache.
 * requestSuccess checks the target type in a fixed order and returns raw forms before the body is
 * read as text and parsed with the shared Gson. downloadFail rewrites the messages of three known
 * exceptions and passes all others to requestFail. The cache methods share HttpCacheManager's key
 * scheme and store, and they treat empty and "{}" JSON as nothing.
 */
package com.cysarix.phoneclone.network.model;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.FileMd5Exception;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.NullBodyException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.hjq.http.request.HttpRequest;
import com.cysarix.phoneclone.network.exception.ResultException;
import com.cysarix.phoneclone.network.exception.TokenException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RequestHandler implements IRequestHandler {

    /**
     * Used only by requestFail to check connectivity.
     */
    private final Application mApplication;

    public RequestHandler(Application application) {
        mApplication = application;
    }

    /**
     * 请求成功的回调
     *
     * @param response 服务器返回的对象
     * @param type     需要转换成的实体类型或者泛型
     * @return 返回解析后的对象
     */
    @Override
    public Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Exception {
        // A raw Response is returned before the status check, so callers that ask for it also get
        // non-2xx responses.
        if (Response.class.equals(type)) {
            return response;
        }

        // 检查请求是否成功
        if (!response.isSuccessful()) {
            // isSuccessful covers codes 200 to 299; a 404, for example, becomes a
            // ResponseException whose message includes 404 and the status text.
            throw new ResponseException(String.format("服务器响应异常，请稍后再试，响应码：%d，响应信息：%s", response.code(), response.message()), response);
        }

        // 如果这是一个 OkHttp 框架的某个类的话就直接返回
        if (Headers.class.equals(type)) {
            return response.headers();
        }

        // 获取到服务器返回的数据
        ResponseBody body = response.body();
        if (body == null) {
            throw new NullBodyException("服务器数据返回异常，请稍后再试");
        }

        // 判断方法返回值是否为 ResponseBody，如果是的话就不做处理，不是的话继续走下面的判断逻辑
        if (ResponseBody.class.equals(type)) {
            return body;
        }

        // 如果这是一个字节数组类型，就直接返回字节数组
        if (type instanceof GenericArrayType) {
            // Only a generic array whose component type is byte returns the raw bytes; other
            // arrays fall through to text parsing.
            Type itemType = ((GenericArrayType) type).getGenericComponentType();
            if (byte.class.equals(itemType)) {
                return body.bytes();
            }
        }

        // 如果这是一个输入流类型，就直接返回请求流的字节流
        if (InputStream.class.equals(type)) {
            // The stream is returned unread, so the caller reads it.
            return body.byteStream();
        }

        // 如果这是一个位图类型，就直接解析出来
        if (Bitmap.class.equals(type)) {
            // BitmapFactory returns null when the bytes are not a decodable image, so the caller
            // may receive null.
            return BitmapFactory.decodeStream(body.byteStream());
        }

        String text;
        try {
            // 读取服务器返回的结果
            text = body.string();
        } catch (IOException e) {
            throw new DataException("数据解析异常，请稍后", e);
        }

        EasyLog.printJson(httpRequest, text);

        // 判断这个类型是否是 String 类型，如果是的话直接返回即可
        if (String.class.equals(type)) {
            return text;
        }

        final Object data;
        // Only JsonSyntaxException is mapped to DataException; Gson returns null for empty text,
        // and that null passes through as the result.
        try {
            // 将 Json 转换成实体对象
            data = GsonFactory.getSingletonGson().fromJson(text, type);
        } catch (JsonSyntaxException e) {
            throw new DataException("数据解析异常，请稍后", e);
        }

        // 检查响应的结果是否属于框架统一个格式
        if (data instanceof HttpData) {
            // 将 HttpHeaders 对象注入到 HttpData 中
            ((HttpData<?>) data).setHeaders(response.headers());
            // 判断业务代码的请求是否成功
            if (((HttpData<?>) data).isRequestSuccess()) {
                return data;
            }

            // Headers are set before these checks, so a failed result carried by ResultException
            // still has them. Token failure is tested first, so it becomes TokenException rather
            // than ResultException.
            if (((HttpData<?>)data).isTokenFailure())
                throw new TokenException("登录失效，请重新登录");

            throw new ResultException(((HttpData<?>) data).getMessage(), (HttpData<?>) data);
        }

        // Types that are not HttpData skip the business checks and are returned as parsed.
        return data;
    }

    /**
     * 请求失败的回调
     *
     * @param e 原生的 OkHttp 框架请求失败异常
     * @return 转换后的一个新异常，框架会根据异常的类型处理不同的提示
     */
    @Override
    public Exception requestFail(HttpRequest<?> httpRequest, Exception e) {
        // Order matters: SocketTimeoutException and UnknownHostException are both IOException
        // subclasses, so they must be tested before the IOException branch or they would become
        // CancelException. Exceptions already of the library's type pass through unchanged.
        if (e instanceof HttpException) {
            return e;
        } else if (e instanceof SocketTimeoutException) {
            return new TimeoutException("服务器请求超时，请稍后再试", e);
        } else if (e instanceof UnknownHostException) {
            // An unknown host with no active, connected network means the device is offline; with
            // a network up, the failed host lookup is reported as a server problem.
            NetworkInfo info = ((ConnectivityManager) mApplication.getSystemService(Application.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return new NetworkException("请求失败，请检查网络设置", e);
            }
            return new ServerException("服务器连接异常，请稍后再试", e);
        } else if (e instanceof IOException) {
            // Any other IOException is treated as an interrupted request.
            return new CancelException("请求被中断，请重试", e);
        }
        // Failures that are not IO errors are wrapped, keeping their message and cause.
        return new HttpException(e.getMessage(), e);
    }

    /**
     * 下载失败的回调
     *
     * @param e 原生的 OkHttp 框架请求失败异常
     * @return 转换后的一个新异常，框架会根据异常的类型处理不同的提示
     */
    @Override
    public Exception downloadFail(HttpRequest<?> httpRequest, Exception e) {
        // These three exceptions keep their type and get a fixed message, and the same instance is
        // returned.
        if (e instanceof ResponseException) {
            ((ResponseException) e).setMessage(String.format("服务器响应异常，请稍后再试，响应码：%d，响应信息：%s", ((ResponseException) e).getResponse().code(), ((ResponseException) e).getResponse().message()));
        } else if (e instanceof NullBodyException) {
            ((NullBodyException) e).setMessage("服务器数据返回异常，请稍后再试");
        } else if (e instanceof FileMd5Exception) {
            ((FileMd5Exception) e).setMessage("下载失败，文件 md5 校验失败");
        } else {
            // Everything else is mapped by the request failure rules.
            return requestFail(httpRequest, e);
        }
        return e;
    }

    /**
     * 读取缓存数据
     *
     * @param type 需要转换成的实体类型或者泛型
     * @param cacheTime 设置的缓存失效时间
     */
    @Override
    public Object readCache(HttpRequest<?> httpRequest, Type type, long cacheTime) {
        // HttpCacheManager derives the key from the request, so writeCache for the same request
        // uses the same entry.
        String cacheKey = HttpCacheManager.generateCacheKey(httpRequest);
        String cacheJson = HttpCacheManager.getMmkv().getString(cacheKey, null);
        // A null, empty or "{}" cached value counts as a miss and returns null.
        if (cacheJson != null && !"".equals(cacheJson) && !"{}".equals(cacheJson)) {
            EasyLog.printLog(httpRequest, "----- readCache cacheKey -----");
            EasyLog.printJson(httpRequest, cacheKey);
            EasyLog.printLog(httpRequest, "----- readCache cacheValue -----");
            EasyLog.printJson(httpRequest, cacheJson);
            return GsonFactory.getSingletonGson().fromJson(cacheJson, type);
        } else {
            return null;
        }
    }

    /**
     * 写入缓存数据
     *
     * @param data 需要缓存的对象
     */
    @Override
    public boolean writeCache(HttpRequest<?> httpRequest, Response response, Object data) {
        String cacheKey = HttpCacheManager.generateCacheKey(httpRequest);
        String cacheJson = GsonFactory.getSingletonGson().toJson(data);
        // Empty and "{}" JSON are not stored and make the method return false; otherwise the
        // result of commit is returned.
        if (cacheJson != null && !"".equals(cacheJson) && !"{}".equals(cacheJson)) {
            EasyLog.printLog(httpRequest, "----- writeCache cacheKey -----");
            EasyLog.printJson(httpRequest, cacheKey);
            EasyLog.printLog(httpRequest, "----- writeCache cacheValue -----");
            EasyLog.printJson(httpRequest, cacheJson);
            return HttpCacheManager.getMmkv().putString(cacheKey, cacheJson).commit();
        } else {
            return false;
        }
    }

    /**
     * 清除缓存
     */
    @Override
    public void clearCache() {
        // Clears the in-memory layer and then every entry in the store, not only the entries of
        // one request.
        HttpCacheManager.getMmkv().clearMemoryCache();
        HttpCacheManager.getMmkv().clearAll();
    }
}
