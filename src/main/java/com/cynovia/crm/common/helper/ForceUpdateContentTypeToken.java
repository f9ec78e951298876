package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.forceupdate.Content;
import gsontype.TypeToken;

/**
 * Keeps Content at runtime for getForceUpdateContent, which reads forceUpdateContent.
 */
public class ForceUpdateContentTypeToken extends TypeToken<Content> {
    public ForceUpdateContentTypeToken() {
    }
}
