/*
 * Holds one guest history query until something runs it. run asks owner.guestService for chatId
 * with anchorId, since and limit, then hands the outcome to the list handler.
 */
package com.dalvomex.im;

/**
 * Runnable that fetches recent guest messages and posts either the result or the ParrotException
 * through owner.handler.
 */
class RecentGuestMessagesTask implements Runnable {

    /**
     * guestService and handler are read from owner when run executes, not when the task is built.
     */
    final IMService owner;
    final DataListHandler handler;
    final String chatId;
    final String anchorId;
    final long since;
    final int limit;

    RecentGuestMessagesTask(IMService owner, DataListHandler handler,
                            String chatId, String anchorId, long since, int limit) {
        this.owner = owner;
        this.handler = handler;
        this.chatId = chatId;
        this.anchorId = anchorId;
        this.since = since;
        this.limit = limit;
    }

    @Override
    public void run() {
        // Only ParrotException is reported to the handler; any unchecked exception escapes run and
        // no response is posted.
        try {
            Object result = owner.guestService.getRecentMessages(chatId, anchorId, since, limit);
            handler.postResponse(owner.handler, result, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
