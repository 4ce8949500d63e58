package com.ixvera.cartonfm.comm;

/**
 * Backend address. The "cartonfm.api" system property points it at another server.
 */
public class AppConfig {

    private static final String BASE_URL = System.getProperty("cartonfm.api", "http://127.0.0.1:8090");

    /**
     * e.g. "/api/v1/5d63befcb25d9" -> "http://127.0.0.1:8090/api/v1/5d63befcb25d9"
     */
    public static String getUrl(String path) {
        return BASE_URL + path;
    }
}
