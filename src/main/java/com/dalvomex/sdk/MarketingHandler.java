package com.dalvomex.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;

import com.dalvomex.DalvoMex;
import com.dalvomex.MLInstallation;
import com.dalvomex.MLMarketing;
import com.dalvomex.MarketingDialogFragment;
import com.dalvomex.MarketingEvent;
import com.dalvomex.internal.marketing.Campaign;
import com.dalvomex.internal.marketing.EventEntity;
import com.dalvomex.internal.marketing.MarketingMessage;
import com.dalvomex.internal.marketing.TestMessageFragment;
import com.dalvomex.utils.JSONBuilder;

import java.util.List;

/**
 * Shows in-app messages and records what the user does with them. A message with what 1001
 * triggers an event (obj = event name): the valid campaign that the event is saved for
 * (MLMarketing.saveEvent) shows its message. Any other what is an action on a message (obj =
 * MarketingMessage; 0 click, 2 impression), queued for marketing/stat.
 */
public class MarketingHandler extends Handler {

    private FragmentManager fragmentManager;
    private MarketingDialogFragment currentDialog;
    private String sessionId;

    public MarketingHandler(Looper looper) {
        super(looper);
    }

    public void processMessage(Message message) {
        if (message.what == 1001) {
            EventEntity event = MLMarketing.findEvent((String) message.obj);
            List<Campaign> campaigns = MLMarketing.getCampaigns();
            if (event == null || campaigns == null) {
                return;
            }
            for (Campaign campaign : campaigns) {
                if (campaign.isValid() && campaign.getObjectId().equals(event.getCampaignId())) {
                    showMessage(TestMessageFragment.toMessage(campaign, campaign.getTargetCreative()));
                    return;
                }
            }
        } else if (message.obj instanceof MarketingMessage) {
            Campaign campaign = ((MarketingMessage) message.obj).getFromCampaign();
            MarketingEvent.cacheMarketing(new JSONBuilder()
                    .putAlways("campaignId", campaign.getObjectId())
                    .putAlways("creativeId", campaign.getTargetCreativeId())
                    .putAlways("action", message.what)
                    .putAlways("installId", MLInstallation.getCurrentInstallationId())
                    .putAlways("timestamp", System.currentTimeMillis())
                    .build());
            DalvoMex.analytics.notifyStart();
        }
    }

    /**
     * Shows the message over the display activity's screen, if one is set, and counts the
     * impression. Its campaign id becomes the session id.
     */
    public void showMessage(final MarketingMessage message) {
        post(new Runnable() {
            @Override
            public void run() {
                if (fragmentManager == null) {
                    return;
                }
                dismissCurrentMessage();
                currentDialog = new MarketingDialogFragment();
                currentDialog.setMessage(message);
                currentDialog.show(fragmentManager, "MarketingDialogFragment");
                sessionId = message.getFromCampaign().getObjectId();
                Message impression = obtainMessage(MLMarketing.EVENT_TYPE_IMPRESSION, message);
                processMessage(impression);
            }
        });
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void dismissCurrentMessage() {
        if (currentDialog != null) {
            currentDialog.dismissAllowingStateLoss();
            currentDialog = null;
        }
    }

    public String getSessionId() {
        return sessionId;
    }
}
