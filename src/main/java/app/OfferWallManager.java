/*
 * Wraps two offerwall providers, building each wrapper only when its key in SdkConfig is
 * non-empty, and shows one on request. Each show path checks the wrapper for null, so a provider
 * without a key does nothing when asked. openOfferWall chooses the provider by matching the given
 * name against decoded constants.
 */
package app;

import android.app.Activity;
import android.text.TextUtils;

import com.calrevex.match.hexagon.azurite.SdkConfig;

import app.offerwall.IronSourceOfferwall;
import app.offerwall.TapjoyOfferwall;

import app.codec.StringDecoder;

public class OfferWallManager {

    /**
     * Null when SdkConfig.ironSourceAppKey is null or empty.
     */
    private IronSourceOfferwall ironSourceOfferWall;
    /**
     * Null when SdkConfig.tapjoySdkKey is null or empty.
     */
    private TapjoyOfferwall tapjoyOfferWall;
    private Activity activity;

    public OfferWallManager(Activity activity) {
        this.activity = activity;
        // TextUtils.isEmpty treats null and an empty string alike.
        if (!TextUtils.isEmpty(SdkConfig.ironSourceAppKey)) {
            this.ironSourceOfferWall = new IronSourceOfferwall(activity);
        }
        if (!TextUtils.isEmpty(SdkConfig.tapjoySdkKey)) {
            this.tapjoyOfferWall = new TapjoyOfferwall(activity);
        }

    }


    /**
     * offerWall must not be null, since equals is called on it; a name that matches neither
     * constant opens nothing.
     */
    public void openOfferWall(String offerWall) {

        // a third known name is accepted but opens nothing
        if (offerWall.equals(StringDecoder.decode(new byte[]{}, ""))) {
            if (this.ironSourceOfferWall != null) {
                this.ironSourceOfferWall.showOfferwall();
            }
        } else if (offerWall.equals(StringDecoder.decode(new byte[]{}, ""))) {
            if (this.tapjoyOfferWall != null) {
                this.tapjoyOfferWall.showOfferwall();
            }
        }


    }

    public void showIronSourceOfferWall() {
        if (this.ironSourceOfferWall != null) {
            this.ironSourceOfferWall.showOfferwall();
        }
    }

    public void showTapjoyOfferWall() {
        if (this.tapjoyOfferWall != null) {
            this.tapjoyOfferWall.showOfferwall();
        }
    }

}
