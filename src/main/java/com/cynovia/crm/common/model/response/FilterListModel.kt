/*
 * A mutable filter option with a name, a type, a store field and two UI flags.
 */
package com.cynovia.crm.common.model.response

class FilterListModel {
    var name: String? = null
    var type: String? = null
    var storeField: String? = null
    var isChecked = false
    var showAsChip = false
}
