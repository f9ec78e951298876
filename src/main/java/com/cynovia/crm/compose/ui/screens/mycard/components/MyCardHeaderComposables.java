package com.cynovia.crm.compose.ui.screens.mycard.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MyCardHeaderComposables {

    /**
     * Built once at class load and shared; the integer is its composition key.
     */
    public static final ComposableLambda lambda_1 = ComposableLambdaKt.composableLambdaInstance(
            -273634733,
            false,
            ComposableSingletons$MyCardHeaderKt$lambda_1$1.INSTANCE
    );
}
