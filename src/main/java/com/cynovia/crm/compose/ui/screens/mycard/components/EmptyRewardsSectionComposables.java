package com.cynovia.crm.compose.ui.screens.mycard.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EmptyRewardsSectionComposables {

    /**
     * Built once at class load and shared; the integer is its composition key.
     */
    public static final ComposableLambda lambda_1 = ComposableLambdaKt.composableLambdaInstance(
            384839324,
            false,
            ComposableSingletons$EmptyRewardsSectionKt$lambda_1$1.INSTANCE
    );
}
