/*
 * Declares one paged request taking page and page size as ints, returning nothing directly.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface InstantdynamicDataSource {

    void getOnceDatas(int page,int pageSize);
}
