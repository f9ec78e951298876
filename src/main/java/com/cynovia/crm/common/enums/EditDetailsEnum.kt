package com.cynovia.crm.common.enums

/**
 * Which profile detail the edit screen (date of birth screen) edits.
 */
enum class EditDetailsEnum {
    DOB,
    GENDER,
    BIRTH_MONTH
}
