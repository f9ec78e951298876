/*
 * Subclasses give a layout id and a binding step. onCreateView inflates the layout first, and
 * onViewCreated then calls setupViews, so setupViews can read rootView.
 */
package com.cynovia.crm.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Frame for simple fragments: inflates getLayoutResId() into rootView, then setupViews() binds
 * the views of that layout.
 */
abstract class BaseFragment : Fragment() {

    @JvmField
    var rootView: View? = null

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun setupViews()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; rootView stays null until this runs.
        rootView = inflater.inflate(getLayoutResId(), container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
