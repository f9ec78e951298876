package com.cynovia.crm.compose.ui.common.func;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FunctionsComposables {

    /**
     * Both lambdas are built once at class load; each integer key must stay distinct and stable.
     */
    public static final ComposableLambda firstContent = ComposableLambdaKt.composableLambdaInstance(
            1718096499,
            false,
            ComposableSingletons$FunctionsKt$lambda_1$1.INSTANCE
    );

    public static final ComposableLambda secondContent = ComposableLambdaKt.composableLambdaInstance(
            1797970610,
            false,
            ComposableSingletons$FunctionsKt$lambda_2$1.INSTANCE
    );
}
