/*
 * Holds one static composable lambda with a RowScope receiver, built once at class load. It passes
 * its scope, composer and change flags unchanged to EmptyRewardsButtonLabel.INSTANCE and returns
 * Unit.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class EmptyRewardsSectionComposables {

    public static final ComposableLambda lambda_1 = ComposableLambdaKt.composableLambdaInstance(
            384839324,
            false,
            (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
                EmptyRewardsButtonLabel.INSTANCE.invoke(scope, composer, changed);
                return Unit.INSTANCE;
            }
    );
}
