// Stand-in for the cocos2d-x engine's activity: not the engine. It only makes onCreateView()'s view
// the content, so that the game activity's banners laid over it with addContentView have a screen.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity implements Cocos2dxHelper.Cocos2dxHelperListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    @Override
    public void showDialog(String pTitle, String pMessage) {
    }
}
