// Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here): it lays out the
// frame layout with the view that onCreateView gives, and runs GL-thread tasks on the calling thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

public abstract class Cocos2dxActivity extends Activity {

    protected RelativeLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.activity = this;
        mFrameLayout = new RelativeLayout(this);
        mFrameLayout.addView(onCreateView());
        setContentView(mFrameLayout);
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
