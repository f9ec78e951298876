/*
 * Builds the card screen's scrolling body from two state flows on MyCardViewModel: locked offers
 * and member benefits. Each flow is collected as Compose state and cut to its first three entries.
 * Whether the offer list is empty decides both the header row and which list feeds the horizontal
 * slider. Offers take priority, and benefits are the fallback. A rewards section follows
 * underneath, and the caller's LazyListState keeps scroll position across recompositions.
 */
package com.cynovia.crm.compose.ui.screens.mycard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.compose.ui.common.buttonstore.UnderlineButton
import com.cynovia.crm.compose.ui.screens.mycard.components.SimpleHorizontalCardSlider
import com.cynovia.crm.compose.ui.screens.mycard.components.RewardSection
import typography.AppTypography
import java.util.HashMap

/**
 * Takes the list state and view-all callback from the caller, so scrolling and navigation are
 * handled outside this composable.
 */
@Composable
fun CustomPullToRefreshScreen(
    onClickViewAll: () -> Unit,
    activity: FragmentActivity,
    listState: LazyListState,
    viewModel: MyCardViewModel
) {
    val context = LocalContext.current

    // Only the first three entries of each list are shown
    val listOfOffers by viewModel.lockedOffersFlow.collectAsState()
    // take(3) returns the whole list when it is shorter, so five offers give three cards and two
    // offers give two; remember recomputes only when the collected list changes.
    val top3Items = remember(listOfOffers) { listOfOffers.take(3) }

    val listofMemberBenefits by viewModel.memberBenefitsFlow.collectAsState()
    val top3Membership = remember(listofMemberBenefits) { listofMemberBenefits.take(3) }

    // Keyed on listOfOffers alone, so it updates whenever a new offer list arrives, independent of
    // the benefit list.
    val isListEmpty = remember(listOfOffers) { listOfOffers.isEmpty() }

    // Fixed item keys let the lazy list keep each section's identity when the header's content
    // changes between branches.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 10.dp),
        state = listState,
    ) {
        // This item is always present, but it may draw nothing when both lists are empty.
        item(key = "offers_header") {
            // Non-empty offers show the header, and its view-all button calls onClickViewAll
            // directly with no tracking.
            if (!isListEmpty) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 6.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = S4_2.p("sh_my_card_offer_label", null, 6),
                        fontSize = 14.sp,
                        style = AppTypography.titleStyle
                    )
                    UnderlineButton(
                        text = S4_2.p("sh_my_card_view_all_label", null, 6),
                        isButtonEnabled = true,
                        onClick = onClickViewAll
                    )
                }
            } else {
                // With no offers, the header appears only if there are benefits to show; with both
                // lists empty the header draws nothing.
                if (top3Membership.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 16.dp,
                                top = 6.dp,
                                end = 16.dp,
                                bottom = 16.dp
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = S4_2.p("sh_my_card_offer_label", null, 6),
                            fontSize = 14.sp,
                            style = AppTypography.titleStyle
                        )
                        // This fallback button records an event through FirebaseTracker before
                        // navigating. Its map holds one entry: the key from V2_2.f applied to the
                        // event, mapped to the current epoch milliseconds as a string.
                        UnderlineButton(
                            text = S4_2.p("sh_my_card_view_all_label", null, 6),
                            isButtonEnabled = true,
                            onClick = {
                                // Log the click before opening the full list
                                val map = HashMap<String, String?>()
                                map[V2_2.f(FirebaseEvent.MyCardViewAllClick, 0)] = System.currentTimeMillis().toString()
                                FirebaseTracker.getInstance().logEvent(
                                    FirebaseEvent.MyCardViewAllClick, map
                                )
                                onClickViewAll()
                            }
                        )
                    }
                }
            }

        }
        item(key = "offers_slider") {
            // Mirrors the header logic: empty offers make the slider show up to three benefits,
            // otherwise up to three offers.
            val card = if (isListEmpty) top3Membership else top3Items
            SimpleHorizontalCardSlider(offersList = card)
        }

        // The view model and activity are passed straight through, so the rewards section reads
        // its own state independently of the lists above.
        item(key = "rewards_section") {
            RewardSection(viewModel, activity)
        }
    }


}
