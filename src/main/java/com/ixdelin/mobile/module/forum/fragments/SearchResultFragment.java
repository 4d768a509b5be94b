/*
 * Builds a plain vertical RecyclerView around the adapter set beforehand.
 */
package com.ixdelin.mobile.module.forum.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A tab of search results, shown by the adapter the search screen hands in.
 */
public class SearchResultFragment extends Fragment {

    /**
     * This is read only in onCreateView. setAdapter must come before the view is made, a later
     * call does not reach the built list, and with no adapter set the list stays empty.
     */
    private RecyclerView.Adapter adapter;

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return list;
    }
}
