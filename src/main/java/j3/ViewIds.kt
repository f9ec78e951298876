package j3

/**
 * The view ids of the view-based My card screen (layout fragment_new_my_card) under the names its
 * code uses; they are the app's R ids (j3.R is the app's R made under this package by aapt).
 */
object ViewIds {
    @JvmField val bonus_card_layout: Int = R.id.bonus_card_layout
    @JvmField val bonus_card_num: Int = R.id.bonus_card_num
    @JvmField val bonus_card_text: Int = R.id.bonus_card_text
    @JvmField val bonus_link_layout: Int = R.id.bonus_link_layout
    @JvmField val change_card: Int = R.id.change_card
    @JvmField val imgBonusLinkIcon: Int = R.id.imgBonusLinkIcon
    @JvmField val imgShellGoPlusMyCard: Int = R.id.imgShellGoPlusMyCard
    @JvmField val imgShellLogoMyCard: Int = R.id.imgShellLogoMyCard
    @JvmField val layout_selected_rewards_count: Int = R.id.layout_selected_rewards_count
    @JvmField val lblRewardsMyCard: Int = R.id.lblRewardsMyCard
    @JvmField val listRewardsMyCard: Int = R.id.listRewardsMyCard
    @JvmField val progressMyCard: Int = R.id.progressMyCard
    @JvmField val shell_my_card: Int = R.id.shell_my_card
    @JvmField val tbMyCard: Int = R.id.tbMyCard
    @JvmField val tvDisplayQR: Int = R.id.tvDisplayQR
    @JvmField val tvMemberBenift: Int = R.id.tvMemberBenift
    @JvmField val tvSchemeName: Int = R.id.tvSchemeName
    @JvmField val tvSelectedRewardTitle: Int = R.id.tvSelectedRewardTitle
    @JvmField val tvSelectedRewardsCount: Int = R.id.tvSelectedRewardsCount
    @JvmField val update_pin: Int = R.id.update_pin
    @JvmField val view_tier: Int = R.id.view_tier
}
