package com.cynovia.crm.compose.ui.screens.reward.offers;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class OffersComposeLambdas {

    /**
     * Each field is created once at class load with its own integer key, and with the tracked flag
     * set to false. A new field needs a key not used by the others.
     */
    public static final ComposableLambda offersLambda1 =
            ComposableLambdaKt.composableLambdaInstance(
                    -95192780, false,
                    ComposableSingletons$OffersComposeUIKt$lambda_1$1.c
            );

    public static final ComposableLambda offersLambda2 =
            ComposableLambdaKt.composableLambdaInstance(
                    -438076589, false,
                    ComposableSingletons$OffersComposeUIKt$lambda_2$1.c
            );

    public static final ComposableLambda offersLambda3 =
            ComposableLambdaKt.composableLambdaInstance(
                    -780960398, false,
                    ComposableSingletons$OffersComposeUIKt$lambda_3$1.c
            );

    public static final ComposableLambda offersLambda4 =
            ComposableLambdaKt.composableLambdaInstance(
                    -1123844207, false,
                    ComposableSingletons$OffersComposeUIKt$lambda_4$1.c
            );
}
