// Stand-in for the Cocos2d-x engine's script bridge: with no script engine here, it shows each
// script that the game would run.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        System.out.println("evalString: " + value);
        return 0;
    }
}
