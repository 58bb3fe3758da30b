// Stand-in for the interactive-ad SDK's error reporter: errors go to the SDK's listener.
package com.jalvivik.ok.gp.utils;

import com.jalvivik.ok.gp.OkSpin;

public class ErrorReporter {

    public static void report(Error error) {
        if (OkSpin.getListener() != null) {
            OkSpin.getListener().onError(error);
        }
    }

    public static void reportLoadFailed(String placementId) {
        report(new Error(303, "Interactive " + placementId + " load failed"));
    }
}
