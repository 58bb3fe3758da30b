// Stand-in for the Tapjoy offer-wall SDK's action request (the SDK can't be had here).
package com.tapjoy;

public class TJActionRequest {
}
