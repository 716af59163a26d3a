/*
 * Part of the stand-in for EasyHttp 11.8 (com.hjq.http), which no registry here serves; OkHttp
 * does the HTTP. See README.
 */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Posts the api object itself: its fields as a form (the default), or the object as JSON. */
public final class PostRequest extends HttpRequest<PostRequest> {

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Request createRequest(String url) {
        Object api = getRequestApi();
        BodyType bodyType = api instanceof IRequestType ? ((IRequestType) api).getBodyType() : BodyType.FORM;
        RequestBody body;
        if (bodyType == BodyType.JSON) {
            body = RequestBody.create(GsonFactory.getSingletonGson().toJson(api), MediaType.get("application/json; charset=utf-8"));
        } else {
            // Fields left null are not sent.
            FormBody.Builder form = new FormBody.Builder();
            for (Class<?> c = api.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    try {
                        Object value = field.get(api);
                        if (value != null) {
                            form.add(field.getName(), String.valueOf(value));
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            body = form.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }
}
