/*
 * Two mutable strings: a video placement and a decoded cache file name.
 */
package app.config2;

import app.codec.StringDecoder;

public class MiscKeys {
    public static String videoPlacement = "";
    public static String cacheFileName = StringDecoder.decode(new byte[]{}, "");
}
