/*
 * Shows a Tapjoy offerwall placement for the current device token. The constructor connects the
 * Tapjoy SDK using SdkConfig's key and the device token as user ID. showOfferwall returns without
 * doing anything while Tapjoy.isConnected() is false; otherwise it shows the loading dialog and
 * requests the placement. The listener shows content on a successful request, and hides the dialog
 * on failure, on show and on dismiss.
 */
package app.offerwall;

import android.app.Activity;

import com.calrevex.match.hexagon.azurite.GlobalState;
import com.calrevex.match.hexagon.azurite.SdkConfig;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

import app.codec.StringDecoder;

public class TapjoyOfferwall extends OfferwallProvider {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    public TapjoyOfferwall(Activity activity) {
        super(activity);
        Hashtable<String, Object> connectionParams = new Hashtable<>();
        connectionParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // Sends GlobalState.deviceToken as one of the connection parameters, alongside the user ID
        // set below.
        connectionParams.put(StringDecoder.decode(new byte[]{}, ""), GlobalState.deviceToken);

        // Set here and again in showOfferwall before each request, so a later change to
        // GlobalState.deviceToken is picked up.
        Tapjoy.setUserID(GlobalState.deviceToken);
        // The connection completes asynchronously and both callbacks leave no state, so later code
        // learns of success only through Tapjoy.isConnected().
        Tapjoy.connect(activity.getApplication(), SdkConfig.tapjoySdkKey, connectionParams, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                //tapjoy连接成功
            }

            @Override
            public void onConnectFailure() {
                //tapjoy连接失败
            }
        });
    }

    @Override
    public void showOfferwall() {
        super.showOfferwall();
        if (Tapjoy.isConnected()) {
            Tapjoy.setUserID(GlobalState.deviceToken);
            // The dialog goes up before the request; it is hidden on request failure, on content
            // show and on dismiss, but not in onRequestSuccess, so it stays visible until the
            // content appears.
            showLoading();
            requestPlacement();
        }
    }

    private void requestPlacement() {
        // A new placement and listener are created on each showOfferwall call, and requestContent
        // starts the network request.
        TJPlacement tjPlacement =
                Tapjoy.getPlacement(StringDecoder.decode(new byte[]{}, ""), new TJPlacementListener()  {

                    // The content is shown as soon as the request succeeds, so onContentReady
                    // needs no action.
                    @Override
                    public void onRequestSuccess(TJPlacement placement) {

                        //展示
                        placement.showContent();
                    }

                    @Override
                    public void onRequestFailure(TJPlacement placement, TJError error) {
                        hideLoading();
                    }

                    @Override
                    public void onContentReady(TJPlacement placement) {
                    }

                    @Override
                    public void onContentShow(TJPlacement placement) {
                        hideLoading();
                    }

                    @Override
                    public void onContentDismiss(TJPlacement placement) {
                        hideLoading();
                        // After the offerwall closes, a new earned-currency listener is registered
                        // and the balance is requested; all of these callbacks have empty bodies,
                        // so neither result changes any state here.
                        Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener()   {
                            @Override
                            public void onEarnedCurrency(String currencyName, int amount)    {
                            }
                        });
                        Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener()  {
                            @Override
                            public void onGetCurrencyBalanceResponse(String currencyName, int balance)  {
                            }

                            @Override
                            public void onGetCurrencyBalanceResponseFailure(String error)   {
                            }
                        });
                    }

                    @Override
                    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId)   {
                    }

                    @Override
                    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity)   {
                    }

                    @Override
                    public void onClick(TJPlacement placement) {
                    }
                });
        tjPlacement.requestContent();
    }

    /**
     * Returns the provider name from StringDecoder.decode.
     */
    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }
}
