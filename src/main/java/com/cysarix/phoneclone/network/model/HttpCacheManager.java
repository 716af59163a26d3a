package com.cysarix.phoneclone.network.model;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.request.HttpRequest;
import com.tencent.mmkv.MMKV;

/**
 * Where RequestHandler keeps cached answers: their own MMKV store, keyed by request.
 */
public final class HttpCacheManager {

    private static final String HTTP_CACHE_ID = "http_cache_id";

    /**
     * The api's path together with its fields, so requests with other parameters get other keys.
     */
    public static String generateCacheKey(HttpRequest<?> httpRequest) {
        IRequestApi api = httpRequest.getRequestApi();
        return api.getApi() + "\n" + GsonFactory.getSingletonGson().toJson(api);
    }

    public static MMKV getMmkv() {
        return MMKV.mmkvWithID(HTTP_CACHE_ID);
    }
}
