/*
 * Mutable host base URL and product flag; HttpConstant builds its server URLs from HOST_URL.
 */
package utils.constant;

public class ProductConstant {
    
    public static String HOST_URL = "https://www.app-host.example/";

    
    public static String PRODUCT_FLAG = "ul";

}
