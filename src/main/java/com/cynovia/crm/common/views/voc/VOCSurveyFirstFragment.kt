/*
 * Renders step one of a VOC survey once the shared VOCViewModel publishes a selected survey. It
 * fills the header, subtitle, comment and question labels from the first surveyData entry and lays
 * the answers out as flexbox chips. Each firstRating emission resets the five emoji images,
 * highlights the rated one and picks the follow-up question. Answer changes go back through
 * onSelectionMade to firstOptions, whose observer rebinds the adapter. Profile data fills the
 * "###" placeholders in the header and subtitle by editing whatever text those labels already
 * hold, so it only has an effect after the survey observer has set them.
 */
package com.cynovia.crm.common.views.voc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.crmModel.responseModel.ListResponse
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.voc.VocSurveyResponse
import com.cynovia.crm.common.model.voc.VOCModel
import com.cynovia.crm.common.view_models.ProfileListsViewModel
import com.cynovia.crm.common.views.activities.SwitchTextWatcher
import app.ui.binding.MultiItemBinding
import app.ui.binding.VocSurveyBinding

/**
 * Passes itself to VocOptionsAdapter, to each VocFirstEmojiClickListener and to SwitchTextWatcher,
 * so those objects can reach this fragment.
 */
class VOCSurveyFirstFragment : Fragment(), VocCallback {
    lateinit var binding: VocSurveyBinding
    /**
     * Scoped to the activity through activityViewModels, so firstRating, firstOptions and
     * selectedSurvey are the same instances that other fragments of that activity see.
     */
    val vocViewModel: VOCViewModel by activityViewModels()
    private val profileListsViewModel: ProfileListsViewModel by activityViewModels()
    /**
     * Created only inside the survey observer; the firstOptions observer reads it.
     */
    private lateinit var tabsAdapter: VocOptionsAdapter
    /**
     * Replaced entirely when a survey arrives and on every firstOptions emission, so after the
     * first emission it is the same list instance the adapter holds.
     */
    private var answerList: ArrayList<VOCModel> = arrayListOf()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VocSurveyBinding.inflate(layoutInflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // selectedSurvey is nullable, so no survey content is bound if it is null; emissions whose
        // body is not a VocSurveyResponse are ignored.
        vocViewModel.selectedSurvey?.observe(viewLifecycleOwner) {
            if (it?.responseBody is VocSurveyResponse) {
                val response = it.responseBody as VocSurveyResponse
                // Only index 0 of response.data is read, so the list needs at least one entry.
                response.data[DEFAULT_POSITION].survey.let { survey ->
                    vocViewModel.firstRating.observe(viewLifecycleOwner) { rating ->
                        // The follow-up question depends on whether the chosen rating belongs to the first emoji group
                        if (survey.surveyData[DEFAULT_POSITION].selectedEmojiData[DEFAULT_POSITION].emojiId
                                .contains(rating)
                        ) {
                            // For example, if the first group's emojiId holds ratings 0 and 1 and
                            // the rating is 3, this branch is skipped and the second entry's
                            // question is shown.
                            binding.questionLabel.text = S4_2.p(
                                survey.surveyData[DEFAULT_POSITION].selectedEmojiData[DEFAULT_POSITION].question,
                                null,
                                6
                            )
                        } else {
                            // Any rating outside the first group, including NONE, lands here, so
                            // selectedEmojiData must hold at least two entries.
                            binding.questionLabel.text = S4_2.p(
                                survey.surveyData[DEFAULT_POSITION].selectedEmojiData[1].question,
                                null,
                                6
                            )
                        }
                        // The rating is compared to emojiId; with no matching emoji the label
                        // becomes empty.
                        binding.satisfactionLabel.text = S4_2.p(
                            survey.popUpData.surveyEmoji.find { emoji ->
                                emoji.emojiId == rating
                            }?.emojiDescription ?: "",
                            null,
                            6
                        )
                        // Puts every emoji back to its default image first, so the highlight from
                        // the previous rating is cleared before the new one is drawn.
                        loadEmojiImages()
                        // Highlight the selected emoji with its alternate image
                        when (rating) {
                            // Each rating maps to one view and one questionItems index, using the
                            // pair's first image as the highlight: ANGRY uses titleView and item
                            // 4, SAD footerView and 3, MEH secondaryView and 2, HAPPY contentView
                            // and 1, HEARTS primaryView and 0.
                            EmojiEnum.ANGRY.index -> {
                                CommonUtils.loadImage(
                                    context,
                                    ((binding.emojiPallet as MultiItemBinding).titleView as ImageView),
                                    vocViewModel.questionItems.get(4).first as String,
                                    DEFAULT_POSITION
                                )
                            }

                            EmojiEnum.SAD.index -> {
                                CommonUtils.loadImage(
                                    context,
                                    ((binding.emojiPallet as MultiItemBinding).footerView as ImageView),
                                    vocViewModel.questionItems.get(3).first as String,
                                    DEFAULT_POSITION
                                )
                            }

                            EmojiEnum.MEH.index -> {
                                CommonUtils.loadImage(
                                    context,
                                    ((binding.emojiPallet as MultiItemBinding).secondaryView as ImageView),
                                    vocViewModel.questionItems.get(2).first as String,
                                    DEFAULT_POSITION
                                )
                            }

                            EmojiEnum.HAPPY.index -> {
                                CommonUtils.loadImage(
                                    context,
                                    ((binding.emojiPallet as MultiItemBinding).contentView as ImageView),
                                    vocViewModel.questionItems.get(1).first as String,
                                    DEFAULT_POSITION
                                )
                            }

                            EmojiEnum.HEARTS.index -> {
                                CommonUtils.loadImage(
                                    context,
                                    ((binding.emojiPallet as MultiItemBinding).primaryView as ImageView),
                                    vocViewModel.questionItems.get(0).first as String,
                                    DEFAULT_POSITION
                                )
                            }

                            // NONE, and any rating that matches no branch, leaves all five emojis
                            // in their default images.
                            EmojiEnum.NONE.index -> {
                                loadEmojiImages()
                            }
                        }
                    }
                    // This text may contain "###", which the profileData observer fills with the
                    // first transaction's store.
                    binding.headerLabel.text = S4_2.p(
                        survey.surveyData[DEFAULT_POSITION].question, null, 6
                    )
                    (binding.subtitle as TextView).text = S4_2.p(
                        survey.surveyData[DEFAULT_POSITION].subtitle, null, 6
                    )
                    binding.commentLabel.text = S4_2.p(
                        survey.surveyData[DEFAULT_POSITION].subQuestion, null, 6
                    )
                    binding.commentSubtitle.text = S4_2.p(
                        survey.surveyData[DEFAULT_POSITION].commentExample, null, 6
                    )
                    (binding.commentLayout as TextInputLayout).hint = S4_2.p("sh_comment", null, 6)
                    // A fresh list is built for each survey, and every answer starts unselected.
                    answerList = arrayListOf()
                    survey.surveyData[DEFAULT_POSITION].answers.forEach {
                        answerList.add(VOCModel(it, false))
                    }
                    // Passing this as the callback makes the adapter's selections reach
                    // onSelectionMade.
                    tabsAdapter = VocOptionsAdapter(
                        answerList,
                        this
                    )
                    // Row direction with wrapping lets the answer chips flow left to right and
                    // break onto new lines when a row is full.
                    val layoutManager = FlexboxLayoutManager(context)
                    layoutManager.apply {
                        flexDirection = FlexDirection.ROW
                        flexWrap = FlexWrap.WRAP
                        justifyContent = JustifyContent.FLEX_START
                        alignItems = AlignItems.FLEX_START
                    }
                    (binding.itemsList as RecyclerView).layoutManager = layoutManager
                    (binding.itemsList as RecyclerView).adapter = tabsAdapter
                    // postValue delivers on the main thread later, and the firstOptions observer
                    // then pushes this list into the adapter.
                    vocViewModel.firstOptions.postValue(answerList)
                    (binding.commentInput as TextInputEditText).addTextChangedListener(
                        SwitchTextWatcher(
                            this,
                            11
                        )
                    )
                }
            }
        }
        // "###" in the step label is a placeholder for the step number
        binding.stepLabel.text = S4_2.p("sh_voc_step", null, 6).replace("###", "1")
        ((binding.emojiPallet as MultiItemBinding).titleView as ImageView).setOnClickListener(VocFirstEmojiClickListener(this,
            0))
        ((binding.emojiPallet as MultiItemBinding).footerView as ImageView).setOnClickListener(VocFirstEmojiClickListener(this,
            1))
        ((binding.emojiPallet as MultiItemBinding).secondaryView as ImageView).setOnClickListener(VocFirstEmojiClickListener(this,
            2))
        ((binding.emojiPallet as MultiItemBinding).contentView as ImageView).setOnClickListener(VocFirstEmojiClickListener(this,
            3))
        ((binding.emojiPallet as MultiItemBinding).primaryView as ImageView).setOnClickListener(VocFirstEmojiClickListener(this,
            4))
        // When the rating labels become empty, the typed comment is cleared as well.
        vocViewModel.ratingLabels.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                (binding.commentInput as TextInputEditText).text?.clear()
            }
        }
        // Every emission becomes both answerList and the adapter's items, and notifyDataSetChanged
        // redraws all chips.
        vocViewModel.firstOptions.observe(viewLifecycleOwner) {
            answerList = it
            tabsAdapter.items = answerList
            tabsAdapter.notifyDataSetChanged()
        }
        // profileData is nullable, so without it the placeholders stay in place. Only a
        // ListResponse with at least one transaction is used, and only transaction 0 is read; a
        // null store or billingTime is inserted as the text "null".
        profileListsViewModel.profileData?.observe(viewLifecycleOwner) {
            if (it.responseBody is ListResponse) {
                val customer = (it.responseBody as ListResponse)
                if (customer.customer?.transactions?.transaction?.isNotEmpty() == true) {
                    // Fill the "###" placeholders with the store and billing time of the first transaction
                    binding.headerLabel.text = binding.headerLabel.text.toString().replace(
                        "###",
                        customer.customer?.transactions?.transaction?.get(0)?.store.toString()
                    )
                    (binding.subtitle as TextView).text = (binding.subtitle as TextView).text.toString().replace(
                        "###",
                        customer.customer?.transactions?.transaction?.get(0)?.billingTime.toString()
                    )
                }
            }
        }
    }

    /**
     * Loads the second image of each questionItems pair into the five views: primaryView gets 0,
     * contentView 1, secondaryView 2, footerView 3 and titleView 4. questionItems must hold five
     * pairs whose second value is a String.
     */
    fun loadEmojiImages() {
        CommonUtils.loadImage(context,
            ((binding.emojiPallet as MultiItemBinding).primaryView as ImageView),
            vocViewModel.questionItems.get(0).second as String,
            DEFAULT_POSITION)
        CommonUtils.loadImage(context,
            ((binding.emojiPallet as MultiItemBinding).contentView as ImageView),
            vocViewModel.questionItems.get(1).second as String,
            DEFAULT_POSITION)
        CommonUtils.loadImage(context,
            ((binding.emojiPallet as MultiItemBinding).secondaryView as ImageView),
            vocViewModel.questionItems.get(2).second as String,
            DEFAULT_POSITION)
        CommonUtils.loadImage(context,
            ((binding.emojiPallet as MultiItemBinding).footerView as ImageView),
            vocViewModel.questionItems.get(3).second as String,
            DEFAULT_POSITION)
        CommonUtils.loadImage(context,
            ((binding.emojiPallet as MultiItemBinding).titleView as ImageView),
            vocViewModel.questionItems.get(4).second as String,
            DEFAULT_POSITION)
    }

    companion object {
        /**
         * Index 0 is used for the first data, surveyData and selectedEmojiData entries, and it is
         * also passed as the last argument to every CommonUtils.loadImage call.
         */
        const val DEFAULT_POSITION: Int = 0
    }

    /**
     * Reposts the current answerList so that every firstOptions observer, including the one
     * registered in onViewCreated, sees the updated selections and rebinds the adapter.
     */
    override fun onSelectionMade() {
        vocViewModel.firstOptions.postValue(answerList)
    }
}
