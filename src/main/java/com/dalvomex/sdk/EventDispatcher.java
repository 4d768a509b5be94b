/*
 * Sends start and stop notifications to registered listeners on one background thread, but only
 * when the collection strategy says to collect. The executor has a single thread, so work runs in
 * the order it was submitted, and a notifyStart followed by a notifyStop runs the start listeners
 * first. registerDefaultEvents wires an AnalyticsEvent to start and a TrackEventQueue to stop.
 */
package com.dalvomex.sdk;

import com.dalvomex.AnalyticsCollectionStrategy;
import com.dalvomex.AnalyticsEvent;
import com.dalvomex.TrackEventQueue;
import com.dalvomex.internal.EventListener;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventDispatcher {

    /**
     * One worker thread keeps notifications serial and off the caller's thread.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Copy-on-write sets let listeners be added while a notification is iterating, and adding an
     * equal listener twice keeps one entry.
     */
    Set<EventListener> startListeners = new CopyOnWriteArraySet<EventListener>();
    Set<EventListener> stopListeners = new CopyOnWriteArraySet<EventListener>();
    private AnalyticsCollectionStrategy collectionStrategy;

    public EventDispatcher() {
    }

    public void registerDefaultEvents() {
        addStartListener(new AnalyticsEvent());
        addStopListener(new TrackEventQueue());
    }

    public void setCollectionStrategy(AnalyticsCollectionStrategy collectionStrategy) {
        this.collectionStrategy = collectionStrategy;
    }

    public void addStartListener(EventListener listener) {
        startListeners.add(listener);
    }

    public void notifyStart() {
        // collectionStrategy must be set first; it is checked at call time, so a notification
        // skipped now is not replayed later.
        if (collectionStrategy.collect()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Iterator<EventListener> iterator = startListeners.iterator();
                    while (iterator.hasNext()) {
                        EventListener listener = iterator.next();
                        // Listeners receive null; the notification carries no payload.
                        listener.onEvent(null);
                    }
                }
            });
        }
    }

    public void addStopListener(EventListener listener) {
        stopListeners.add(listener);
    }

    public void notifyStop() {
        if (collectionStrategy.collect()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Iterator<EventListener> iterator = stopListeners.iterator();
                    while (iterator.hasNext()) {
                        EventListener listener = iterator.next();
                        listener.onEvent(null);
                    }
                }
            });
        }
    }

}
