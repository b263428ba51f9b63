package com.welvarix.php.youle.data.source.entity.demo;

/**
 * Demo list item; shown through toString().
 */
public class News {
    private String title;

    @Override
    public String toString() {
        return title;
    }
}
