/*
 * Lists six configuration kinds, with two separate home configuration entries.
 */
package com.cynovia.crm.common.config

enum class Config {
        REGISTRATION_CONFIG,
        AB_CONFIG,
	HOME_CONFIG,
        PROFILE_CONFIG,
        HOME_CONFIG_V2,
        GUEST_CONFIG,
}
