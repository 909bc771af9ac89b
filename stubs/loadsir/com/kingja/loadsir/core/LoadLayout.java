// Small stand-in for the LoadSir library (com.kingja.loadsir): the frame that holds the registered view and the state views.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadLayout extends FrameLayout {

    private final View successView;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, View> stateViews = new HashMap<>();

    LoadLayout(View successView, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        super(successView.getContext());
        this.successView = successView;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        ViewGroup parent = (ViewGroup) successView.getParent();
        View placeHolder = successView;
        // A view registered again is unwrapped first: the new layout takes the old one's place.
        if (parent instanceof LoadLayout) {
            placeHolder = parent;
            parent.removeView(successView);
            parent = (ViewGroup) placeHolder.getParent();
        }
        ViewGroup.LayoutParams params = placeHolder.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(placeHolder);
            parent.removeView(placeHolder);
            parent.addView(this, index, params);
        } else {
            setLayoutParams(params != null ? params : new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void showSuccess() {
        for (View view : stateViews.values()) {
            view.setVisibility(GONE);
        }
        successView.setVisibility(VISIBLE);
    }

    void showCallback(Class<? extends Callback> type) {
        View shown = stateViews.get(type);
        if (shown == null) {
            shown = createStateView(type);
            stateViews.put(type, shown);
            addView(shown, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (View view : stateViews.values()) {
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
        successView.setVisibility(INVISIBLE);
    }

    private View createStateView(Class<? extends Callback> type) {
        for (final Callback callback : callbacks) {
            if (callback.getClass() == type) {
                final Context context = getContext();
                View view = LayoutInflater.from(context).inflate(callback.layoutId(), this, false);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!callback.consumeTap(context, v) && onReloadListener != null) {
                            onReloadListener.onReload(v);
                        }
                    }
                });
                return view;
            }
        }
        throw new IllegalArgumentException(type.getSimpleName() + " is not added to LoadSir");
    }
}
