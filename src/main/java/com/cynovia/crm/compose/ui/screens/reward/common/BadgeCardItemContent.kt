/*
 * Returns a composable lambda, run with a ColumnScope receiver, that draws one badge card inside a
 * column with 20 dp padding. The top row pairs the badge's name, description and earnBy line with
 * its 87 dp image. Below it, a row shows an achieved/target label and a progress bar. The Badge is
 * captured when the lambda is built, so every invocation draws that same badge.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.cynovia.crm.common.model.badges.Badge
import com.cynovia.crm.compose.ui.common.custom.CustomLinearProgress
import app.resources.DrawableIds
import app.resources.FontIds
import theme.ThemeColors

fun badgeCardItemContent(badge: Badge): @Composable (ColumnScope.() -> Unit) =
    {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top alignment pins the image to the top of the row, whether the text column is
            // taller or shorter than 87 dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Weight 1f gives this column all the width left after the 8 dp spacer and the 87
                // dp image, so long text wraps instead of pushing the image off the card.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "${badge.name}",
                        style = TextStyle(
                            color = ThemeColors.badgeTitleColor,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(FontIds.shell_pro_text_bold)),
                            letterSpacing = 0.03.em,
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // When description is null or empty, only the text is skipped and both 8 dp
                    // spacers stay, so the title and the timer row end up 16 dp apart.
                    if (!badge.description.isNullOrEmpty())
                        Text(
                            text = "${badge.description}",
                            style = TextStyle(
                                color = ThemeColors.secondaryTextColor,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(FontIds.sf_pro_text_regular)),
                            )
                        )
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // A null contentDescription marks the timer icon as decorative, so
                        // accessibility services skip it and the earnBy text carries the meaning.
                        Icon(
                            modifier = Modifier.size(15.dp),
                            painter = painterResource(id = DrawableIds.ic_timer),
                            contentDescription = null,
                        )

                        Spacer(modifier = Modifier.width(5.dp))

                        // earnBy is shown without the check the description gets, so the timer row
                        // is drawn for every badge.
                        Text(
                            text = badge.earnBy,
                            style = TextStyle(
                                color = ThemeColors.secondaryTextColor,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(FontIds.sf_pro_text_regular)),
                                letterSpacing = 0.04.em,

                                )
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))

                // FillBounds stretches the image to exactly 87 by 87 dp whatever its aspect ratio.
                // The same default drawable serves as placeholder and error image, so a slow load
                // and a failed one look alike.
                AsyncImage(
                    model = badge.image,
                    modifier = Modifier.size(87.dp),
                    contentDescription = null,
                    placeholder = painterResource(id = DrawableIds.ic_badge_default),
                    error = painterResource(id = DrawableIds.ic_badge_default),
                    contentScale = ContentScale.FillBounds
                )

            }

            Spacer(modifier = Modifier.height(10.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is plain concatenation, e.g. achieved "3" and target "10" give "3/10".
                // It is hidden only when targetValue is the exact string "0.00" or "0", because
                // the check compares strings.
                if (badge.targetValue != "0.00" && badge.targetValue != "0")
                    Text(
                        text = badge.targetAchievedValue + "/" + badge.targetValue,
                        style = TextStyle(
                            color = ThemeColors.secondaryTextColor,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(FontIds.sf_pro_text_regular)),
                            letterSpacing = 0.03.em,
                        )
                    )

                // This spacer sits outside the if, so a card without a label still starts the bar
                // 8 dp from the row's left edge.
                Spacer(modifier = Modifier.width(8.dp))

                // badge.progress is converted with toFloat before it reaches CustomLinearProgress,
                // which gets a fixed 6 dp height.
                CustomLinearProgress(
                    progress = badge.progress.toFloat(),
                    height = 6.dp,
                )

            }

        }
    }
