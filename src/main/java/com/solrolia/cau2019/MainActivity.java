/*
 * Hosts a Cordova web app, optionally sending its task to the background at start, and replaces
 * the back key's default handling with a debounced script run in the page, while other keys go to
 * the base class.
 */
package com.solrolia.cau2019;

import android.os.Bundle;
import android.view.KeyEvent;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{

    private long lastBackEventTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // enable Cordova apps to be started in the background
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getBoolean("cdvStartInBackground", false))
        {
            moveTaskToBack(true);
        }

        loadUrl(launchUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){

        // The script checks the active view's xtype: two views reset the bottom toolbar to item 0,
        // home exits the app, and others call the controller's goBack.
        String javascriptParaHacerBack = "javascript:console.log(MyApp.app.currentNavigation.getActiveItem().xtype);if (MyApp.app.currentNavigation.getActiveItem().xtype == 'searchView') { Ext.getCmp('bottomToolbar').setActiveItem(0) } else   { if (MyApp.app.currentNavigation.getActiveItem().xtype == 'mySessions') { Ext.getCmp('bottomToolbar').setActiveItem(0) } else     { if (MyApp.app.currentNavigation.getActiveItem().xtype == 'home') { navigator.app.exitApp();  } else { MyApp.app.getController('MainController').goBack(); }     }}";

        boolean hagoBack;

        boolean handled = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            //Este if filtra el double tap en el boton back

            if (event.getEventTime() - lastBackEventTime > 400) {
                // Presses at 1000 and 1300 ms are 300 apart, so the second is dropped and the
                // stamp stays 1000.
                lastBackEventTime = event.getEventTime();
                hagoBack = true;
            }else{
                hagoBack = false;
            }

            if (hagoBack) {
                super.loadUrl(javascriptParaHacerBack);
            }

            // Back is consumed even when dropped, so the base class never sees it.
            handled = true;
        }
        if(!handled){
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
