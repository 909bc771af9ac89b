// Small stand-in for the PictureSelector library (com.luck.picture.lib): the kind of media a gallery shows (only
// images here).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
