// Small stand-in for the XXPermissions library (com.hjq.permissions): the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /**
     * Called when at least one permission is granted; isAll is true when every asked permission is.
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * Called when at least one permission is denied; quick is true when one is denied for good (the system no
     * longer asks).
     */
    void noPermission(List<String> denied, boolean quick);
}
