/*
 * An about screen with three buttons. Each button plays the "klik" sound and then sends a link to
 * whichever app handles ACTION_VIEW. The links are a web page, a Facebook page and the app's own
 * store listing. Only the store button catches ActivityNotFoundException, because a market: link
 * needs a store app, and it shows a short toast when none is found.
 */
package com.evlatec.kuisindonesiapintar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class TentangAplikasi extends Activity{
	
	Button btnWeb, btnFb, btnRating;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tentang_aplikasi);
		
		// Registers "klik" with GameHelper before any listener below can ask GameHelper to play
		// it.
		GameHelper.InitSounds(this, new String[] {"klik"});
		
		btnWeb = findViewById(R.id.btnTentangWeb);
		btnFb = findViewById(R.id.btnTentangFb);
		btnRating = findViewById(R.id.btnTentangRating);
		
		btnWeb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The application context is passed so the sound call does not hold on to this
				// activity.
				GameHelper.playSound(getApplicationContext(), "klik");
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://examplestudio.example/"));
				startActivity(i);
			}
		});
		
		btnFb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				GameHelper.playSound(getApplicationContext(), "klik");
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("https://m.facebook.com/examplestudio/"));
				startActivity(i);
			}
		});
		
		btnRating.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				GameHelper.playSound(getApplicationContext(), "klik");
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				// The market: scheme resolves only when a store app is installed. Otherwise
				// startActivity throws, and the catch below turns that into a toast instead of
				// letting the exception leave the click handler.
				i.setData(Uri.parse("market://details?id=com.evlatec.kuisindonesiapintar"));
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(), "Tidak ada aplikasi untuk membuka tautan ini", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
    
    /**
     * Back opens HalamanUtama and finishes this screen before the default handling runs; other keys
     * only get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode != KeyEvent.KEYCODE_BACK)
    		return super.onKeyDown(keyCode, event);
    	Intent intent = new Intent(getApplicationContext(), HalamanUtama.class);
		startActivity(intent);
		finish();
    	    	
        return super.onKeyDown(keyCode, event);
    }

}
