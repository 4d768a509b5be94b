package com.ixdelin.mobile.module.order.models;

/**
 * The receiver address of an order: the common module's address.
 */
public class Address extends com.ixdelin.mobile.module.common.models.Address {
}
