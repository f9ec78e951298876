/*
 * Shows the second step of a survey: a row of five emoji images, a follow-up question that depends
 * on the chosen rating, and a wrapping list of selectable answer options. State comes from the
 * activity-scoped VOCViewModel. selectedSurvey supplies the texts and answers. secondRating picks
 * the highlighted emoji, the question and the satisfaction text. submitStatus shows or hides the
 * question group. Answer changes go through onSelectionMade into secondOptions, whose observer
 * feeds the adapter, while ProfileListsViewModel supplies a billing time for the subtitle.
 */
package com.cynovia.crm.common.views.voc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.ListResponse
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.voc.VocSurveyResponse
import com.cynovia.crm.common.model.voc.VOCModel
import com.cynovia.crm.common.view_models.ProfileListsViewModel
import app.ui.binding.MultiItemBinding
import app.ui.binding.VocSurveyBinding

/**
 * Acts as the VocCallback for its own options adapter, so selections made in the list come back
 * here through onSelectionMade.
 */
class VOCSurveySecondFragment : Fragment(), VocCallback {

    val vocViewModel: VOCViewModel by activityViewModels()
    private val profileListsViewModel: ProfileListsViewModel by activityViewModels()
    /**
     * Holds one VOCModel per answer of the second survey item; the adapter and secondOptions
     * receive this same list.
     */
    private var answers: ArrayList<VOCModel> = ArrayList()
    lateinit var binding: VocSurveyBinding
    private lateinit var tabsAdapter: VocOptionsAdapter

