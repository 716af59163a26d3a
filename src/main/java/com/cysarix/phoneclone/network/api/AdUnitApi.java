/*
 * Builds a common-config query path with configType=1. It reads the cached local_oaid each time
 * getApi is called, so the latest stored id is used, and a missing id becomes an empty value.
 */
package com.cysarix.phoneclone.network.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

public final class AdUnitApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "config/getCommonConfig.do?vestId="+ "YOUR_VEST_ID"+"&version="+ "16"+"&oaid="+ CommonDataCacheUtils.getData("local_oaid","")+"&configType="+"1";
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
