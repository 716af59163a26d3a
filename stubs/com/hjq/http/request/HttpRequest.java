/*
 * Part of the stand-in for EasyHttp 11.8 (com.hjq.http), which no registry here serves; OkHttp
 * does the HTTP. See README.
 */
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request to the configured server: the server address plus the api's path. The answer is
 * parsed by the configured handler into the listener's type argument and delivered on the main
 * thread, unless the owner's lifecycle has ended by then.
 */
public abstract class HttpRequest<T extends HttpRequest<?>> {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;

    protected HttpRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    public IRequestApi getRequestApi() {
        return mRequestApi;
    }

    protected abstract Request createRequest(String url);

    public void request(OnHttpListener<?> listener) {
        EasyConfig config = EasyConfig.getInstance();
        IRequestHandler handler = config.getHandler();
        Type type = resultType(listener);
        Request request;
        try {
            request = createRequest(config.getServer() + mRequestApi.getApi());
        } catch (RuntimeException e) {
            deliverFail(listener, handler.requestFail(this, e));
            return;
        }
        config.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliverFail(listener, handler.requestFail(HttpRequest.this, e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Object result;
                try {
                    result = handler.requestSuccess(HttpRequest.this, response, type);
                } catch (Exception e) {
                    response.close();
                    deliverFail(listener, handler.requestFail(HttpRequest.this, e));
                    return;
                }
                deliver(() -> {
                    @SuppressWarnings("unchecked")
                    OnHttpListener<Object> l = (OnHttpListener<Object>) listener;
                    l.onSucceed(result);
                });
            }
        });
    }

    private void deliverFail(OnHttpListener<?> listener, Exception e) {
        deliver(() -> listener.onFail(e));
    }

    private void deliver(Runnable runnable) {
        MAIN_HANDLER.post(() -> {
            if (mLifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                runnable.run();
            }
        });
    }

    /** The type argument the listener gives OnHttpListener, or String when it gives none. */
    private static Type resultType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == OnHttpListener.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return String.class;
    }
}
