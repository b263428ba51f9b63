package com.welvarix.php.youle.data.source.interfaces;

public interface FindAccountDataSource {

    /**
     * Each variant pairs the username with exactly one contact channel.
     */
    void findBySms(String username, String cellphone);

    void findByEmail(String username, String email);
}
