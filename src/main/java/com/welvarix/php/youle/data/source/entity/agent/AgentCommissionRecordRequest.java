/*
 * Adds one year_month string to the paging fields inherited from PagingRequest. Any string,
 * including null, is kept exactly as given, with no format check.
 */
package com.welvarix.php.youle.data.source.entity.agent;

import com.welvarix.php.youle.data.source.entity.common.PagingRequest;

public class AgentCommissionRecordRequest extends PagingRequest {
    private String year_month;

    public String getYear_month() {
        return year_month;
    }

    public void setYear_month(String year_month) {
        this.year_month = year_month;
    }
}
