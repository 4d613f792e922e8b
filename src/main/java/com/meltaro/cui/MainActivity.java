/*
 * Builds the main screen from a layout inflated through the custom factory, then gives the image
 * view the layout params that factory stored on it.
 */
package com.meltaro.cui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltaro.cui.manager.Manager;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View item = Manager.setContentView(this, R.layout.activity_main);
		ImageView iv = (ImageView) item.findViewById(R.id.iv);
		// The params sit in a tag keyed by the view's own id.
		iv.setLayoutParams((ViewGroup.LayoutParams) iv.getTag(iv.getId()));
		setContentView(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