    /**
     * Resets all five emoji views to the second image of each questionItems pair: primary takes
     * index 0, content 1, secondary 2, footer 3 and title 4. questionItems must hold at least five
     * entries or the indexing throws.
     */
    fun loadEmojiImages() {
        CommonUtils.loadImage(
            context,
            ((binding.emojiPallet as MultiItemBinding).primaryView as ImageView),
            vocViewModel.questionItems[0].second,
            0
        )
        CommonUtils.loadImage(
            context,
            ((binding.emojiPallet as MultiItemBinding).contentView as ImageView),
            vocViewModel.questionItems[1].second,
            0
        )
        CommonUtils.loadImage(
            context,
            ((binding.emojiPallet as MultiItemBinding).secondaryView as ImageView),
            vocViewModel.questionItems[2].second,
            0
        )
        CommonUtils.loadImage(
            context,
            ((binding.emojiPallet as MultiItemBinding).footerView as ImageView),
            vocViewModel.questionItems[3].second,
            0
        )
        CommonUtils.loadImage(
            context,
            ((binding.emojiPallet as MultiItemBinding).titleView as ImageView),
            vocViewModel.questionItems[4].second,
            0
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VocSurveyBinding.inflate(layoutInflater, container)
        return binding.root
    }

    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emoji starts on its default image; the rating observer later swaps a single view
        // to the first image of its pair.
        loadEmojiImages()
        // Both groups start hidden; the submitStatus observer is what makes the question group
        // visible.
        binding.questionGroup.visibility = View.GONE
        // The "###" placeholder in the step text returned by S4_2.p becomes "2", marking this as
        // step two.
        binding.stepLabel.text = S4_2.p("sh_voc_step", null, 6).replace("###", "2")
        binding.commentGroup.visibility = View.GONE
        // Everything in this block reads index 1 of surveyData, so the survey response must
        // contain at least two survey items.
        vocViewModel.selectedSurvey?.observe(viewLifecycleOwner) { response ->
            if (response?.responseBody is VocSurveyResponse) {
                val responseBody = response.responseBody as VocSurveyResponse

                // Registered inside the survey observer so the rating can be matched against this
                // response body.
                vocViewModel.secondRating.observe(viewLifecycleOwner) { rating ->
                    if (responseBody.data[0].survey.surveyData[1].selectedEmojiData[0].emojiId.contains(
                            rating
                        )
                    ) {
                        binding.questionLabel.text =
                            S4_2.p(responseBody.data[0].survey.surveyData[1].selectedEmojiData[0].question, null, 6)
                    } else {
                        binding.questionLabel.text =
                            S4_2.p(responseBody.data[0].survey.surveyData[1].selectedEmojiData[1].question, null, 6)
                    }
                    binding.satisfactionLabel.text =
                        S4_2.p(
                            (responseBody.data[0].survey.popUpData.surveyEmoji.find {
                                // The rating is matched against the emoji's id; if no emoji
                                // matches, the label gets an empty string.
                                it.emojiId == rating
                            })?.emojiDescription ?: "",
                            null,
                            6
                        )

                }
                binding.headerLabel.text =
                    S4_2.p(responseBody.data[0].survey.surveyData[1].question, null, 6)
                (binding.subtitle as TextView).text =
                    S4_2.p(responseBody.data[0].survey.surveyData[1].subtitle, null, 6)
                // Each answer is wrapped as an unselected VOCModel and appended to the shared
                // answers list.
                for (item in responseBody.data[0].survey.surveyData[1].answers) {
                    val input = VOCModel(item, false)
                    answers.add(input)
                }
                tabsAdapter = VocOptionsAdapter(answers, this)
                // Lays the options out in left-aligned rows that wrap onto new lines when the
                // width runs out, instead of using a single scrolling column.
                val layoutManager = FlexboxLayoutManager(context)
                layoutManager.flexWrap = FlexWrap.WRAP
                layoutManager.flexDirection = FlexDirection.ROW
                layoutManager.justifyContent = JustifyContent.FLEX_START
                layoutManager.alignItems = AlignItems.FLEX_START
                (binding.itemsList as RecyclerView).layoutManager = layoutManager
                (binding.itemsList as RecyclerView).adapter = tabsAdapter
                // Posting the list sends it through the secondOptions observer, which assigns it
                // to the adapter's items and redraws.
                vocViewModel.secondOptions.postValue(answers)
            }
        }
        ((binding.emojiPallet as MultiItemBinding).titleView as ImageView).setOnClickListener(
            VocSecondEmojiClickListener(
                this,
                0
            )
        )
        ((binding.emojiPallet as MultiItemBinding).footerView as ImageView).setOnClickListener(
            VocSecondEmojiClickListener(
                this,
                1
            )
        )
        ((binding.emojiPallet as MultiItemBinding).secondaryView as ImageView).setOnClickListener(
            VocSecondEmojiClickListener(
                this,
                2
            )
        )
        ((binding.emojiPallet as MultiItemBinding).contentView as ImageView).setOnClickListener(
            VocSecondEmojiClickListener(
                this,
                3
            )
        )
        ((binding.emojiPallet as MultiItemBinding).primaryView as ImageView).setOnClickListener(
            VocSecondEmojiClickListener(
                this,
                4
            )
        )

        // Only a value of true shows the question group; false or null hides it.
        vocViewModel.submitStatus.observe(viewLifecycleOwner) { event ->
            binding.questionGroup.visibility =
                if (event == true) View.VISIBLE else View.GONE
        }
        // Highlights the picked emoji by loading the first image of the same questionItems pair
        // that loadEmojiImages used for that view. For example, HAPPY puts questionItems[1].first
        // into contentView. Other views are not reset here; only NONE restores them all. The click
        // listeners pass 0 for titleView through 4 for primaryView, which is the reverse of the
        // questionItems order.
        vocViewModel.secondRating.observe(viewLifecycleOwner) {
            when (it) {
                EmojiEnum.ANGRY.index -> CommonUtils.loadImage(
                    context,
                    ((binding.emojiPallet as MultiItemBinding).titleView as ImageView),
                    vocViewModel.questionItems[4].first,
                    0
                )

                EmojiEnum.SAD.index -> CommonUtils.loadImage(
                    context,
                    ((binding.emojiPallet as MultiItemBinding).footerView as ImageView),
                    vocViewModel.questionItems[3].first,
                    0
                )

                EmojiEnum.MEH.index -> CommonUtils.loadImage(
                    context,
                    ((binding.emojiPallet as MultiItemBinding).secondaryView as ImageView),
                    vocViewModel.questionItems[2].first,
                    0
                )

                EmojiEnum.HAPPY.index -> CommonUtils.loadImage(
                    context,
                    ((binding.emojiPallet as MultiItemBinding).contentView as ImageView),
                    vocViewModel.questionItems[1].first,
                    0
                )

                EmojiEnum.HEARTS.index -> CommonUtils.loadImage(
                    context,
                    ((binding.emojiPallet as MultiItemBinding).primaryView as ImageView),
                    vocViewModel.questionItems[0].first,
                    0
                )

                // NONE puts all five views back on their default images.
                EmojiEnum.NONE.index -> loadEmojiImages()
            }
        }

        // Replaces both the field and the adapter's items with the posted list, then redraws the
        // whole list.
        vocViewModel.secondOptions.observe(viewLifecycleOwner) {
            answers = it
            tabsAdapter.apply {
                items = it
                notifyDataSetChanged()
            }
        }
        // A ListResponse fills the subtitle; any other response type goes to
        // BaseActivity.handleApiError with false.
        profileListsViewModel.profileData?.observe(viewLifecycleOwner) {
            if (it.responseBody is ListResponse) {
                val responseBody = ((it.responseBody as ListResponse))
                // The "###" replacement only finds the placeholder if the survey observer has
                // already set the subtitle text. It uses the billing time of the first
                // transaction.
                if (!responseBody.customer?.transactions?.transaction.isNullOrEmpty()) {
                    (binding.subtitle as TextView).text =
                        ((binding.subtitle as TextView).text.toString())
                            .replace(
                                "###",
                                responseBody.customer?.transactions?.transaction?.get(0)
                                    ?.billingTime.toString()
                            )
                }
            } else {
                (activity as BaseActivity).handleApiError(
                    it,
                    false
                )
            }
        }
    }

    /**
     * Reposts the current answers list, so the secondOptions observer rebinds the adapter and
     * redraws the options after a selection.
     */
    override fun onSelectionMade() {
        vocViewModel.secondOptions.postValue(answers)
    }
}
