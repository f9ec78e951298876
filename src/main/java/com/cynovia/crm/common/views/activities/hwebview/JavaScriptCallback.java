package com.cynovia.crm.common.views.activities.hwebview;

/** Marker for the host that receives calls from the web page. */
public interface JavaScriptCallback {}
