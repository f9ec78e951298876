/*
 * Enumerates two location permission constants, one for callbacks and one common.
 */
package com.cynovia.crm.common.enums

enum class PermissionEnum {
        LOCATION_PERMISSION_CALLBACK,
        LOCATION_PERMISSION_COMMON
}
