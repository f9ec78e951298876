/*
 * Wraps the lambdas returned by BackToTopLabelKt.getBackToTopLabel() and
 * ShowMoreLabelKt.getShowMoreLabel() as two static composable lambda instances. Each has its own
 * fixed key and is created when the class loads.
 */
package com.cynovia.crm.compose.ui.common.func;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FunctionsComposables {

    public static final ComposableLambda firstContent = ComposableLambdaKt.composableLambdaInstance(
            1718096499,
            false,
            BackToTopLabelKt.getBackToTopLabel()
    );

    public static final ComposableLambda secondContent = ComposableLambdaKt.composableLambdaInstance(
            1797970610,
            false,
            ShowMoreLabelKt.getShowMoreLabel()
    );
}
