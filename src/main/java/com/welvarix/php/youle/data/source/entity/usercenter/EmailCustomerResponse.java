/*
 * Holds two strings, customer_service_email and complaint_email, each null until set. The
 * underscore field names are kept as is, and neither value gets a format check.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

public class EmailCustomerResponse {
    private String customer_service_email;
    private String complaint_email;

    public String getCustomer_service_email() {
        return customer_service_email;
    }

    public void setCustomer_service_email(String customer_service_email) {
        this.customer_service_email = customer_service_email;
    }

    public String getComplaint_email() {
        return complaint_email;
    }

    public void setComplaint_email(String complaint_email) {
        this.complaint_email = complaint_email;
    }
}
