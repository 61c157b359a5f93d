/*
 * Home menu whose three buttons share one click handler, each starting a different screen while
 * this menu stays open.
 */
package com.evlatec.kuisindonesiapintar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Home menu: the way to the category list, the saved scores and the about screen.
 */
public class HalamanUtama extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_halaman_utama);
		findViewById(R.id.btnMulai).setOnClickListener(this);
		findViewById(R.id.btnNilai).setOnClickListener(this);
		findViewById(R.id.btnTentang).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Class<?> tujuan;
		if (v.getId() == R.id.btnMulai)
			tujuan = KategoriActivity.class;
		else if (v.getId() == R.id.btnNilai)
			tujuan = NilaiActivity.class;
		else
			tujuan = TentangAplikasi.class;
		// Any view other than btnMulai or btnNilai falls through to the about screen, because the
		// handler is set on these three buttons only.
		startActivity(new Intent(this, tujuan));
	}
}
