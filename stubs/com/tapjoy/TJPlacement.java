// Stand-in for the Tapjoy offer-wall SDK's placement (an ad service, not rebuilt here): a request
// succeeds with content at once; showing the content shows and dismisses it.
package com.tapjoy;

public class TJPlacement {

    private final String name;
    private final TJPlacementListener listener;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    public void showContent() {
        System.out.println("Tapjoy: showContent " + name);
        listener.onContentShow(this);
        listener.onContentDismiss(this);
    }
}
