/*
 * Shows a fixed about screen by inflating the about layout, with no state or behaviour.
 */
package com.evrario.bbs;

import android.app.Activity;
import android.os.Bundle;

public class SG_AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.about);

		super.onCreate(savedInstanceState);
		
	}

}
