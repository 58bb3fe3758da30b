/*
 * Starts a target activity and closes itself right away: in debug mode it sends an intent with a
 * decoded action, limited to this package, and otherwise it opens MainActivity directly.
 */
package com.calrevex.match.hexagon.azurite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.bridge.NativeBridge;
import app.codec.StringDecoder;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = NativeBridge.isDebugMode()
                ? new Intent(StringDecoder.decode(new byte[]{}, "")).setPackage(getPackageName())
                : new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
