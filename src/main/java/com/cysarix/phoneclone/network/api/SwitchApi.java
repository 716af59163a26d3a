/*
 * Builds the same common-config query path as AdUnitApi but without configType. It reads the
 * cached local_oaid each time getApi is called and uses an empty value when none is stored.
 */
package com.cysarix.phoneclone.network.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

public final class SwitchApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "config/getCommonConfig.do?vestId="+ "YOUR_VEST_ID"+"&version="+ "16"+"&oaid="+ CommonDataCacheUtils.getData("local_oaid","");
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
