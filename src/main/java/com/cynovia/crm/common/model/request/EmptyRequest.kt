package com.cynovia.crm.common.model.request

/**
 * Body of the POST and PUT calls whose data all travel in the query or headers; it is sent as "{}".
 */
class EmptyRequest
