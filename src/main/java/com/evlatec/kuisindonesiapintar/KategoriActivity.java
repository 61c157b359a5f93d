/*
 * Reads the category names from the database once, in onCreate. A tap starts the quiz screen with
 * the tapped name as the "tf_kategori" extra, then closes this list.
 */
package com.evlatec.kuisindonesiapintar;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evlatec.kuisindonesiapintar.util.DBAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Category list from tb_kategori; picking one starts the quiz of that category.
 */
public class KategoriActivity extends ListActivity {
	/**
	 * Kept in the same order as the adapter rows, so a clicked position picks the matching name.
	 */
	private List<String> daftarKategori = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (Kategori k : DBAdapter.getInstance(this).getAllKategori())
			daftarKategori.add(k.getKategori());
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, daftarKategori));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("tf_kategori", daftarKategori.get(position));
		startActivity(intent);
		// Because the list closes itself here, going back from the quiz does not return to it;
		// KuisTest shows the quiz starting the list again when ended early.
		finish();
	}
}
