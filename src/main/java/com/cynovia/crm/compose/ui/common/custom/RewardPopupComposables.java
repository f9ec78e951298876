package com.cynovia.crm.compose.ui.common.custom;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RewardPopupComposables {

    /**
     * Built once when the class loads and shared by every caller; the integer is its composition
     * key.
     */
    public static final ComposableLambda rewardPopupContent =
            ComposableLambdaKt.composableLambdaInstance(
                    425621356,
                    false,
                    ComposableSingletons$RewardPopupKt$lambda_1$1.INSTANCE
            );
}
