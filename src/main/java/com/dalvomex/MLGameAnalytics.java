/*
 * Records in-game payment, virtual-currency, item and mission events for analytics. Each public
 * method first checks for an analytics session, builds a PaymentDTO or JSON record, and hands it
 * to PaymentEvent or GameAnalyticsEvent, usually followed by DalvoMex.analytics.notifyStart().
 * Each record carries the analytics session id and the current GameMission mission id as its
 * game-session id. Begin a mission before payment and item events if those events should be linked
 * to it.
 */
package com.dalvomex;

import com.dalvomex.sdk.GameMission;
import com.dalvomex.sdk.ItemEventBuilder;
import com.dalvomex.sdk.RewardEventBuilder;

import org.json.JSONObject;

public class MLGameAnalytics {
    /**
     * Analytics session id shared with MLAnalytics; requireSession treats null as no session
     * started.
     */
    private static String getSessionId() {
        return MLAnalytics.getSessionId();
    }

    /**
     * Whatever mission id GameMission reports as current is sent as the game-session id; nothing
     * here requires it to be non-null.
     */
    private static String getGameSessionId() {
        return GameMission.getCurrentMissionId();
    }

    /**
     * Every public method reaches this guard before building anything, so each one throws
     * IllegalStateException and records nothing until MLAnalytics has a session id.
     */
    private static void requireSession() {
        if (getSessionId() == null) {
            throw new IllegalStateException("Please start session first before use game analytics.");
        }
    }

    /////////////////////// Pay ////////////////////////

    /**
     * 充值订单被取消
     *
     * @param transaction
     */
    public static void onChargeCancel(MLIapTransaction transaction) {
        requireSession();
        // The flag is set on the caller's transaction before it is read back below, so the cancel
        // record always carries true, and the transaction keeps the flag afterwards.
        transaction.setVirtualCurrency(true);
        final PaymentDTO model = PaymentDTO.createUserCanceled(transaction.getOrderId(),
                transaction.getProductId(),
                transaction.getType(),
                transaction.getTitle(),
                transaction.getDescription(),
                transaction.getPriceAmount(),
                transaction.getPriceCurrency(),
                getSessionId(),
                transaction.getPaySource(),
                transaction.isVirtualCurrency(),
                transaction.getVirtualCurrencyAmount(),
                getGameSessionId());

        // The record is cached before notifyStart is called, so it already exists when analytics
        // is notified.
        PaymentEvent.cachePayment(model.toJSON());
        DalvoMex.analytics.notifyStart();
    }

    /**
     * 充值订单失败
     *
     * @param transaction
     */
    public static void onChargeFailed(MLIapTransaction transaction) {
        requireSession();
        // As in onChargeCancel, the caller's transaction is marked as virtual currency, though the
        // record itself receives a literal true.
        transaction.setVirtualCurrency(true);
        final PaymentDTO model = PaymentDTO.createResultError(transaction.getOrderId(),
                transaction.getProductId(),
                transaction.getType(),
                transaction.getTitle(),
                transaction.getDescription(),
                transaction.getPriceAmount(),
                transaction.getPriceCurrency(),
                getSessionId(),
                transaction.getPaySource(),
                true,
                transaction.getVirtualCurrencyAmount(),
                getGameSessionId());
        PaymentEvent.cachePayment(model.toJSON());
        DalvoMex.analytics.notifyStart();
    }

    /**
     * 游戏客户端发起充值请求
     *
     * @param transaction
     */
    public static void onChargeRequest(MLIapTransaction transaction) {
        requireSession();
        // Unlike the cancel and failed events, a request leaves the transaction's virtual-currency
        // flag unchanged while still sending true.
        final PaymentDTO model = PaymentDTO.createRequest(transaction.getOrderId(),
                transaction.getProductId(),
                transaction.getType(),
                transaction.getTitle(),
                transaction.getDescription(),
                transaction.getPriceAmount(),
                transaction.getPriceCurrency(),
                getSessionId(),
                transaction.getPaySource(),
                true,
                transaction.getVirtualCurrencyAmount(),
                getGameSessionId());
        PaymentEvent.cachePayment(model.toJSON());
        DalvoMex.analytics.notifyStart();
    }

    /**
     * 充值订单成功
     *
     * @param transaction
     */
    public static void onChargeSuccess(MLIapTransaction transaction) {
        requireSession();
        // Like onChargeRequest, this sends true for the virtual-currency field and does not touch
        // the transaction's own flag.
        final PaymentDTO model = PaymentDTO.createResultOk(transaction.getOrderId(),
                transaction.getProductId(),
                transaction.getType(),
                transaction.getTitle(),
                transaction.getDescription(),
                transaction.getPriceAmount(),
                transaction.getPriceCurrency(),
                getSessionId(),
                transaction.getPaySource(),
                true,
                transaction.getVirtualCurrencyAmount(),
                getGameSessionId());
        PaymentEvent.cachePayment(model.toJSON());
        DalvoMex.analytics.notifyStart();
    }

