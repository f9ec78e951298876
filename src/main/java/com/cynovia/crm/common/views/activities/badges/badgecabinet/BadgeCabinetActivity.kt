/*
 * Opens a screen of two tabs over a ViewPager2 of badge fragments. getLayoutId inflates the
 * layout, looks up the tab layout, toolbar and pager by id and stores them in binding. init then
 * fills the pager and links it to the tabs. init reads the lateinit binding, so getLayoutId has to
 * run before it.
 */
package com.cynovia.crm.common.views.activities.badges.badgecabinet

import android.app.Activity
import android.content.Intent
import android.view.View
import app.help.FragmentListPagerAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.views.fragments.badges.ActiveBadgeFragment
import com.cynovia.crm.common.views.fragments.badges.ExpiredBadgeFragment
import app.ui.binding.FieldItemBinding
import app.ui.binding.ToolbarBinding
import app.shell.MultiplexHandler
import app.resources.LayoutIds
import app.resources.ViewIds

class BadgeCabinetActivity : BaseActivity() {

    lateinit var binding: FieldItemBinding

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, BadgeCabinetActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_badge_cabinet, null, false)
        // Holds the id of the last view looked up, reported if it is missing
        var id = ViewIds.tabLayout
        // A lookup that finds nothing leaves run through return@run and reaches the throw below.
        // The return 0 inside is a non-local return out of getLayoutId. For example, a missing
        // viewPager leaves id at ViewIds.viewPager, and that resource name goes into the message.
        run {
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id) ?: return@run
            id = ViewIds.toolbar_layout
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val toolbar = ToolbarBinding.bind(toolbarView)
            id = ViewIds.viewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id) ?: return@run
            // The root view has to be a ConstraintLayout, or this cast throws.
            binding = FieldItemBinding(view as ConstraintLayout, tabLayout, toolbar, viewPager, 0)
            viewBinding = binding
            return 0
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun init() {
        setBackButton(false)
        setTitleText(S4_2.p("sh_badge_cabinet", null, 6))
        // Page 0 lists the active badges, page 1 the expired ones.
        (binding.thirdItem as ViewPager2).adapter = FragmentListPagerAdapter(this).apply {
            fragments = listOf(ActiveBadgeFragment(), ExpiredBadgeFragment())
        }
        // The adapter must already be set, because TabLayoutMediator.attach throws if the pager
        // has none. Once attached, it keeps one tab for each pager page.
        TabLayoutMediator(binding.firstItem as TabLayout, binding.thirdItem as ViewPager2, MultiplexHandler(29)).attach()
    }
}
