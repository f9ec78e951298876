package com.cynovia.crm.compose.ui.screens.mycard.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ViewAllOffersDialogComposables {

    /**
     * Both lambdas are built once at class load; each integer key must stay distinct and stable.
     */
    public static final ComposableLambda lambda_1 = ComposableLambdaKt.composableLambdaInstance(
            -877339829,
            false,
            ComposableSingletons$ViewAllOffersDialogKt$lambda_1$1.INSTANCE
    );

    public static final ComposableLambda lambda_2 = ComposableLambdaKt.composableLambdaInstance(
            211671404,
            false,
            ComposableSingletons$ViewAllOffersDialogKt$lambda_2$1.INSTANCE
    );
}
