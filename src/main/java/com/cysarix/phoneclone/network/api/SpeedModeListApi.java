/*
 * Describes a JSON-typed request for the speed mode list; the vest id is fixed in the query string
 * and the request takes no parameters.
 */
package com.cysarix.phoneclone.network.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class SpeedModeListApi implements IRequestApi, IRequestType {


    public SpeedModeListApi() {

    }


    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "speed/getSpeedModeList.do?vestId="+"YOUR_SPEED_VEST_ID";
    }
}
