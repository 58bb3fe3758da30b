// Stand-in for the ad SDK's listener interface (the SDK can't be had here): its callbacks are the
// app's AdEventListener.
package com.appsflyer.independent.ad;

import ads.AdEventListener;

public interface AdListener extends AdEventListener {
}
