package com.ads.control.model

import com.google.gson.annotations.SerializedName

/** Answer of the currency conversion service used to report purchase value in USD. */
data class ConvertCurrencyResponseModel(
    @SerializedName("old_currency") val oldCurrency: String? = null,
    @SerializedName("old_amount") val oldAmount: Double = 0.0,
    @SerializedName("new_currency") val newCurrency: String? = null,
    @SerializedName("new_amount") val newAmount: Double = 0.0,
)
