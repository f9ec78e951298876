/*
 * Shows a full-width row of three tappable icon-and-label shortcuts, one for each of the
 * VIEW_TIER, UPDATE_PIN and CHANGE_CARD entries of BonusLinkItemType. BonusLinkSection reads each
 * entry's iconRes and labelRes and passes them to BonusLinkItem, which draws one shortcut. Taps
 * flow back up through a single callback that receives the tapped entry, so the caller decides
 * what each shortcut does.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.compose.ui.screens.mycard.enums.BonusLinkItemType

/**
 * Holds no state. Each item's click lambda captures its own enum constant, which lets the single
 * onBonusLinkItemClick callback tell the three shortcuts apart.
 */
@Composable
fun BonusLinkSection(
    onBonusLinkItemClick: (BonusLinkItemType) -> Unit,
) {
    // SpaceEvenly puts equal gaps before, between and after the three items, so they stay spread
    // across the width whatever their label lengths.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label comes from S4_2.p called with the entry's labelRes, and BonusLinkItem uses
        // that one string both as the visible text and as the icon's description.
        BonusLinkItem(
            onClick = { onBonusLinkItemClick(BonusLinkItemType.VIEW_TIER) },
            iconRes = BonusLinkItemType.VIEW_TIER.iconRes,
            label = S4_2.p(BonusLinkItemType.VIEW_TIER.labelRes, null, 6)
        )
        BonusLinkItem(
            onClick = { onBonusLinkItemClick(BonusLinkItemType.UPDATE_PIN) },
            iconRes = BonusLinkItemType.UPDATE_PIN.iconRes,
            label = S4_2.p(BonusLinkItemType.UPDATE_PIN.labelRes, null, 6)
        )
        BonusLinkItem(
            onClick = { onBonusLinkItemClick(BonusLinkItemType.CHANGE_CARD) },
            iconRes = BonusLinkItemType.CHANGE_CARD.iconRes,
            label = S4_2.p(BonusLinkItemType.CHANGE_CARD.labelRes, null, 6)
        )
    }
}

@Composable
fun BonusLinkItem(
    onClick: () -> Unit,
    iconRes: Int,
    label: String,
) {
    // Only this column is clickable, so the touch target is the icon plus its label, not the
    // item's whole share of the row.
    Column(
        modifier = Modifier
            .clickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = label,
            modifier = Modifier.size(28.dp),
            tint = Color.Black,
        )
        // This 4 dp gap is the only space between the 28 dp icon and its label.
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = label,
            color = Color.Black,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
