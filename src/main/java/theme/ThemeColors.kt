package theme

import androidx.compose.ui.graphics.Color

/**
 * The Compose colours of the app's screens, in one place. The values follow the app's colour
 * resources: Shell yellow #FBCE07, accent red #DD1D21, standard text #404040, hint grey #595959,
 * border grey #D9D9D9 and popup grey #F0F0F0.
 */
object ThemeColors {

    private val shellYellow = Color(0xFFFBCE07)
    private val shellRed = Color(0xFFDD1D21)
    private val standardText = Color(0xFF404040)
    private val hintGrey = Color(0xFF595959)
    private val borderGrey = Color(0xFFD9D9D9)
    private val lightGrey = Color(0xFFF0F0F0)

    val white = Color.White
    val black = Color.Black
    val g_212121 = Color(0xFF212121)

    // Brand and accents
    val BrandPrimary = shellYellow
    val accent = shellRed
    val accentColor = shellRed
    val alertColor = shellRed
    val Green = Color(0xFF008557)
    val linkColor = Color(0xFF0097BB)

    // Backgrounds
    val background = lightGrey
    val backgroundColor = lightGrey
    val screenBackground = lightGrey
    val surface = Color.White
    val cardBackground = Color.White
    val CardPrimaryBackground = Color.White
    val headerBackground = shellYellow
    val homeTitleBackground = shellYellow
    val titleBackground = Color.White
    val titleRowBackground = Color.White
    val headerCardBackground = Color.White
    val emptyViewCardBackground = Color.White
    val sectionBackground = lightGrey
    val popupBackground = lightGrey
    val chipBackgroundColor = lightGrey
    val buttonBackgroundColor = shellYellow
    val imagePlaceholder = borderGrey

    // Texts
    val TextPrimary = standardText
    val textColor = standardText
    val primaryTextColor = standardText
    val titleText = standardText
    val titleTextColor = standardText
    val sectionTitleText = standardText
    val bodyTextColor = standardText
    val cardTextColor = standardText
    val badgeTitleColor = standardText
    val pointsTextColor = standardText
    val rewardsCountTextColor = standardText
    val secondaryText = hintGrey
    val secondaryTextColor = hintGrey
    val descriptionTextColor = hintGrey
    val labelColor = hintGrey

    // Tabs
    val selectedTabBackground = standardText
    val selectedTabText = Color.White
    val unselectedTabBackground = lightGrey
    val unselectedTabText = standardText

    // Borders
    val border = borderGrey
    val borderColor = standardText

    // Progress indicators
    val active = shellYellow
    val inactive = borderGrey
    val spinner = shellYellow
    val progressIndicatorColor = shellYellow
    val progressColor = shellYellow
    val activeStepColor = shellYellow
    val inactiveStepColor = lightGrey
    val stepBorderColor = borderGrey
    val trackColor = shellYellow

    // Linear progress bar: r track, t outline, z border
    val r = lightGrey
    val t = borderGrey
    val z = borderGrey

    // Drawing order of the swipe thumb over its track
    val zIndex = 1f
}
