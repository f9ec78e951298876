/*
 * Holds one composable lambda, created once when the class loads, that passes its composer and
 * change flags unchanged to RewardPopupLambda1.INSTANCE and returns Unit.
 */
package com.cynovia.crm.compose.ui.common.custom;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class RewardPopupComposables {

    public static final ComposableLambda rewardPopupContent =
            ComposableLambdaKt.composableLambdaInstance(
                    425621356,
                    false,
                    (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                        RewardPopupLambda1.INSTANCE.invoke(composer, changed);
                        return Unit.INSTANCE;
                    }
            );
}
