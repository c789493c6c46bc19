/*
 * Activity that hosts the game in a Cocos2d-x GL view. It loads the native library when the class
 * loads, hands itself to GameNative and keeps a DialogHandler in a static field, reports resume
 * and pause to MobclickAgent, and starts MessageService when it is destroyed.
 */
package com.lanrodex.poppet3d;

import android.content.Intent;
import android.util.Log;

import com.lanrodex.comm.DialogHandler;
import com.lanrodex.comm.GameNative;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class petRescue extends Cocos2dxActivity{
	 private final String TAG = "cocos2d-x debug info";

    static public DialogHandler dialogHandler;
    public static boolean isLoadTaking = true;
    static {
         System.loadLibrary("cocos2dcpp");
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
   
 	    Log.d(TAG, "iap--onCreateView  == 0");
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		
		
		// Asks for 5/6/5 bits of red, green and blue, no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
 	   Log.d(TAG, "iap--onCreateView  == 1");
 		// GameNative gets this activity before the view is returned, and the static dialogHandler
 		// is replaced on each call.
 		GameNative.setContext(this);
     	Log.d(TAG, "iap--onCreateView  ==2 ");
     	dialogHandler = new DialogHandler(this);
        Log.d(TAG, "iap--onCreateView  == " + glSurfaceView);

        return glSurfaceView;
    }
    @Override
    public void onResume() {
            super.onResume();
            MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
            super.onPause();
            MobclickAgent.onPause(this);
    }
    @Override
    public void onDestroy() {
            // The game exits: MessageService posts the reminder later.
            startService(new Intent(this, MessageService.class));
            super.onDestroy();
    }
}
