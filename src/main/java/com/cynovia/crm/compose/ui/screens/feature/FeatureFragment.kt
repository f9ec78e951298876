/*
 * Hosts the Compose function MainUI in a fragment by building a ComposeView in place of an
 * inflated layout.
 */
package com.cynovia.crm.compose.ui.screens.feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

class FeatureFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Built in code, so inflater and container go unused.
        val composeView = ComposeView(context)
        composeView.setContent { MainUI() }
        return composeView
    }
}
