package app.network;

import call.Call;

import http.Get;
import http.Headers;
import http.Query;

import com.ads.control.model.ConvertCurrencyResponseModel;

public interface CurrencyApi {
    /**
     * Query parameters have, want and amount name the source currency, the target currency and the
     * value to convert.
     */
    @Get("/v1/convertcurrency")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<ConvertCurrencyResponseModel> convertCurrency(@Query("have") String have, @Query("want") String want, @Query("amount") double amount);
}
