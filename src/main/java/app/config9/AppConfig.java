/*
 * Implements ProductInfo with fixed constants: each getter returns the same literal on every call,
 * and the price in micros is always zero.
 */
package app.config9;

import app.config8.ProductInfo;

public final class AppConfig implements ProductInfo {
    @Override
    public final String getSku() {
        return "com.example.app";
    }

    @Override
    public final String getPrice() {
        return "ExampleStudio";
    }

    @Override
    public final long getPriceMicros() {
        return 0L;
    }

    @Override
    public final String getCurrency() {
        return "url_integrity_dev";
    }

    @Override
    public final String getTitle() {
        return "YOUR_APP_ID";
    }
}
