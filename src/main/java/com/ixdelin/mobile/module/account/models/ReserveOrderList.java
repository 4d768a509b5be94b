package com.ixdelin.mobile.module.account.models;

import com.ixdelin.mobile.module.common.models.MaxResponse;

/**
 * A page of the user's reserve orders: {"count": n, "results": [...]}.
 */
public class ReserveOrderList extends MaxResponse<ReserveOrder> {
}
