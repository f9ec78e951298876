package app.home.holder

/**
 * What the home cards call back on the home screen: the B2B banner tap (with the card type it
 * marks as viewed), a survey emoji (its index) and the survey's close button.
 */
interface HomeCardCallback {
    fun b2bBannerClicked(cardType: String)

    fun onEmojiClicked(index: Int)

    fun onCloseButtonClicked()
}
