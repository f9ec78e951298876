/*
 * Subclasses TypeToken so that the generic type List<AddressField> stays available at runtime.
 */
package com.cynovia.crm.common.view_models

import com.cynovia.crm.common.model.response.config.AddressField
import gsontype.TypeToken

class AddressFieldListType : TypeToken<List<AddressField>>()
