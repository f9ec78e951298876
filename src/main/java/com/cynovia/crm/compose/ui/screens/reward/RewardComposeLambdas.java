/*
 * Keeps four ComposableLambda instances. Each is built once, when the class is first loaded, from
 * the content of one RewardComposeLambda singleton, with its own integer key and the tracked flag
 * off. Callers share these objects instead of creating a lambda for each composition.
 */
package com.cynovia.crm.compose.ui.screens.reward;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract and holding only static fields, so it is never instantiated.
 */
public abstract class RewardComposeLambdas {

    public static final ComposableLambda rewardLambda1 =
            ComposableLambdaKt.composableLambdaInstance(
                    422828155, false,
                    RewardComposeLambda1.INSTANCE.getContent()
            );

    public static final ComposableLambda rewardLambda2 =
            ComposableLambdaKt.composableLambdaInstance(
                    -1345712214, false,
                    RewardComposeLambda2.INSTANCE.getContent()
            );

    public static final ComposableLambda rewardLambda3 =
            ComposableLambdaKt.composableLambdaInstance(
                    1519381975, false,
                    RewardComposeLambda3.INSTANCE.getContent()
            );

    public static final ComposableLambda rewardLambda4 =
            ComposableLambdaKt.composableLambdaInstance(
                    1543473619, false,
                    RewardComposeLambda4.INSTANCE.getContent()
            );
}
