package app.offerwall;

import android.app.Activity;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.calrevex.match.hexagon.azurite.GlobalState;
import com.calrevex.match.hexagon.azurite.SdkConfig;

import app.codec.StringDecoder;

public class IronSourceOfferwall extends OfferwallProvider implements OfferwallListener {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    public IronSourceOfferwall(Activity activity) {
        super(activity);
        IronSource.shouldTrackNetworkState(activity,true);
        SupersonicConfig.getConfigObj().setClientSideCallbacks(false);
        IronSource.setUserId(GlobalState.deviceToken);
        IronSource.init(activity,SdkConfig.ironSourceAppKey,IronSource.AD_UNIT.OFFERWALL);
        IronSource.setOfferwallListener(this);
    }

    @Override
    public void showOfferwall() {
        super.showOfferwall();
        IronSource.setUserId(GlobalState.deviceToken);
        if (IronSource.isOfferwallAvailable())
        {
            showLoading();
            IronSource.showOfferwall();
        }
    }

    @Override
    String getName()
    {
        return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Invoked when there is a change in the Offerwall availability status.
     */
    @Override
    public void onOfferwallAvailable(boolean available) {
        if (available) {
            hideLoading();
        }
    };


    /**
     * Invoked when the Offerwall is opened.
     */
    @Override
    public void onOfferwallOpened(){
        hideLoading();
    };


    /**
     * Invoked when the Offerwall fails to show.
     *
     * @param ironSourceError - error object that contains the error code and error description
     */
    @Override
    public void onOfferwallShowFailed(IronSourceError ironSourceError) {
        hideLoading();
    }

    /**
     * Invoked each time the user completes an Offerwall offer.
     */
    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        hideLoading();
        return true;
    }

    /**
     * Invoked once the getOfferwallCredits has failed
     *
     * @param ironSourceError - error object that contains the error code and error description
     */
    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
        hideLoading();
    }

    /**
     * Invoked when the user exits the OfferWall.
     */
    @Override
    public void onOfferwallClosed(){
        hideLoading();
    }
}
