/*
 * Draws a step-progress bar on a Compose Canvas. The composable fills in a default modifier and
 * default colours, converts a 1 dp border to pixels, and remembers a draw lambda built from the
 * step count, the current step and three colours. Change bits for each argument are packed into
 * effectiveChanged, three bits per argument, and they decide whether the whole group can be
 * skipped. The restart group opened at the start is closed on both paths, and the closing scope
 * registers a recompose callback built from the same arguments.
 */
package com.cynovia.crm.compose.ui.common.custom;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import theme.ThemeColors;

public abstract class ComposeStepProgressKt {

    /**
     * Each bit of defaultMask marks one argument as not supplied, so its default is used: 1
     * stepCount, 2 currentStep, 4 modifier (Modifier.Companion), 8 activeColor, 16 inactiveColor,
     * 32 borderColor (defaults taken from ThemeColors); changed carries the caller's change bits
     * for the same arguments.
     */
    public static final void ComposeStepProgress(
            int stepCount, int currentStep, Modifier modifier,
            long activeColor, long inactiveColor, long borderColor,
            Composer composer, int changed, int defaultMask) {

        Composer composerStartRestartGroup = composer.startRestartGroup(1874488803);

        // Each argument owns a three-bit slot starting at bit 1 (stepCount bits 1-3, currentStep
        // bits 4-6, and so on). A defaulted argument gets both low bits (6, 48, ...). An argument
        // the caller left undescribed is compared through the composer and gets 4 if it changed or
        // 2 if not. Bits the caller supplied are kept as they are.
        int effectiveChanged = (defaultMask & 1) != 0
                ? changed | 6
                : (changed & 14) == 0
                ? changed | (composerStartRestartGroup.changed(stepCount) ? 4 : 2)
                : changed;

        if ((defaultMask & 2) != 0) {
            effectiveChanged |= 48;
        } else if ((changed & 112) == 0) {
            effectiveChanged |= composerStartRestartGroup.changed(currentStep) ? 32 : 16;
        }

        if ((defaultMask & 4) != 0) {
            effectiveChanged |= 384;
        } else if ((changed & 896) == 0) {
            effectiveChanged |= composerStartRestartGroup.changed(modifier) ? 256 : 128;
        }

        if ((defaultMask & 8) != 0) {
            effectiveChanged |= 3072;
        } else if ((changed & 7168) == 0) {
            effectiveChanged |= composerStartRestartGroup.changed(activeColor) ? 2048 : 1024;
        }

        if ((defaultMask & 16) != 0) {
            effectiveChanged |= 24576;
        } else if ((changed & 57344) == 0) {
            effectiveChanged |= composerStartRestartGroup.changed(inactiveColor) ? 16384 : 8192;
        }

        if ((defaultMask & 32) != 0) {
            effectiveChanged |= 196608;
        } else if ((changed & 458752) == 0) {
            effectiveChanged |= composerStartRestartGroup.changed(borderColor) ? 131072 : 65536;
        }

        Modifier effectiveModifier = modifier;
        long effectiveActiveColor = activeColor;
        long effectiveInactiveColor = inactiveColor;
        long effectiveBorderColor = borderColor;

        // Skipping needs bit 0 clear, each slot's lowest bit set and each slot's top bit clear.
        // With all six arguments unchanged the slots add up to 2+16+128+1024+8192+65536 = 74898,
        // and 374491 & 74898 equals 74898. A changed argument leaves 4 in its slot, which clears
        // that lowest bit, so the test fails.
        if ((374491 & effectiveChanged) == 74898 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            // Defaults are filled in only on this path, so when the group is skipped the raw
            // arguments reach the recompose callback below.
            effectiveModifier = (defaultMask & 4) != 0 ? Modifier.Companion : modifier;

            effectiveActiveColor = (defaultMask & 8) != 0 ? ThemeColors.activeStepColor : activeColor;

            effectiveInactiveColor = (defaultMask & 16) != 0 ? ThemeColors.inactiveStepColor : inactiveColor;

            effectiveBorderColor = (defaultMask & 32) != 0 ? ThemeColors.stepBorderColor : borderColor;

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        1874488803,
                        effectiveChanged,
                        -1,
                        "com.cynovia.crm.compose.ui.common.custom.ComposeStepProgress (ComposeStepProgress.kt:23)"
                );
            }

            // The border is 1 dp converted through the current LocalDensity, so at density 3.0 it
            // is 3 px.
            float borderWidthPx = composerStartRestartGroup.consume(CompositionLocalsKt.getLocalDensity()).toPx_0680j_4(Dp.constructor_impl(1));
            Integer numValueOf = Integer.valueOf(currentStep);
            Float fValueOf = Float.valueOf(borderWidthPx);
            Integer numValueOf2 = Integer.valueOf(stepCount);
            Color composeColorBox_impl = Color.box_impl(effectiveActiveColor);
            Color composeColorBox_impl2 = Color.box_impl(effectiveInactiveColor);
            Color composeColorBox_impl3 = Color.box_impl(effectiveBorderColor);

            // The draw lambda is rebuilt only when one of its inputs changed
            Object[] objArr = {numValueOf, fValueOf, numValueOf2, composeColorBox_impl, composeColorBox_impl2, composeColorBox_impl3};
            int length = objArr.length;
            boolean z2 = false;

            // Using |= rather than || makes every changed() call run, so the composer records all
            // six current values even after one has already differed.
            for (int i = 0; i < length; i++) {
                z2 |= composerStartRestartGroup.changed(objArr[i]);
            }

            Object composerRememberedValue = composerStartRestartGroup.rememberedValue();
            // An empty slot means this is the first composition, so the lambda is created even
            // though no input reported a change.
            if (z2 || composerRememberedValue == Composer.Companion.getEmpty()) {
                composerRememberedValue = new ComposeStepProgressKt$ComposeStepProgress$1$1(currentStep, borderWidthPx, stepCount, effectiveActiveColor, effectiveInactiveColor, effectiveBorderColor);
                composerStartRestartGroup.updateRememberedValue(composerRememberedValue);
            }

            // Shifting right by 6 moves the modifier's slot (bits 7-9) into bits 1-3, and the mask
            // 14 keeps only that slot as Canvas's flags for its first argument.
            CanvasKt.Canvas(effectiveModifier, (Function1<? super DrawScope, Unit>) composerRememberedValue, composerStartRestartGroup, (effectiveChanged >> 6) & 14);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        // endRestartGroup may return null, and then no recompose callback is registered; when it
        // does register one, the callback gets the original changed and defaultMask.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposeStepProgressKt$ComposeStepProgress$2(stepCount, currentStep, effectiveModifier, effectiveActiveColor, effectiveInactiveColor, effectiveBorderColor, changed, defaultMask));
        }
    }
}
