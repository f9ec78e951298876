@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.camera.core.impl.w_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import theme.AppColors

// Card content: a row with the name and expiry column on the left and the toggle checkbox on the right.
internal class RewardCardContentLambda(
    private val isActive: Boolean,
    private val promotionName: String?,
    private val isGiftReward: Boolean,
    private val rewardToggled: Function1<String, Unit>,
    private val promotionId: String?,
    private val earnedPromotionId: String?,
    private val dirty: Int,
    private val validTill: Long?,
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // The body is skipped only when the masked flags equal exactly 16 and the composer allows
        // skipping. Bit 0 set forces a full run.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // The trace key and label are used only while a trace is recording.
                traceEventStart(
                    -974939237,
                    changed,
                    -1,
                    "com.cynovia.crm.compose.ui.screens.mycard.components.RewardCard.<anonymous> (RewardCard.kt:64)",
                )
            }
            val companion: Modifier.Companion = Modifier
            val modifier = companion.padding(8.dp)
            val alignment = Alignment.Companion
            val centerVertically = alignment.CenterVertically
            val arrangement = Arrangement

            // Outer row
            val rowPolicy = rowMeasurePolicy(arrangement.Start, centerVertically, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowModifier = composer.materializeModifier(modifier)
            val uiNode = ComposeUiNode.Companion
            val rowConstructor = uiNode.Constructor
            // Checks the applier before any node is created or reused.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // The node is created on first composition and reused afterwards. Every
            // startReusableNode here is closed by a matching endNode, in reverse order.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater<ComposeUiNode>(composer)
            val rowComposer = rowUpdater.composer
            val rowSetKeyHash = w_2.u(uiNode, rowComposer, rowPolicy, rowComposer, rowLocalMap)
            // The key hash is written only on insert or when the remembered value differs, so an
            // unchanged recomposition skips the write.
            if (rowComposer.inserting || rowComposer.rememberedValue() != rowKeyHash) {
                w_2.x(rowKeyHash, rowComposer, rowKeyHash, rowSetKeyHash)
            }
            rowUpdater.set(rowModifier, uiNode.SetModifier)

            // Column with the promotion name and expiry
            val weightedModifier = j_2.a(RowScopeInstance, companion, 1.0f, false, 2, null)
            // The column starts at the top and aligns to the start. It gets the weighted modifier,
            // so it takes the row's leftover width.
            val columnPolicy = columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnModifier = composer.materializeModifier(weightedModifier)
            val columnConstructor = uiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater<ComposeUiNode>(composer)
            val columnComposer = columnUpdater.composer
            val columnSetKeyHash = w_2.u(uiNode, columnComposer, columnPolicy, columnComposer, columnLocalMap)
            if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                w_2.x(columnKeyHash, columnComposer, columnKeyHash, columnSetKeyHash)
            }
            columnUpdater.set(columnModifier, uiNode.SetModifier)
            val columnScopeInstance = ColumnScopeInstance
            // A null name is shown as empty text.
            val text = promotionName ?: ""
            // Bold at 14 sp.
            val weight = FontWeight(700)
            val fontSize = 14.sp
            Text(
                text, null, AppColors.textColor, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 200064, 0, 131026,
            )

            // Inner row with the expiry text
            val expiryCenterVertically = alignment.CenterVertically
            val expiryPolicy = rowMeasurePolicy(arrangement.Start, expiryCenterVertically, composer, 48)
            val expiryKeyHash = composer.compoundKeyHash
            val expiryLocalMap = composer.currentCompositionLocalMap
            val expiryModifier = composer.materializeModifier(companion)
            val expiryConstructor = uiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(expiryConstructor)
            } else {
                composer.useNode()
            }
            val expiryUpdater = Updater<ComposeUiNode>(composer)
            val expiryComposer = expiryUpdater.composer
            val expirySetKeyHash = w_2.u(uiNode, expiryComposer, expiryPolicy, expiryComposer, expiryLocalMap)
            if (expiryComposer.inserting || expiryComposer.rememberedValue() != expiryKeyHash) {
                w_2.x(expiryKeyHash, expiryComposer, expiryKeyHash, expirySetKeyHash)
            }
            expiryUpdater.set(expiryModifier, uiNode.SetModifier)
            // Moves validTill's change bits from the parent's flags into the first-parameter slot.
            // Bits 7–9 shifted right by 6 become bits 1–3, and mask 0xe keeps only those.
            promotionExpiryText(validTill, composer, (dirty shr 6) and 0xe)
            // The first endNode closes the expiry row and the second closes the column. The outer
            // row stays open so the checkbox sits beside the column.
            composer.endNode()
            composer.endNode()

            // Toggle checkbox
            val colors = CheckboxDefaults.colors(
                AppColors.checkedColor, AppColors.uncheckedColor, Color.White, 0L, 0L, 0L, composer,
                (CheckboxDefaults.`$stable` shl 18) or 0x1b6, 56,
            )
            val checkboxModifier = companion.size(24.dp)
            // The callback is rebuilt when any value it captures changes.
            val keys = arrayOf<Any?>(promotionName, isGiftReward, rewardToggled, promotionId, earnedPromotionId)
            var invalid = false
            for (key in keys) {
                // `or` does not short-circuit, so changed() runs for every key each pass. This
                // keeps the composer's slot reads in the same order.
                invalid = invalid or composer.changed(key)
            }
            // Composer.Empty here means nothing has been remembered yet, as on first composition.
            var onCheckedChange = composer.rememberedValue()
            if (invalid || onCheckedChange == Composer.Empty) {
                onCheckedChange = RewardCardToggleLambda(
                    promotionName,
                    isGiftReward,
                    rewardToggled,
                    promotionId,
                    earnedPromotionId,
                )
                composer.updateRememberedValue(onCheckedChange)
            }
            @Suppress("UNCHECKED_CAST")
            Checkbox(
                isActive, onCheckedChange as Function1<Boolean, Unit>, checkboxModifier, false, colors, null,
                composer, ((dirty shr 9) and 0xe) or 0x180, 40,
            )
            // Closes the outer row opened at the start.
            composer.endNode()
            if (isTraceInProgress()) {
                // Ends the trace section only when one was started above.
                traceEventEnd()
            }
        }
    }
}
