package com.evlatec.kuisindonesiapintar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows the splash layout full screen for 1.5 seconds, then opens HalamanUtama.
 */
public class SplashScreen extends Activity {

  @Override
  protected void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    //tampilkan full screen
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_splash_screen);
    PreferenceManager.getDefaultSharedPreferences(getBaseContext());

    // A background thread sleeps so the UI thread is not blocked; startActivity in finally still
    // runs if the sleep is interrupted, but not once the user has left and the splash has finished.
    Thread timer = new Thread() {
      @Override
      public void run () {
        try {
          sleep(1500);
        } catch (InterruptedException e) {
          e.printStackTrace();
        } finally {
        	Intent intent = new Intent(getApplicationContext(), HalamanUtama.class);
            if (!isFinishing())
            	startActivity(intent);
        }
      }
    };
    timer.start();
  }
  
  @Override
  protected void onPause() { 
     super.onPause(); 
     // Finishing on pause removes the splash from the back stack, so Back from the next screen
     // does not return here.
     finish(); //jika user keluar aplikasi dari layar ini,akan dikembalikan ke home 
  } 
}
