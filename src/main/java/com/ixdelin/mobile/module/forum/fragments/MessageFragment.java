/*
 * Shows one list chosen by the zan argument: the likes on my posts through MyZanAdapter, or my
 * messages through MyMessageAdapter. Each branch fetches its data from ForumApi once per view
 * creation, replaces its list on success and shows a toast on failure. MyMessageAdapter is given
 * the fragment itself, and deleteMessage removes a message on the server and then from the list.
 */
package com.ixdelin.mobile.module.forum.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.adapter.MyMessageAdapter;
import com.ixdelin.mobile.module.forum.adapter.MyZanAdapter;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.models.MyMessage;
import com.ixdelin.mobile.module.forum.models.MyZan;

import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * A tab of my messages: the likes on my posts, or the replies to me, which I may delete.
 */
public class MessageFragment extends Fragment {

    /**
     * Only one of the two lists is filled, depending on the zan argument; the other stays empty.
     */
    private final ArrayList<MyZan> zans = new ArrayList<>();
    private final ArrayList<MyMessage> messages = new ArrayList<>();

    public static MessageFragment newInstance(boolean zan) {
        Bundle args = new Bundle();
        args.putBoolean("zan", zan);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.mforum_fragment_message, container, false);
        if (getArguments().getBoolean("zan")) {
            final MyZanAdapter adapter = new MyZanAdapter(getActivity(), zans);
            listView.setAdapter(adapter);
            ForumApi.getInstance().getMyZans(new ApiCallback<MaxResponse<MyZan>>() {
                @Override
                public void onSuccess(MaxResponse<MyZan> response) {
                    // Clearing first means that a view created again while the fragment kept its
                    // lists replaces the old rows instead of appending duplicates.
                    zans.clear();
                    zans.addAll(response.getResults());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    ToastUtils.show(getActivity(), R.string.activity_my_message_zan_get_failed);
                }
            });
        } else {
            final MyMessageAdapter adapter = new MyMessageAdapter(this, messages);
            listView.setAdapter(adapter);
            ForumApi.getInstance().getMyMessages(new ApiCallback<MaxResponse<MyMessage>>() {
                @Override
                public void onSuccess(MaxResponse<MyMessage> response) {
                    messages.clear();
                    messages.addAll(response.getResults());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    ToastUtils.show(getActivity(), R.string.activity_my_message_get_failed);
                }
            });
        }
        return listView;
    }

    /**
     * position must index messages as they stand now, or get throws. The message object is
     * captured so that the later removal does not depend on that index.
     */
    public void deleteMessage(final int position) {
        final MyMessage message = messages.get(position);
        ForumApi.getInstance().deleteMessage(message.getObjectId(), new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                // The message is removed by object, not by index, so rows shifted in the meantime
                // do not matter. MyMessage does not override equals, so if a reload has replaced
                // the objects, this removes nothing.
                messages.remove(message);
                View view = getView();
                // The view can be gone by the time the response arrives; in that case only the
                // list changes.
                if (view != null) {
                    ((MyMessageAdapter) ((ListView) view).getAdapter()).notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtils.show(getActivity(), R.string.server_error);
            }
        });
    }
}
