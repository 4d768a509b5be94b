/*
 * Runs in-app marketing: init builds the campaign and event stores on one database helper, starts
 * a thread that waits for ready, and starts the campaign fetch. Session-start and named-event
 * triggers become handler messages with code 1001. While ready is false they are queued in
 * pendingMessages; afterwards they go straight to the handler. The fetch callback sets ready on
 * success and on failure, and the waiting thread then drains the queue. On success,
 * processCampaigns merges stored state and picks visibility and creatives before the list is
 * published and saved. init must run before any trigger, and nothing here assigns handler.
 */
package com.dalvomex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;

import com.dalvomex.exception.MLException;
import com.dalvomex.internal.marketing.Campaign;
import com.dalvomex.internal.marketing.CampaignDao;
import com.dalvomex.internal.marketing.CampaignEntity;
import com.dalvomex.internal.marketing.Creative;
import com.dalvomex.internal.marketing.EventDao;
import com.dalvomex.internal.marketing.EventEntity;
import com.dalvomex.internal.marketing.MarketingDbHelper;
import com.dalvomex.internal.marketing.MarketingMessage;
import com.dalvomex.internal.marketing.TestMessageListActivity;
import com.dalvomex.sdk.MarketingApi;
import com.dalvomex.sdk.MarketingHandler;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;

public final class MLMarketing {

  public static final int EVENT_TYPE_CLICK = 0;

  public static final int EVENT_TYPE_IMPRESSION = 2;

  /**
   * Receives every trigger, display and dismiss call made by this class; it is never assigned
   * here, so it must be set before any of them.
   */
  static MarketingHandler handler;

  static CampaignDao campaignDao;

  private static EventDao eventDao;

  /**
   * Null until the first successful fetch, then an unmodifiable view of the processed list; a
   * failed fetch leaves the previous value in place.
   */
  static List<Campaign> campaigns;

  /**
   * A plain LinkedList, so every offer and poll happens inside a synchronized block on
   * MLMarketing.class.
   */
  static Queue<Message> pendingMessages;

  /**
   * Volatile so the polling thread sees the write made by the fetch callback on another thread.
   */
  static volatile boolean ready = false;

  private MLMarketing() {
  }

  /**
   * Shrinks src so that its longer side equals maxDimension and keeps the aspect ratio, rounding
   * the other side to the nearest pixel. For example, 200x100 with a limit of 80 gives ratio 2.0,
   * so the result is 80 by (int)(40 + 0.5) = 40. A 100x200 source gives 40 by 80. An image that
   * already fits is returned as the same object, and callers compare by identity to detect this.
   */
  private static Bitmap scaleBitmap(Bitmap src, float maxDimension) {
    int originalWidth = src.getWidth();
    int originalHeight = src.getHeight();
    int maxOriginalDimension = Math.max(originalWidth, originalHeight);
    float ratio = (float) originalWidth / originalHeight;
    if (maxOriginalDimension > maxDimension) {
      if (originalWidth >= originalHeight) {
        return Bitmap.createScaledBitmap(src, (int) maxDimension, (int) (maxDimension / ratio + 0.5f), true);
      } else {
        return Bitmap.createScaledBitmap(src, (int) (maxDimension * ratio + 0.5f), (int) maxDimension, true);
      }
    } else {
      return src;
    }
  }

  /**
   * Trigger <code>Session Start</code> explicitly.
   */
  static void triggerSessionStart() {
    // The ready check and the enqueue share the lock the drain thread polls under. A message that
    // is processed directly is handled outside the lock, on the caller's thread.
    MLLog.i("ML[MLMarketing]", "Trigger session start");
    Message message = Message.obtain(handler);
    message.obj = "Session Start";
    message.what = 1001;
    boolean queued;
    synchronized (MLMarketing.class) {
      queued = !ready;
      if (queued) {
        pendingMessages.offer(message);
      }
    }
    if (!queued) {
      handler.processMessage(message);
    }
  }

  /**
   * Sets up the local marketing storage and starts fetching campaigns.
   *
   * @param context Application context.
   */
  static void init(Context context) {
    MarketingDbHelper helper = new MarketingDbHelper(context);
    campaignDao = new CampaignDao(helper);
    eventDao = new EventDao(helper);
    // Calling init again sets ready back to false and replaces the queue, so any triggers still
    // queued from an earlier init are dropped.
    ready = false;
    pendingMessages = new LinkedList<>();
    // Hold queued triggers until the campaign list has been fetched.
    new Thread(new Runnable() {
      public void run() {
        // Polls once a second instead of waiting on a signal, so queued triggers can run up to
        // about a second after ready turns true.
        while (!ready) {
          try {
            Thread.sleep(1000);
          } catch (InterruptedException e) {
          }
        }
        // Each message is taken under the lock and processed outside it. The loop ends at the
        // first empty poll and the thread exits; later triggers skip the queue because ready is
        // already true.
        while (true) {
          Message message;
          synchronized (MLMarketing.class) {
            message = pendingMessages.poll();
          }
          if (message == null) {
            break;
          }
          handler.processMessage(message);
        }
      }
    }).start();
    fetchCampaigns();
  }

