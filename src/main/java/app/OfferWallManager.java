package app;

import android.app.Activity;
import android.text.TextUtils;

import com.calrevex.match.hexagon.azurite.SdkConfig;

import app.offerwall.IronSourceOfferwall;
import app.offerwall.TapjoyOfferwall;

import app.codec.StringDecoder;

public class OfferWallManager {

    private IronSourceOfferwall firstOfferWall;
    private TapjoyOfferwall secondOfferWall;
    private Activity activity;

    public OfferWallManager(Activity activity) {
        this.activity = activity;
        if (!TextUtils.isEmpty(SdkConfig.channelName)) {
            this.firstOfferWall = new IronSourceOfferwall(activity);
        }
        if (!TextUtils.isEmpty(SdkConfig.gameId)) {
            this.secondOfferWall = new TapjoyOfferwall(activity);
        }

    }


    public void openOfferWall(String offerWall) {

        // a third known name is accepted but opens nothing
        if (offerWall.equals(StringDecoder.decode(new byte[]{}, ""))) {
            if (this.firstOfferWall != null) {
                this.firstOfferWall.showOfferwall();
            }
        } else if (offerWall.equals(StringDecoder.decode(new byte[]{}, ""))) {
            if (this.secondOfferWall != null) {
                this.secondOfferWall.showOfferwall();
            }
        }


    }

    public void showFirstOfferWall() {
        if (this.firstOfferWall != null) {
            this.firstOfferWall.showOfferwall();
        }
    }

    public void showSecondOfferWall() {
        if (this.secondOfferWall != null) {
            this.secondOfferWall.showOfferwall();
        }
    }

}
