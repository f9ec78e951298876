/*
 * Declares an empty final class with no fields or methods.
 */
package com.telverix.hydra.pushbase;

public final class PushBaseStub {
}
