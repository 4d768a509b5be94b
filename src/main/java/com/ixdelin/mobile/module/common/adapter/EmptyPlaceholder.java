/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixdelin.mobile.module.common.adapter;

class EmptyPlaceholder {
}
