package com.welvarix.php.youle.data.source.entity.Preferential;

import java.util.List;

/**
 * The offer tabs: one TypeDataBean per offer type.
 */
public class PreferentialTabInitResponse {
    private List<TypeDataBean> typeData;

    public List<TypeDataBean> getTypeData() {
        return typeData;
    }

    /**
     * itemNo is the type code sent back in PreferentialTabInitRequest; value is the tab title.
     */
    public static class TypeDataBean {
        private String itemNo;
        private String value;

        public String getItemNo() {
            return itemNo;
        }

        public String getValue() {
            return value;
        }
    }
}
