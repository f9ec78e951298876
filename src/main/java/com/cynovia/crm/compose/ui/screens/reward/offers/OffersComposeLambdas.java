/*
 * Creates four ComposableLambda objects once, at class load. Each wraps one
 * ComposableSingletonsOffersComposeUIKt lambda singleton under its own integer key with the
 * tracked flag false, so offer screens can reuse them.
 */
package com.cynovia.crm.compose.ui.screens.reward.offers;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract and static-only, so callers read the fields without an instance.
 */
public abstract class OffersComposeLambdas {

    /**
     * Each key differs from the other three, which keeps these lambdas distinct from one another
     * for the runtime.
     */
    public static final ComposableLambda offersLambda1 =
            ComposableLambdaKt.composableLambdaInstance(
                    -95192780, false,
                    ComposableSingletonsOffersComposeUIKtLambda1.INSTANCE
            );

    public static final ComposableLambda offersLambda2 =
            ComposableLambdaKt.composableLambdaInstance(
                    -438076589, false,
                    ComposableSingletonsOffersComposeUIKtLambda2.INSTANCE
            );

    public static final ComposableLambda offersLambda3 =
            ComposableLambdaKt.composableLambdaInstance(
                    -780960398, false,
                    ComposableSingletonsOffersComposeUIKtLambda3.INSTANCE
            );

    public static final ComposableLambda offersLambda4 =
            ComposableLambdaKt.composableLambdaInstance(
                    -1123844207, false,
                    ComposableSingletonsOffersComposeUIKtLambda4.INSTANCE
            );
}
