// Small stand-in for the PictureSelector library (com.luck.picture.lib): the selection mode and request code used.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;

    public static final int CHOOSE_REQUEST = 188;
}
