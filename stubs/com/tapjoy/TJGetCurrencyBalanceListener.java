// Stand-in for the Tapjoy offer-wall SDK's balance listener (the SDK can't be had here).
package com.tapjoy;

public interface TJGetCurrencyBalanceListener {
    void onGetCurrencyBalanceResponse(String currencyName, int balance);

    void onGetCurrencyBalanceResponseFailure(String error);
}
