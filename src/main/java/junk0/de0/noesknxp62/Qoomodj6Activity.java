/*
 * Shows a single fixed layout as its content on creation, with no other logic.
 */
package junk0.de0.noesknxp62;

import android.app.Activity;
import android.os.Bundle;

import ugly.dog.koiarepolite.R;

public class Qoomodj6Activity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junk0_de0_noesknxp62_activity_qoomodj6);
	}
}
