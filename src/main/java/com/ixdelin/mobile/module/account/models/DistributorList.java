package com.ixdelin.mobile.module.account.models;

import com.ixdelin.mobile.module.common.models.MaxResponse;

/**
 * The distributors of the signed-in user: {"count": n, "results": [...]}.
 */
public class DistributorList extends MaxResponse<Distributor> {
}
