/*
 * Runnable that runs a blocking group search on the IMService's groupService. It then gives the
 * list, or the ParrotException, to the DataListHandler, which posts it onto the IMService's
 * handler.
 */
package com.dalvomex.im;

import com.dalvomex.im.entity.Group;

import java.util.List;
import java.util.Map;

class GroupSearchTask implements Runnable {
    final DataListHandler<Group> handler;
    final IMService context;
    final int skip;
    final int limit;
    final Map query;
    final String sort;

    GroupSearchTask(IMService context, DataListHandler<Group> handler, int skip, int limit, Map query, String sort) {
        this.context = context;
        this.handler = handler;
        this.skip = skip;
        this.limit = limit;
        this.query = query;
        this.sort = sort;
    }

    @Override
    public void run() {
        try {
            List<Group> groups = context.groupService.searchGroups(this.skip, this.limit, this.query, this.sort);
            handler.postResponse(context.handler, groups, null);
        } catch (ParrotException error) {
            // A failure hands the handler a null list paired with the error.
            handler.postResponse(context.handler, null, error);
        }
    }
}
