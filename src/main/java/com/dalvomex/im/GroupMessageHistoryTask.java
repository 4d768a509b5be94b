/*
 * Runnable that fetches a page of recent group messages through the service's groupService, then
 * posts either the list or the ParrotException to the DataListHandler on the service's handler.
 */
package com.dalvomex.im;

class GroupMessageHistoryTask implements Runnable
{

    final IMService service;
    final DataListHandler listHandler;
    final String groupId;
    final long timestamp;
    final int count;
    final String cursor;

    GroupMessageHistoryTask(IMService s, DataListHandler dataListHandler, String groupId, long timestamp, int count, String cursor)
    {
        service = s;
        listHandler = dataListHandler;
        this.groupId = groupId;
        this.timestamp = timestamp;
        this.count = count;
        this.cursor = cursor;
    }

    @Override
    public void run()
    {
        try
        {
            // groupId, timestamp, count and cursor pass through unchanged; only ParrotException is
            // caught, so other runtime errors escape run.
            listHandler.postResponse(service.handler, service.groupService.getRecentGroupMessages(groupId, timestamp, count, cursor), null);
        } catch(ParrotException e)
        {
            listHandler.postResponse(service.handler, null, e);
        }
    }
}
