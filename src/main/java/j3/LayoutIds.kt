package j3

/** The layout of the view-based My card screen under the name its code uses (the app's R id). */
object LayoutIds {
    @JvmField val fragment_new_my_card: Int = R.layout.fragment_new_my_card
}
