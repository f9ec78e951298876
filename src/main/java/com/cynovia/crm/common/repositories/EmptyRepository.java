/*
 * Declares an ApiRepository subtype that adds no fields or methods.
 */
package com.cynovia.crm.common.repositories;

public final class EmptyRepository extends ApiRepository {
}
