package com.cynovia.crm.compose.ui.screens.feature;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FeatureFragmentComposables {

    /**
     * Built once at class load and shared; the integer is its composition key.
     */
    public static final ComposableLambda mainContent = ComposableLambdaKt.composableLambdaInstance(
            -24022374,
            false,
            ComposableSingletons$FeatureFragmentKt$lambda_1$1.INSTANCE
    );
}
