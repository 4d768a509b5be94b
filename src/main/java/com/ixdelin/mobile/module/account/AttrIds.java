/*
 * Declares no members; being final, it cannot be subclassed.
 */
package com.ixdelin.mobile.module.account;

public final class AttrIds {
}
