// Stand-in for the IronSource offer-wall SDK's config (the SDK can't be had here).
package com.ironsource.adapters.supersonicads;

public class SupersonicConfig {

    private static final SupersonicConfig INSTANCE = new SupersonicConfig();

    private boolean clientSideCallbacks;

    public static SupersonicConfig getConfigObj() {
        return INSTANCE;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
        this.clientSideCallbacks = clientSideCallbacks;
    }
}
