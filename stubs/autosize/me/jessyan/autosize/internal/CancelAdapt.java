// Small stand-in for the AndroidAutoSize library (me.jessyan.autosize): the marker an Activity implements to opt
// out of screen-size adaptation. No adaptation runs here, so the marker has no effect.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
