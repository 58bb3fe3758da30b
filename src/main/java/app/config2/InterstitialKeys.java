/*
 * Two interstitial keys decoded on load; the game-end key is package-private.
 */
package app.config2;

import app.codec.StringDecoder;

public class InterstitialKeys {

    static final String interstitialGameEndKey = StringDecoder.decode(new byte[]{}, "");
    public static final String interstitialGameBackKey = StringDecoder.decode(new byte[]{}, "");
}