  /**
   * Only a visibility of 0 is rolled, so a value restored from storage is kept. A roll of 0 to 99
   * below targetPer gives 1, otherwise 2. With targetPer 30, a roll of 12 gives 1 and a roll of 30
   * gives 2, so about targetPer percent of campaigns become 1.
   */
  private static void randomizeVisibility(Campaign campaign) {
    if (campaign.getVisibility() == 0) {
      int percent = new Random().nextInt(100);
      campaign.setPercent(percent);
      if (percent < campaign.getTargetPer()) {
        campaign.setVisibility(1);
      } else {
        campaign.setVisibility(2);
      }
    }
  }

  /**
   * Copies saved state onto a freshly fetched campaign. The stored creative id is restored only if
   * it still matches a creative in the list. A stored visibility of 0 leaves the campaign's own
   * value so it can be rolled later. Percent and id are always overwritten.
   */
  private static void applyCampaignEntity(CampaignEntity entity, Campaign campaign) {
    if (entity.getCreativeId() != null && campaign.hasCreativeList()) {
      List<Creative> creatives = campaign.getCreativeList();
      String creativeId = entity.getCreativeId();
      for (Creative creative : creatives) {
        if (creative.getObjectId().equals(creativeId)) {
          campaign.setTargetCreative(creative);
          break;
        }
      }
    }
    if (entity.getVisibility() != 0) {
      campaign.setVisibility(entity.getVisibility());
    }
    campaign.setPercent(entity.getPercent());
    campaign.setId(entity.getId());
  }

  /**
   * Save Marketing event to local database.
   *
   * @param entity {@link EventEntity} to save.
   */
  public static void saveEvent(EventEntity entity) {
    eventDao.insertOrUpdate(entity);
  }

  static void dispatchMessage(MarketingMessage message) {
    // Passes the message straight to the handler for display, without the ready check or the
    // queue.
    handler.showMessage(message);
  }

  /**
   * Processes the message synchronously on the caller's thread and skips the pending queue, unlike
   * the trigger methods.
   */
  static void sendMessage(MarketingMessage marketingMessage, int messageType) {
    Message message = handler.obtainMessage();
    message.what = messageType;
    message.obj = marketingMessage;
    handler.processMessage(message);
  }

  /**
   * Trigger specific event.
   *
   * @param eventType Represents the specific eventType name.
   */
  static void triggerEvent(String eventType) {
    MLLog.i("ML[MLMarketing]", "Trigger event " + eventType);
    Message message = Message.obtain(handler);
    message.obj = eventType;
    message.what = 1001;
    boolean queued;
    synchronized (MLMarketing.class) {
      queued = !ready;
      if (queued) {
        pendingMessages.offer(message);
      }
    }
    if (!queued) {
      handler.processMessage(message);
    }
  }

  /**
   * Pairs each stored entity with the first campaign that has the same object id. Entities with no
   * matching campaign are ignored.
   */
  private static void applyEntities(List<Campaign> list, List<CampaignEntity> entities) {
    for (CampaignEntity entity : entities) {
      for (Campaign campaign : list) {
        if (entity.getObjectId().equals(campaign.getObjectId())) {
          applyCampaignEntity(entity, campaign);
          break;
        }
      }
    }
  }

  /**
   * Covers three cases. With no target, one is picked at random. A target whose id is gone from
   * the creative list is re-picked; for example, target b with list [a, c] is replaced. A target
   * on a campaign with no creative list is cleared to null.
   */
  private static void chooseTargetCreative(Random random, Campaign campaign) {
    if (!campaign.hasTargetCreative()) {
      pickRandomCreative(random, campaign);
    } else {
      String targetCreativeId = campaign.getTargetCreativeId();
      if (campaign.hasCreativeList()) {
        boolean found = false;
        for (Creative creative : campaign.getCreativeList()) {
          if (creative.getObjectId().equals(targetCreativeId)) {
            found = true;
            break;
          }
        }
        if (!found) {
          pickRandomCreative(random, campaign);
        }
      } else {
        campaign.setTargetCreative(null);
      }
    }
  }

  /**
   * Find {@code EventEntity} with specific event name.
   *
   * @param eventName Event name to find.
   */
  public static EventEntity findEvent(String eventName) {
    return eventDao.find(eventName);
  }

  /**
   * Post a request to fetch campaigns list from server.
   */
  static void fetchCampaigns() {
    // Runs on the session executor. Both callback branches set ready, so the drain thread proceeds
    // whether or not the fetch succeeds.
    DalvoMex.sessionManager.execute(new Runnable() {
      public void run() {
        MarketingApi.fetchCampaigns(new FindCallback<Campaign>() {
          public void done(List<Campaign> all, MLException e) {
            if (e != null) {
              MLLog.e("ML[MLMarketing]", e);
              ready = true;
            } else {
              MLLog.i("ML[MLMarketing]", "Complete fetch new campaigns list.");
              // Processing happens before the list is published, so getCampaigns never returns
              // unprocessed campaigns, and saving happens before ready is set.
              processCampaigns(all);
              campaigns = Collections.unmodifiableList(all);
              campaignDao.insertOrUpdate(campaigns);
              ready = true;
            }
          }
        }).notifyDone();
      }
    });
  }

