package com.ixdelin.mobile.module.common.services;

import android.os.Binder;

/**
 * What a screen bound to DownloadService gets: the service itself.
 */
public class DownloadServiceBinder extends Binder {
    private final DownloadService service;

    DownloadServiceBinder(DownloadService service) {
        this.service = service;
    }

    public DownloadService getService() {
        return service;
    }
}
