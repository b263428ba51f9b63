package com.welvarix.php.youle.data.source.interfaces;

public interface FindAccountDataSource {

    /**
     * Each variant pairs exactly one contact channel with a validation code.
     */
    void findBySms(String phone, String code);

    void findByEmail(String email, String code);
}
