package app.config2;

import app.codec.StringDecoder;

public class MiscKeys {
    public static String cacheDirName = "";
    public static String cacheFileName = StringDecoder.decode(new byte[]{}, "");
}
