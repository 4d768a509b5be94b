/*
 * Storage modes that decide where a FileHandle path is resolved and opened.
 */
package com.dalvomex.utils;

enum StorageType {
    ASSETS, SDCARD, FILES, ABSOLUTE, CACHE
}
