/*
 * Getter-only contract for a product's SKU, title, currency, price text and price in micros.
 */
package app.config8;

public abstract interface ProductInfo {
    String getSku();

    String getCurrency();

    String getPrice();

    long getPriceMicros();

    String getTitle();
}
