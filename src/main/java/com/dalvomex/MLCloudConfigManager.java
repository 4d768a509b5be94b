/*
 * Keeps cloud-config fetches and per-key change observers. getInBackground fetches the whole
 * config through ConfigFetcher, writes a successful result with MLCloudConfig.writeToFile, then
 * reports to the optional callback. refreshKeysInBackground fetches only the given keys, diffs
 * them against MLCloudConfig.getCurrentCloudConfig and calls the observers that observerRegistry
 * holds for each key that differs. The no-argument refresh reads its keys from that registry, so
 * it refreshes the keys registered with observeKeyInBackground, and does nothing when there are
 * none.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;
import com.dalvomex.sdk.ConfigFetcher;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static entry points for cloud config. Fetches run on DalvoMex.sessionManager, and callbacks are
 * posted to DalvoMex.restWorker.
 */
public final class MLCloudConfigManager {

    /**
     * The only state the class keeps; shared by the static methods and by RefreshKeysCallback, so
     * observers persist across fetches until removed.
     */
    static final ObserverRegistry observerRegistry = new ObserverRegistry();

    private MLCloudConfigManager() {
    }

    public static void getInBackground() {
        getInBackground(null);
    }

    public static void getInBackground(ConfigCallback callback) {
        DalvoMex.sessionManager.execute(new ConfigFetchTask(callback));
    }

    public static void observeKeyInBackground(String key, ValueChangedCallback callback) {
        observerRegistry.addObserver(key, callback);
    }

    public static void refreshKeysInBackground() {
        // An unmodifiable view over the live key set, not a copy, so the queued task sees keys
        // added or removed before it runs.
        Set<String> keys = observerRegistry.getObservedKeys();
        if (!keys.isEmpty()) {
            refreshKeysInBackground(keys);
        }
    }

    public static void refreshKeysInBackground(Collection<String> keys) {
        DalvoMex.sessionManager.execute(new RefreshKeysTask(keys));
    }

    public static void removeAllObservers() {
        observerRegistry.clear();
    }

    public static void removeObserver(String key, ValueChangedCallback callback) {
        observerRegistry.removeObserver(key, callback);
    }

    public static void removeObservers(String key) {
        observerRegistry.removeKey(key);
    }

    static final class ConfigFetchTask implements Runnable {
        final ConfigCallback callback;

        ConfigFetchTask(ConfigCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            ConfigFetcher.fetchConfig(null, new ConfigFetchCallback(this)).notifyDone();
        }

        static class ConfigFetchCallback extends ConfigCallback {
            final ConfigFetchTask task;

            ConfigFetchCallback(ConfigFetchTask task) {
                this.task = task;
            }

            @Override
            public void done(MLCloudConfig config, MLException exception) {
                // Written on success even when no callback was given; a failed fetch leaves the
                // stored config untouched.
                if (exception == null) {
                    MLCloudConfig.writeToFile(config);
                }
                if (task.callback != null) {
                    DalvoMex.restWorker.postToMain(new ConfigDoneTask(this, config, exception));
                }
            }

            static final class ConfigDoneTask implements Runnable {
                final ConfigFetchCallback outer;
                final MLCloudConfig config;
                final MLException exception;

                ConfigDoneTask(ConfigFetchCallback outer, MLCloudConfig config, MLException exception) {
                    this.outer = outer;
                    this.config = config;
                    this.exception = exception;
                }

                @Override
                public void run() {
                    outer.task.callback.internalDone(config, exception);
                }
            }
        }
    }

    static final class RefreshKeysTask implements Runnable {
        final Collection collection;

        RefreshKeysTask(Collection collection) {
            this.collection = collection;
        }

        @Override
        public void run() {
            // Checked at run time because the collection can be the live key view, emptied after
            // queuing, or an empty collection passed to the public overload.
            if (!collection.isEmpty()) {
                ConfigFetcher.fetchConfig(collection, new RefreshKeysCallback(this)).notifyDone();
            }
        }

        static class RefreshKeysCallback extends ConfigCallback {
            final RefreshKeysTask task;

            RefreshKeysCallback(RefreshKeysTask task) {
                this.task = task;
            }

            @Override
            public void done(MLCloudConfig config, MLException exception) {
                // Nothing to diff or report when the fetch failed or every observer was removed
                // while the request was in flight.
                if (exception != null || observerRegistry.isEmpty()) {
                    return;
                }
                MLCloudConfig oldConfig = MLCloudConfig.getCurrentCloudConfig();
                // Only the requested keys are compared; a null or empty diff means no key changed,
                // so nothing is written and no observer runs.
                Map<String, Object> diff = MLCloudConfig.diffConfigs(oldConfig, config, task.collection);
                if (diff != null && !diff.isEmpty()) {
                    MLCloudConfig.writeToFile(oldConfig);
                    // One notification round per differing key; keys whose observers were removed
                    // meanwhile are skipped by the containsKey check in notifyObservers. Observers
                    // are called directly on the thread running done, not posted through
                    // restWorker.
                    for (Map.Entry<String, Object> entry : diff.entrySet()) {
                        observerRegistry.notifyObservers(entry.getKey(), oldConfig);
                    }
                }
            }
        }
    }

    static class ObserverRegistry {

        /**
         * Each key maps to a concurrent set, so registering the same callback twice for one key keeps it
         * once.
         */
        private Map<String, Set<ValueChangedCallback>> observersByKey = new ConcurrentHashMap<String, Set<ValueChangedCallback>>();

        final void removeKey(String key) {
            observersByKey.remove(key);
        }

        private void notifyObservers(String key, MLCloudConfig config) {
            if (observersByKey.containsKey(key)) {
                for (ValueChangedCallback callback : observersByKey.get(key)) {
                    callback.internalDone(config, null);
                }
            }
        }

        /**
         * Synchronized so that two first adds for the same key cannot each create a set and have
         * one put replace the other.
         */
        private synchronized void addObserver(String key, ValueChangedCallback callback) {
            if (observersByKey.containsKey(key)) {
                observersByKey.get(key).add(callback);
            } else {
                Set<ValueChangedCallback> observers = Collections.newSetFromMap(new ConcurrentHashMap<ValueChangedCallback, Boolean>());
                observers.add(callback);
                observersByKey.put(key, observers);
            }
        }

        final boolean isEmpty() {
            return observersByKey.isEmpty();
        }

        final void clear() {
            observersByKey.clear();
        }

        /**
         * An unknown key or callback is a no-op. A key is dropped along with its last callback, so
         * isEmpty and getObservedKeys reflect only keys that still have observers: with A and B on
         * x, removing A leaves {B}, removing B drops x, and if x was the only key the no-argument
         * refresh then queues nothing.
         */
        final synchronized void removeObserver(String key, ValueChangedCallback callback) {
            if (observersByKey.containsKey(key)) {
                observersByKey.get(key).remove(callback);
                if (observersByKey.get(key).size() == 0) {
                    removeKey(key);
                }
            }
        }

        final Set<String> getObservedKeys() {
            return Collections.unmodifiableSet(observersByKey.keySet());
        }
    }
}
