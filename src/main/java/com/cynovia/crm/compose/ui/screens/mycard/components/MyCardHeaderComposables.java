/*
 * Holds one static composable lambda with a ColumnScope receiver, built once at class load. It
 * passes its scope, composer and change flags straight to MyCardHeaderContent.INSTANCE and returns
 * Unit.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class MyCardHeaderComposables {

    public static final ComposableLambda lambda_1 = ComposableLambdaKt.composableLambdaInstance(
            -273634733,
            false,
            (Function3<ColumnScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
                MyCardHeaderContent.INSTANCE.invoke(scope, composer, changed);
                return Unit.INSTANCE;
            }
    );
}
