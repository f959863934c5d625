/*
 * Runs a two-step area picker on one list. The screen first loads the towns; a tap on a town
 * stores it in zhenModel and reloads the list with that town's streets; a tap on a street returns
 * both models. areas holds the list currently shown and is null while a load is pending or after
 * it has failed.
 */
package com.norsalia.eg.client.activity.mainpage.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shopping.model.ReceiveAddressModel;
import com.norsalia.eg.client.common.XFJYUtils;
import com.norsalia.eg.client.main.R;

import java.util.ArrayList;

/**
 * Picks a town, then one of its streets; returns result 10 with both, as zhenReceiveAddressModel
 * and streetAddressModel.
 */
public class AreaList_New extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView titleText;
	private ListView areaList;
	private ArrayList<ReceiveAddressModel> areas;
	/**
	 * This is null during the town step; once it is set, the next list tap is treated as a street
	 * choice and finishes the screen.
	 */
	private ReceiveAddressModel zhenModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area_list);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("选择镇");
		findViewById(R.id.title_left_img).setOnClickListener(this);
		areaList = (ListView) findViewById(R.id.area_list);
		areaList.setOnItemClickListener(this);
		getAreas("");
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (areas == null) {
			return; // the town's streets are not listed yet
		}
		ReceiveAddressModel area = areas.get(position);
		if (zhenModel == null) {
			zhenModel = area;
			// Clearing areas and the adapter before loading the streets makes taps during the load
			// return early, instead of reading the town list as streets.
			areas = null;
			areaList.setAdapter(null);
			titleText.setText("选择街道");
			getAreas(area.getAreaKey());
		} else {
			Intent data = new Intent();
			data.putExtra("zhenReceiveAddressModel", zhenModel);
			data.putExtra("streetAddressModel", area);
			// Code 10 marks a finished pick; the back arrow finishes without setting a result,
			// which the caller sees as canceled.
			setResult(10, data);
			finish();
		}
	}

	/** The areas under the parent area key (the towns for ""). */
	private void getAreas(String parentKey) {
		new XmlTask<ArrayList<ReceiveAddressModel>>(ReceiveAddressModel.class, true, XmlTask.READ, XFJYUtils.AREA_MODULAY,
				XFJYUtils.INTERFACE_AREA_LIST, "parentkey", parentKey) {
			@Override
			protected void onPostExecute(ArrayList<ReceiveAddressModel> result) {
				if (result == null) {
					return;
				}
				// names keeps the order of result, so a tapped list position indexes areas
				// directly.
				areas = result;
				ArrayList<String> names = new ArrayList<String>();
				for (ReceiveAddressModel area : result) {
					names.add(area.getAreaName());
				}
				areaList.setAdapter(new ArrayAdapter<String>(AreaList_New.this, android.R.layout.simple_list_item_1, names));
			}
		}.execute();
	}
}
