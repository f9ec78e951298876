/*
 * Holds two static composable lambdas that take only a composer and change flags. lambda_1
 * forwards to ViewAllOffersCloseIcon.INSTANCE and lambda_2 forwards to
 * ViewAllOffersEmptyContent.INSTANCE. Each is created once at class load with its own numeric key
 * and passes its arguments through unchanged.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ViewAllOffersDialogComposables {

    public static final ComposableLambda lambda_1 = ComposableLambdaKt.composableLambdaInstance(
            -877339829,
            false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                ViewAllOffersCloseIcon.INSTANCE.invoke(composer, changed);
                return Unit.INSTANCE;
            }
    );

    public static final ComposableLambda lambda_2 = ComposableLambdaKt.composableLambdaInstance(
            211671404,
            false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                ViewAllOffersEmptyContent.INSTANCE.invoke(composer, changed);
                return Unit.INSTANCE;
            }
    );
}
