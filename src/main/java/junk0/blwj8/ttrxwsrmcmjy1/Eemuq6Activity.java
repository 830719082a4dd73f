/*
 * When created, this activity sets one fixed layout as its screen and adds no other behaviour,
 * state or input handling.
 */
package junk0.blwj8.ttrxwsrmcmjy1;

import android.app.Activity;
import android.os.Bundle;

import ugly.dog.koiarepolite.R;

public class Eemuq6Activity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junk0_blwj8_ttrxwsrmcmjy1_activity_eemuq6);
	}
}
