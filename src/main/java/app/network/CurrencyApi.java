/*
 * Retrofit service that sends a GET to /v1/convertcurrency with have, want and amount as query
 * parameters. It returns a Call that yields a ConvertCurrencyResponseModel.
 */
package app.network;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import com.ads.control.model.ConvertCurrencyResponseModel;

public interface CurrencyApi {
    @GET("/v1/convertcurrency")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<ConvertCurrencyResponseModel> convertCurrency(@Query("have") String have, @Query("want") String want, @Query("amount") double amount);
}
