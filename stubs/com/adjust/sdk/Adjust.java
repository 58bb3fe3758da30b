// Stand-in for the attribution SDK (com.adjust.sdk:adjust-android is not served here, nor is its
// server): the device's ad id, which the server would give, is made once per run.
package com.adjust.sdk;

import java.util.UUID;

public class Adjust {

    private static String adid;

    public static synchronized String getAdid() {
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
        }
        return adid;
    }
}
