package com.welvarix.php.youle.data.source.entity.agent;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class AgentSpreadAddressResponse {
    private List<String> addressList;

    public List<String> getAddressList() {
        return addressList;
    }
}
