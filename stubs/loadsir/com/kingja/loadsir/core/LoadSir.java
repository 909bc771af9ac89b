// Small stand-in for the LoadSir library (com.kingja.loadsir): the registry of load states and its builder.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private static LoadSir sDefault = new LoadSir(new Builder());

    private final List<Callback> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        callbacks = new ArrayList<>(builder.callbacks);
        defaultCallback = builder.defaultCallback;
    }

    public static LoadSir getDefault() {
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps the target view in a LoadLayout that takes its place in its parent (same index and
     * layout params) and shows the default state. A view without a parent (a fragment's freshly
     * inflated root) is simply wrapped; return the LoadLayout from onCreateView then.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        if (!(target instanceof View)) {
            throw new IllegalArgumentException("LoadSir target must be a View");
        }
        View view = (View) target;
        LoadLayout loadLayout = new LoadLayout(view, callbacks, onReloadListener);
        if (defaultCallback != null) {
            loadLayout.showCallback(defaultCallback);
        }
        return new LoadService(loadLayout);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        public void commit() {
            sDefault = new LoadSir(this);
        }
    }
}
