/*
 * Shows a list of answer choices in which each row can be ticked or unticked, and collects the
 * ticked ones. Callers load answers with setData, which replaces the whole list and redraws it.
 * Each bound row reads its answer by position, and a click on the row's indicator view flips that
 * answer's isSelected flag in place, redraws only that row and then fires the optional callback.
 * getSelectedAnswers reads those same flags, so it reflects every toggle made so far. The row
 * layout comes from the template 3 config, which must be the active configTemplate.
 */
package com.elrino.firstopen.vsltemplate3.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate3.VslTemplate3Config
import com.elrino.firstopen.vsltemplate3.VslTemplate3FirstOpenSDK
import com.elrino.firstopen.vsltemplate3.model.VslTemplate3AnswerModel

class VslTemplate3QuestionAdapter : RecyclerView.Adapter<VslTemplate3QuestionAdapter.ItemQuestionViewHolder>() {

    private var itemSelectedCallback: (() -> Unit)? = null

    /**
     * The list keeps references to the caller's model objects, so toggling isSelected also changes
     * the objects the caller passed in.
     */
    private val answers: MutableList<VslTemplate3AnswerModel> = mutableListOf()

    /**
     * Clearing before adding means an empty list empties the adapter, and every row is redrawn
     * because no diff is computed.
     */
    fun setData(answers: List<VslTemplate3AnswerModel>) {
        this.answers.clear()
        this.answers.addAll(answers)
        notifyDataSetChanged()
    }

    fun setOnItemSelected(onItemSelected: (() -> Unit)? = null) {
        this.itemSelectedCallback = onItemSelected
    }

    override fun getItemCount(): Int {
        return answers.size
    }

    fun getSelectedAnswers(): List<VslTemplate3AnswerModel> {
        return answers.filter { it.isSelected }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemQuestionViewHolder {
        // This cast throws ClassCastException if the SDK was configured with another template's
        // config.
        val config = VslTemplate3FirstOpenSDK.configTemplate as VslTemplate3Config
        val layout = config.questionConfig.itemLayoutId
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ItemQuestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemQuestionViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Flips the stored flag, for example false to true, so a second click undoes the first; only
     * this position is rebound.
     */
    private fun toggleSelection(position: Int) {
        val answer = answers[position]
        answer.isSelected = !answer.isSelected
        notifyItemChanged(position)
    }

    /**
     * The indicator's type decides how selection is shown: a CheckBox gets its checked state, an
     * ImageView gets the selected or unselected icon as its image, and any other view gets that
     * icon as its background.
     */
    private fun applySelectedState(view: View, isSelected: Boolean) {
        when (view) {
            is CheckBox -> {
                view.isChecked = isSelected
            }
            is ImageView -> {
                val context = view.context
                view.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        if (isSelected) R.drawable.fo_ic_answer_selected else R.drawable.fo_ic_answer_unselected
                    )
                )
            }
            else -> {
                val context = view.context
                view.background = ContextCompat.getDrawable(
                    context,
                    if (isSelected) R.drawable.fo_ic_answer_selected else R.drawable.fo_ic_answer_unselected
                )
            }
        }
    }

    inner class ItemQuestionViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * These checks run once for each created holder, so a layout that lacks either id fails in
         * onCreateViewHolder rather than during binding.
         */
        init {
            // The item layout must provide the title and the selection indicator views
            require(rootView.findViewById<View?>(R.id.titleAnswerItem) != null) {
                "Require id titleAnswerItem as TextView for item_answer.xml"
            }

            require(rootView.findViewById<View?>(R.id.checkboxAnswerItem) != null) {
                "Require id checkboxAnswerItem as CheckBox || ImageView for item_answer.xml"
            }
        }

        fun onBind(position: Int) {
            val answer = answers[position]
            // The title is a string resource id; a null description sets the text of an existing
            // description view to null.
            getTitleView().text = itemView.context.getString(answer.title)
            getDescriptionView()?.text = answer.description?.let { itemView.context.getString(it) }
            applySelectedState(getCheckbox(), answer.isSelected)
            // The listener is replaced at every bind, so it carries the position from the latest
            // bind.
            getCheckbox().setOnClickListener {
                onItemClick(position, it)
            }
        }

        private fun getCheckbox(): View = rootView.findViewById<View>(R.id.checkboxAnswerItem)

        private fun getTitleView(): TextView = rootView.findViewById<TextView>(R.id.titleAnswerItem)

        private fun getDescriptionView(): TextView? = rootView.findViewById<TextView?>(R.id.descriptionAnswerItem)

        private fun onItemClick(position: Int, view: View) {
            toggleSelection(position)
            itemSelectedCallback?.invoke()
        }
    }
}
