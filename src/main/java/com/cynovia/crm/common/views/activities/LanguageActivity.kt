/*
 * Lists the current country's languages for selection and records when the choice changes.
 * getLayoutId builds the binding around the lang_rsv RecyclerView. init fills that list with a
 * LanguagesAdapter and passes this activity as the listener for picks. onStart records the
 * selected language and onStop compares it with the current one, so a change made while the screen
 * is visible sets SettingsMenuActivity.fromCountrySelection.
 */
package com.cynovia.crm.common.views.activities

import app.help.LanguageSelectListener
import app.help.LanguagesAdapter
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.model.response.country.info.CountryInformation
import com.cynovia.crm.common.view_models.ProfileViewModel
import config.CountryUtils
import app.ui.binding.ContainerBinding
import app.resources.LayoutIds
import app.resources.ViewIds

class LanguageActivity : BaseActivity(), LanguageSelectListener {
    lateinit var binding: ContainerBinding
    // Read and written as fields by DispatchClickListener kind 3 (the language row tap).
    @JvmField
    var fromSplashScreen: Boolean? = false
    @JvmField
    var countryInfo: CountryInformation? = null
    var selectedLanguage: String? = ""
    @JvmField
    var adapter: LanguagesAdapter? = null
    override fun init() {
        setBackButtonVisible(false)
        setTitleText(S4_2.p("sh_preferred_language", null, 6))
        ViewModelProvider(this).get(ProfileViewModel::class.java)
        this.countryInfo = CountryUtils.getCountryInformation()
        // If there is no country information, or its language list is null or empty, no adapter or
        // layout manager is set and the list stays blank.
        this.countryInfo?.let { it ->
            it.languages?.let { lans ->

                if (lans.isNotEmpty()) {
                    adapter = LanguagesAdapter(it.languages, it.getSelectedLanguage(), this)
                    (binding.extraView as RecyclerView).let { it1 ->
                        it1.layoutManager =
                            LinearLayoutManager(
                                this
                            )
                    }
                    (binding.extraView as RecyclerView).let { v ->
                        v.adapter =
                            adapter
                    }
                }
            }
        }
        // Read at the end of init, so the flag is set even when no language list was shown.
        fromSplashScreen = intent.getBooleanExtra("isFromSplashScreen", false)
    }

    override fun onStart() {
        super.onStart()
        selectedLanguage = countryInfo?.getSelectedLanguage()
    }

    override fun onStop() {
        super.onStop()
        // The comparison ignores case. Two nulls count as equal, but a null recorded in onStart
        // against a non-null language now counts as a change.
        if (!selectedLanguage.equals(countryInfo?.getSelectedLanguage(), true)) {
            SettingsMenuActivity.fromCountrySelection = true
        }
    }

    override fun getLayoutId(): Int {
        val v = layoutInflater.inflate(LayoutIds.indonesia_activity_language, null, false)
        ViewIds.lang_rsv.let { id ->
            ViewBindings.findChildViewById<RecyclerView>(v, id)?.let {
                binding = ContainerBinding(v as LinearLayout, 1, it)
            }
        } ?: kotlin.run {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    v.resources.getResourceName(ViewIds.lang_rsv)
                )
            )
        }
        viewBinding = binding
        return 0
    }
}
