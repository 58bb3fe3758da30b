// Stand-in for the IronSource offer-wall SDK's error (the SDK can't be had here).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
