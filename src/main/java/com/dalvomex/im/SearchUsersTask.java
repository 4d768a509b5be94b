/*
 * Runnable for a paged user search. run passes page, pageSize, the raw filter map and the keyword
 * to personalService.searchUser, then posts the result or the ParrotException through
 * owner.handler.
 */
package com.dalvomex.im;

import java.util.Map;

class SearchUsersTask implements Runnable {

    final IMService owner;
    final DataListHandler handler;
    final int page;
    final int pageSize;
    /**
     * Held by reference, so changes the caller makes to the map before run executes are seen by
     * the search.
     */
    final Map filters;
    final String keyword;

    SearchUsersTask(IMService owner, DataListHandler handler,
                    int page, int pageSize, Map filters, String keyword) {
        this.owner = owner;
        this.handler = handler;
        this.page = page;
        this.pageSize = pageSize;
        this.filters = filters;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        try {
            Object result = owner.personalService.searchUser(page, pageSize, filters, keyword);
            handler.postResponse(owner.handler, result, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
