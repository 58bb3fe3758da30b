// Stand-in for the Tapjoy offer-wall SDK's currency listener (the SDK can't be had here).
package com.tapjoy;

public interface TJEarnedCurrencyListener {
    void onEarnedCurrency(String currencyName, int amount);
}
