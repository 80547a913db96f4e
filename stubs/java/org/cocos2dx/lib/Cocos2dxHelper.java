// Stand-in for the cocos2d-x engine's helper: only the listener that the activities implement.
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    public interface Cocos2dxHelperListener {
        void showDialog(String pTitle, String pMessage);
    }
}
