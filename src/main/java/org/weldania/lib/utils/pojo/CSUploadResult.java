package org.weldania.lib.utils.pojo;

/**
 * Reply of the image and voice upload API; data holds the URL of the stored file.
 */
public class CSUploadResult {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
