package app.config2;

import decoder.StringDecoder;

public class MiscKeys {
    public static String cacheDirName = "";
    public static String cacheFileName = StringDecoder.decode(new byte[]{}, "");
}
