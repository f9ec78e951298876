/*
 * Composes the feature screen body by calling Component1 and then Component2 inside one restart
 * group, passing zero change flags to both. When the caller passes 0 and the composer is skipping,
 * the body is skipped. The recompose callback calls MainUI again with bit 0 of the flags set,
 * which makes changed non-zero, so that rerun never skips.
 */
package com.cynovia.crm.compose.ui.screens.feature;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.cynovia.crm.compose.ui.screens.feature.components.FeatureComponentsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public abstract class MainUIKt {

    public static final void MainUI(Composer composer, int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(2127224268);
        if (changed == 0 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2127224268, changed, -1, "com.cynovia.crm.compose.ui.screens.feature.MainUI (MainUI.kt:7)");
            }

            FeatureComponentsKt.Component1(composerStartRestartGroup, 0);
            FeatureComponentsKt.Component2(composerStartRestartGroup, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((composer1, ignored) -> {
                MainUI(composer1, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
