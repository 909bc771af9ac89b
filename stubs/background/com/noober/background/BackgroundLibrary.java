// Small stand-in for the BackgroundLibrary (com.noober.background). The library turns bl_* layout attributes into
// backgrounds; this app's layouts use none, so inject2 adds no inflater factory (AppCompat has already set its own).
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public class BackgroundLibrary {

    public static LayoutInflater inject2(Context context) {
        return LayoutInflater.from(context);
    }
}
