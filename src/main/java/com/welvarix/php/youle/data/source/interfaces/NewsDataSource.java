/*
 * Declares one synchronous load that returns its News items directly as a List.
 */
package com.welvarix.php.youle.data.source.interfaces;

import com.welvarix.php.youle.data.source.entity.demo.News;

import java.util.List;

public interface NewsDataSource {

    List<News> loadNews();
}
