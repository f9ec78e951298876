/*
 * A Gson type token that keeps the full generic type `ArrayList<Any?>?` at runtime for
 * deserialising.
 */
package com.cynovia.crm.common.views.activities

class ObjectListTypeToken : com.google.gson.reflect.TypeToken<ArrayList<Any?>?>()