    /**
     * 当玩家成功为游戏充值并获得虚拟货币时，你可以使用此日志记录发放虚拟货币的系统行为
     *
     * @param reward 该参数可用来描述发放虚拟币的初衷（如，可以使用订单号作为其值）
     * @param transaction
     */
    public static void onChargeSystemReward(MLIapTransaction transaction, String reward) {
        requireSession();
        // Builds a reward event from the transaction's price and virtual-currency amount plus the
        // caller's reward text. It is logged as a virtual-currency event, not a payment.
        final JSONObject model = RewardEventBuilder.buildChargeReward(transaction.getOrderId(),
                transaction.getProductId(),
                transaction.getTitle(),
                transaction.getPaySource(),
                transaction.getPriceAmount(),
                transaction.getPriceCurrency(),
                transaction.getVirtualCurrencyAmount(),
                getSessionId(),
                getGameSessionId(),
                reward);

        GameAnalyticsEvent.logGameVirtualCurrency(model);
        DalvoMex.analytics.notifyStart();
    }

    /**
     * 通过虚拟货币购买物品
     *
     * @param itemId 物品ID
     * @param category 物品种类（如，靴子，魔法水晶等）
     * @param amount 物品数量
     * @param priceAmount 物品价格
     */
    public static void onItemPurchase(String itemId,
                                      String category,
                                      int amount,
                                      long priceAmount) {
        requireSession();
        // amount and priceAmount are passed through unchecked; ItemEventBuilder decides whether a
        // record is built.
        final JSONObject model = ItemEventBuilder.buildItemPurchase(itemId, category, amount, priceAmount, getSessionId(), getGameSessionId());

        // A null model from the builder drops the event silently, with no logging and no
        // notifyStart.
        if (model != null) {
            GameAnalyticsEvent.logGameItem(model);
            DalvoMex.analytics.notifyStart();
        }
    }

    /**
     * 当玩家获得任务奖励道具时，你可以使用此日志记录描述道具发放的来源
     *
     * @param itemId 物品ID
     * @param category 物品种类（如，靴子，魔法水晶等）
     * @param amount 物品数量
     * @param source 该参数可用来描述道具发放的初衷
     */
    public static void onItemSystemReward(String itemId,
                                          String category,
                                          int amount,
                                          String source

    ) {
        requireSession();
        final JSONObject model = ItemEventBuilder.buildItemSystemReward(itemId, category, amount, source, getSessionId(), getGameSessionId());

        if (model != null) {
            GameAnalyticsEvent.logGameItem(model);
            DalvoMex.analytics.notifyStart();
        }
    }

    /**
     * 当玩家使用物品时，你可以使用此日志记录
     *
     * @param itemId 物品ID
     * @param amount 物品数量
     */
    public static void onItemUse(String itemId,
                                 int amount
    ) {
        requireSession();
        // Item use carries no category, so null is passed in its place.
        final JSONObject model = ItemEventBuilder.buildItemUse(itemId, null, amount, getSessionId(), getGameSessionId());
        if (model != null) {
            GameAnalyticsEvent.logGameItem(model);
            DalvoMex.analytics.notifyStart();
        }
    }

    /////////////////////// Game session ////////////////////////

    /**
     * 开始一个游戏任务
     *
     * @param missionId 一个任务已用ID
     */
    public static void onMissionBegin(String missionId) {
        // A mission begun this way is top-level, with a null parent id.
        onMissionBegin(missionId, null);
    }

    /**
     * 开始一个游戏任务
     *
     * @param missionId 一个任务已用ID
     * @param parentId 父任务ID
     */
    public static void onMissionBegin(String missionId, String parentId) {
        requireSession();
        // beginMission receives the analytics session id, which ties the mission to the session
        // current when it starts.
        final JSONObject model = GameMission.beginMission(missionId, parentId, getSessionId());

        if (model != null) {
            GameAnalyticsEvent.logGameMission(model);
            DalvoMex.analytics.notifyStart();
        }
    }

    /**
     * 通过任务ID完成正在进行中的任务
     *
     * @param missionId 一个任务已用ID
     */
    public static void onMissionComplete(String missionId) {
        requireSession();
        // A null record from endMission skips both logging and notification.
        final JSONObject model = GameMission.endMission(missionId);

        if (model != null) {
            GameAnalyticsEvent.logGameMission(model);
            DalvoMex.analytics.notifyStart();
        }
    }

    /**
     * 标记当前任务是为完成状态，因为某些未知因素导致的错误
     *
     * @param missionId 一个任务已用ID
     * @param reason 用来描述任务未完成的具体原因
     */
    public static void onMissionFailed(String missionId, String reason) {
        requireSession();
        // Works like onMissionComplete, except that the failure reason is attached to the record.
        final JSONObject model = GameMission.endMissionWithReason(missionId, reason);

        if (model != null) {
            GameAnalyticsEvent.logGameMission(model);
            DalvoMex.analytics.notifyStart();
        }
    }

    /**
     * 标记当前任务时间暂停
     *
     * @param missionId 一个任务已用ID
     */
    public static void onMissionPause(String missionId) {
        requireSession();
        // Pause and resume only change GameMission's state; neither logs a record nor calls
        // notifyStart.
        GameMission.pauseMission(missionId);
    }

    /**
     * 标记当前任务时间继续
     *
     * @param missionId 一个任务已用ID
     */
    public static void onMissionResume(String missionId) {
        requireSession();
        GameMission.resumeMission(missionId);
    }
}
