package com.cynovia.crm.common.model.request

import java.io.Serializable

/**
 * Registration details carried between screens as the "registrationModel" extra.
 */
class RegistrationModel : Serializable
