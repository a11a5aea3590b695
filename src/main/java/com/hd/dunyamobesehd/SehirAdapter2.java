/*
 * Shows each given name as one row of the platform's single-line text layout.
 */
package com.hd.dunyamobesehd;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class SehirAdapter2 extends ArrayAdapter<String> {

	public SehirAdapter2(Context context, ArrayList<String> adlar) {
		super(context, android.R.layout.simple_list_item_1, adlar);
	}
}
