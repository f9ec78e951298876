/*
 * Holds a single static composable lambda that composes MainUI as this screen's main content.
 */
package com.cynovia.crm.compose.ui.screens.feature;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class FeatureFragmentComposables {

    public static final ComposableLambda mainContent = ComposableLambdaKt.composableLambdaInstance(
            -24022374,
            false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                // The incoming change flags are dropped and 0 is passed instead, so MainUI can
                // skip its body whenever the composer is skipping.
                MainUIKt.MainUI(composer, 0);
                return Unit.INSTANCE;
            }
    );
}
