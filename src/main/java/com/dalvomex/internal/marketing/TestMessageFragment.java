/*
 * Lists the creatives of every stored campaign as messages and, on a tap, hands the chosen one to
 * TestUtils for display. onCreate reads all CampaignEntity rows through CampaignDao and rebuilds
 * each Campaign from its stored JSON metadata. It turns every creative into a MarketingMessage
 * with toMessage and gives the resulting list to a MessageAdapter. toMessage picks tablet or phone
 * fields according to the device type.
 */
package com.dalvomex.internal.marketing;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.dalvomex.DalvoMex;
import com.dalvomex.TestUtils;
import com.dalvomex.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TestMessageFragment extends ListFragment {
    private MessageAdapter adapter;

    /**
     * Returns null when the stored metadata is not valid JSON, after printing the stack trace;
     * onCreate skips such entries.
     */
    private Campaign toCampaign(CampaignEntity campaignEntity) {
        Campaign campaign = null;
        try {
            campaign = Campaign.fromJSON(new JSONObject(campaignEntity.getMetaData()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return campaign;
    }

    /**
     * Sets the creative as the campaign's target, which MarketingMessage.toString later reads.
     * DeviceInfo.isTabletDevice decides whether the tablet or the phone URL and size are copied.
     */
    public static MarketingMessage toMessage(Campaign campaign, Creative creative) {
        MarketingMessage message = new MarketingMessage();
        campaign.setTargetCreative(creative);
        message.setFromCampaign(campaign);
        message.setCampaignId(campaign.getObjectId());
        message.setLocation(creative.getPosition());
        if (DeviceInfo.isTabletDevice(DalvoMex.getApplicationContext())) {
            message.setUrl(creative.getTabletUrl());
            message.setWidth(creative.getTabletWidth());
            message.setHeight(creative.getTabletHeight());
        } else {
            message.setUrl(creative.getPhoneUrl());
            message.setWidth(creative.getPhoneWidth());
            message.setHeight(creative.getPhoneHeight());
        }
        return message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MarketingDbHelper dbHelper = new MarketingDbHelper(getActivity());
        CampaignDao campaignDao = new CampaignDao(dbHelper);
        List<CampaignEntity> campaignEntities = campaignDao.findAll();
        List<MarketingMessage> messageList = new ArrayList<>();
        for (CampaignEntity campaignEntity : campaignEntities) {
            Campaign campaign = toCampaign(campaignEntity);
            if (campaign != null && campaign.getCreativeList() != null) {
                for (Creative creative : campaign.getCreativeList()) {
                    // A fresh Campaign is parsed for each creative because toMessage sets the
                    // target creative on the campaign it receives. With one shared campaign, every
                    // message from it would show the last creative in its label.
                    MarketingMessage marketingMessage = toMessage(toCampaign(campaignEntity), creative);
                    messageList.add(marketingMessage);
                }
            }
        }

        adapter = new MessageAdapter(this, getActivity(), messageList);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes the adapter's list in insertion order, and the Toast shows the same
        // toString label as the row.
        MarketingMessage marketingMessage = adapter.getItem(position);
        TestUtils.displayMarketingMessage(marketingMessage);
        Toast.makeText(getActivity(), "downloading " + marketingMessage, Toast.LENGTH_LONG).show();
    }
}
