// Stand-in for the Tapjoy offer-wall SDK's error (the SDK can't be had here).
package com.tapjoy;

public class TJError {
}
