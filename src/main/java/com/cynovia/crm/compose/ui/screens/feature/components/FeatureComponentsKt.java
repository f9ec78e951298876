/*
 * Defines two composables that follow the same restart-group pattern. Each opens a group with its
 * own key, skips the body when changed is 0 and the composer allows skipping, brackets the body
 * with trace events only while tracing is on, and then closes the group.
 */
package com.cynovia.crm.compose.ui.screens.feature.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public abstract class FeatureComponentsKt {

    public static final void Component1(Composer composer, int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(557031602);
        // Any non-zero changed, such as the value with bit 0 set that the recompose callback
        // passes, makes the body run.
        if (changed == 0 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(557031602, changed, -1, "com.cynovia.crm.compose.ui.screens.feature.components.Component1 (Component1.kt:5)");
            }
            // This end call has the same guard as the start call, so trace start and end events
            // stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((composer1, ignored) -> {
                // The rerun passes changed with bit 0 set, through updateChangedFlags, so the skip
                // check above does not bypass it.
                Component1(composer1, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Mirrors Component1 but uses its own group key and trace label.
     */
    public static final void Component2(Composer composer, int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(1340440368);
        if (changed == 0 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1340440368, changed, -1, "com.cynovia.crm.compose.ui.screens.feature.components.Component2 (Component2.kt:5)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((composer1, ignored) -> {
                Component2(composer1, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
