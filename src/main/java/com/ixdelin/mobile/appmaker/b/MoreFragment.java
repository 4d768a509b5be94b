/*
 * Fragment that lists the modules passed in its arguments under the key "key", below a toolbar
 * titled for the more tab. onCreate reads that list before onCreateView inflates the layout and
 * calls setupViews. setupViews wires up a ModuleListAdapter and a MoreItemClickListener. When a
 * row is tapped, the listener reads the modules and context fields back from this fragment.
 */
package com.ixdelin.mobile.appmaker.b;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvomex.diamonds.app.R;
import com.ixdelin.mobile.appmaker.a.ModuleListAdapter;
import com.ixdelin.mobile.appmaker.models.Module;

import java.util.ArrayList;

public class MoreFragment extends Fragment {

	/**
	 * Stays null when the fragment was created without an arguments bundle.
	 */
	ArrayList<Module> modules;
	Context context;

	private void setupViews(View view) {

		// Kept in a field so the click listener can build its Intent with it.
		context = getActivity();

		Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.activity_main_tab_more);

		ListView listView = (ListView) view.findViewById(R.id.listview);
		ModuleListAdapter adapter = new ModuleListAdapter(context, modules);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new MoreItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// Unchecked cast: the bundle must hold a serialized ArrayList of Module under this
			// key.
			modules = (ArrayList<Module>) bundle.getSerializable("key");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_more, container, false);

		setupViews(view);
		return view;
	}
}