  /**
   * Does nothing when the campaign has no creative list; otherwise picks a uniformly random
   * position.
   */
  private static void pickRandomCreative(Random random, Campaign campaign) {
    if (campaign.hasCreativeList()) {
      int pos = random.nextInt(campaign.getCreativeList().size());
      campaign.setTargetCreative(campaign.getCreativeList().get(pos));
      MLLog.i("ML[MLMarketing]", "Make random target creative: " + pos);
    }
  }

  public static List<Campaign> getCampaigns() {
    return campaigns;
  }

  /**
   * Stored entities are applied first, so restored visibility and creatives are not rolled again.
   * A campaign is then valid only when its status is "1", its visibility is 1 and it has a target
   * creative.
   */
  static void processCampaigns(List<Campaign> all) {
    List<CampaignEntity> entities = campaignDao.findAll(all);
    applyEntities(all, entities);
    Random random = new Random();
    long maxTicksTime = 0;
    long updatedAtInMillis;
    for (Campaign campaign : all) {
      randomizeVisibility(campaign);
      chooseTargetCreative(random, campaign);
      if ("1".equals(campaign.getStatus())
        && campaign.getVisibility() == 1
        && campaign.hasTargetCreative()) {
        campaign.setIsValid(true);
      } else {
        campaign.setIsValid(false);
      }
      if (campaign.getUpdatedAt() != null) {
        updatedAtInMillis = campaign.getUpdatedAt().getTime();
        if (maxTicksTime < updatedAtInMillis) {
          maxTicksTime = updatedAtInMillis;
        }
      }
    }
  }

  public static void clearInAppMessageDisplayActivity() {
    handler.setFragmentManager(null);
  }

  static void clearTestData() {
    campaignDao.clearForTest();
    eventDao.clearForTest();
  }

  public static void dismissCurrentInAppMessage() {
    handler.dismissCurrentMessage();
  }

  static String getSessionId() {
    return handler.getSessionId();
  }

  /**
   * Open In-App Messaging test mode activity.
   *
   * @param activity Referring parent activity.
   */
  public static void openTestMode(Activity activity) {
    Intent intent = new Intent();
    intent.setClass(activity, TestMessageListActivity.class);
    activity.startActivity(intent);
  }

  /**
   * Set location of the dismiss button for in app messages to either the left or right
   * of the message.
   *
   * @param location The location of the dismiss button.
   */
  public static void setInAppDismissButtonLocation(InAppMessageDismissButtonLocation location) {
    MarketingDialogFragment.setDismissButtonLocation(location);
  }

  /**
   * Set the image resource used for the dismiss button for in app messages. Will be scaled down
   * so that its larger side is at most 40dp.
   *
   * @param resources  Resources to read a bitmap from.
   * @param imageResId Resource id of image to be used.
   */
  public static void setInAppMessageDismissButtonImage(Resources resources, int imageResId) {
    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
    Bitmap imageBitmap = BitmapFactory.decodeResource(resources, imageResId, opts);
    if (imageBitmap == null) {
      MarketingDialogFragment.setDismissButtonImage(null);
    } else {
      // Converts 40dp to pixels for this display; at density 2.0 this gives 80px.
      float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, resources.getDisplayMetrics());
      Bitmap scaledBitmap = scaleBitmap(imageBitmap, scale);
      // The decoded bitmap is recycled only when scaling produced a new one. If it was returned
      // unchanged, it is the image being stored.
      if (scaledBitmap != imageBitmap) {
        imageBitmap.recycle();
      }
      MarketingDialogFragment.setDismissButtonImage(scaledBitmap);
    }
  }

  /**
   * Set the image used for the dismiss button for in-app messages. Will be scaled down
   * so that its larger side is at most 40dp.
   *
   * @param bitmap Image to be used; may be null.
   */
  public static void setInAppMessageDismissButtonImage(Bitmap bitmap) {
    Bitmap scaledBitmap;
    if (bitmap != null) {
      float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
        DalvoMex.getApplicationContext().getResources().getDisplayMetrics());
      scaledBitmap = scaleBitmap(bitmap, scale);
      // When no scaling was needed, an immutable ARGB_8888 copy is stored, so the dismiss image
      // never shares the caller's bitmap object.
      if (scaledBitmap == bitmap) {
        scaledBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
      }
    } else {
      scaledBitmap = null;
    }

    MarketingDialogFragment.setDismissButtonImage(scaledBitmap);
  }

  /**
   * Sets in-app message activity to display in-app messages.
   *
   * @param activity Activity to be set as host for MarketingDialogFragment.
   */
  public static void setInAppMessageDisplayActivity(FragmentActivity activity) {
    // Null is rejected here; clearInAppMessageDisplayActivity is the way to detach the host.
    if (activity == null) {
      throw new IllegalArgumentException("Activity cannot be null.");
    }

    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    handler.setFragmentManager(fragmentManager);
  }

  public enum InAppMessageDismissButtonLocation {
    LEFT, RIGHT
  }
}
