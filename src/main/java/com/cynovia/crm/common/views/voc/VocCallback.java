/*
 * A single-method callback, onSelectionMade, that takes no arguments.
 */
package com.cynovia.crm.common.views.voc;

public interface VocCallback {
    void onSelectionMade();
}
