/*
 * Shows a list of answer choices in a RecyclerView and lets the user toggle each one. setData
 * replaces the backing list and redraws every row. Each row is inflated from the item layout id in
 * the SDK's template config, checked for its required views, then bound by position. A click on a
 * row's selector flips that answer's isSelected flag, redraws the row and fires the optional
 * callback. getSelectedAnswers then reflects every toggle made since the last setData.
 */
package com.elrino.firstopen.vsltemplate2.question.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate2.VslTemplate2Config
import com.elrino.firstopen.vsltemplate2.VslTemplate2FirstOpenSDK
import com.elrino.firstopen.vsltemplate2.model.VslTemplate2AnswerModel

internal class VslTemplate2QuestionAdapter : RecyclerView.Adapter<VslTemplate2QuestionAdapter.ItemQuestionViewHolder>() {
    /**
     * The adapter's own list; bind and click positions index straight into it.
     */
    private val answers: MutableList<VslTemplate2AnswerModel> = mutableListOf()
    private var itemSelectedCallback: (() -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(answers: List<VslTemplate2AnswerModel>) {
        // Clearing first makes each setData call replace the previous answers instead of appending
        // to them.
        this.answers.clear()
        this.answers.addAll(answers)
        notifyDataSetChanged()
    }

    /**
     * Optional callback invoked after an answer is toggled
     */
    fun setOnItemSelected(onItemSelected: (() -> Unit)? = null) {
        itemSelectedCallback = onItemSelected
    }

    fun getSelectedAnswers(): List<VslTemplate2AnswerModel> {
        // isSelected is nullable, and null counts as unselected here, in onBind and in onItemClick
        // alike.
        return answers.filter { it.isSelected == true }
    }


    inner class ItemQuestionViewHolder(
        private val rootView: View,
    ) : RecyclerView.ViewHolder(rootView) {

        // Validate required views
        init {
            // Fails with IllegalArgumentException when the holder is created if the configured
            // layout lacks the title or selector id; the description view is optional.
            require(rootView.findViewById<View?>(R.id.titleAnswerItem) != null) {
                "Require id titleAnswerItem as TextView for item_answer.xml"
            }
            require(rootView.findViewById<View?>(R.id.checkboxAnswerItem) != null) {
                "Require id checkboxAnswerItem as CheckBox || ImageView for item_answer.xml"
            }
        }

        private fun getTitleView(): TextView {
            return rootView.findViewById<TextView>(R.id.titleAnswerItem)
        }

        private fun getCheckboxView(): View {
            return rootView.findViewById<View>(R.id.checkboxAnswerItem)
        }

        private fun getDescriptionView(): TextView? {
            // Returns null when the layout has no descriptionAnswerItem, and onBind then skips
            // setting the description.
            return rootView.findViewById<TextView?>(R.id.descriptionAnswerItem)
        }

        fun onBind(position: Int) {
            val answer = answers[position]
            getTitleView().text = itemView.context.getString(answer.title)

            // The description is a string resource id; when it is null the text is set to null,
            // which clears text left over from a recycled row.
            val description = answer.description?.let { itemView.context.getString(it) }
            getDescriptionView()?.text = description

            updateAnswerUI(getCheckboxView(), answer.isSelected ?: false)

            // The listener is reattached on every bind and passes the position from that bind.
            getCheckboxView().setOnClickListener {
                onItemClick(position, it)
            }
        }

        private fun onItemClick(position: Int, view: View) {
            // Toggle selection
            val answer = answers[position]
            // A null flag toggles to true, so an untouched answer becomes selected on its first
            // click.
            answer.isSelected = !(answer.isSelected ?: false)
            
            // Refresh the toggled item
            notifyItemChanged(position)
            
            // Notify the listener, if any
            itemSelectedCallback?.invoke()
        }
    }

    override fun getItemCount(): Int = answers.size

    private fun createViewHolder(parent: ViewGroup): ItemQuestionViewHolder {
        // The cast throws ClassCastException if the SDK holds a template config of another type.
        val configTemplate = VslTemplate2FirstOpenSDK.configTemplate as VslTemplate2Config
        val layoutId = configTemplate.questionConfig.itemLayoutId
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(
            layoutId, parent, false
        )
        return ItemQuestionViewHolder(view)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemQuestionViewHolder {
        return createViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: ItemQuestionViewHolder,
        position: Int,
    ) {
        holder.onBind(position)
    }

    private fun updateAnswerUI(view: View, selected: Boolean) {
        // Three kinds of selector view are handled with the same two drawables: a CheckBox uses
        // its checked state, an ImageView its image, and any other view its background.
        when (view) {
            is CheckBox -> {
                view.isChecked = selected
            }

            is ImageView -> {
                view.setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context, if (selected) {
                            R.drawable.fo_ic_answer_selected
                        } else {
                            R.drawable.fo_ic_answer_unselected
                        }
                    )
                )
            }

            else -> {
                view.background = ContextCompat.getDrawable(
                    view.context, if (selected) {
                        R.drawable.fo_ic_answer_selected
                    } else {
                        R.drawable.fo_ic_answer_unselected
                    }
                )
            }
        }
    }
}
