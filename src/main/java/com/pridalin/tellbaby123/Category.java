package com.pridalin.tellbaby123;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** Home screen and launcher: its one button opens Write. */
public class Category extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category);
	}

	/**
	 * Category is not finished, so Write opens above it and Category stays on the back stack.
	 */
	public void writeclick(View v){
		Intent in=new Intent(this,Write.class);
		startActivity(in);
	}
}
