/*
 * A search bar view built from one layout that tracks its own expanded state. Focus drives it:
 * focusing the input expands the bar, and collapse hands the focus to the bar itself. Typed text
 * passes through onQueryChanged, which records the last query, updates the clear button and tells
 * the query listener. A picked suggestion fills the input without that report, collapses the bar,
 * and may show the progress bar in place of the clear button until hideProgressBar runs.
 */
package app.prilavio.grid.forinstagram.post.lib.searchLib

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.searchLib.adapters.SuggestionsAdapter
import app.prilavio.grid.forinstagram.post.lib.searchLib.adapters.model.SuggestionItem

/**
 * The app's search bar: a back button (left_imv), the query input, a progress bar and a clear
 * button (right_imv) over a list of suggestions. Expanded, it shows the suggestions and, with
 * dimBackground, dims the screen below; picking a suggestion puts its text in the input and
 * collapses the bar.
 */
class PersistentSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val leftButton: ImageView
    private val inputEt: EditText
    private val progressBar: ProgressBar
    private val clearInputButton: ImageView
    private val suggestionsRv: RecyclerView
    /**
     * The adapter calls back into onSuggestionPicked and onSuggestionRemoved when items in the
     * list are tapped or deleted.
     */
    private val suggestionsAdapter = SuggestionsAdapter(::onSuggestionPicked, ::onSuggestionRemoved)

    private var searchConfirmedListener: OnSearchConfirmedListener? = null
    private var queryChangeListener: OnSearchQueryChangeListener? = null
    private var suggestionChangeListener: OnSuggestionChangeListener? = null
    private var clearInputBtnClickListener: OnClickListener? = null
    private var dismissOnTouchOutside = false
    /**
     * Guards expand, so repeated focus events do nothing once the bar is open.
     */
    private var isExpanded = false
    private var notifyQueryChange = true
    /**
     * The text last seen by onQueryChanged. It supplies the old query in reports and suppresses a
     * report when the text has not changed.
     */
    private var lastQuery = ""

    var dimBackground = false
    var progressBarEnabled = true

    // The app has no voice input, so no button goes with this setting.
    var voiceInputButtonEnabled = false
    var clearInputButtonEnabled = true
        set(value) {
            field = value
            updateClearInputButton()
        }
    var isSuggestionsDisabled = false
        set(value) {
            field = value
            // Hides the list at once; expand also checks the flag and leaves the list hidden.
            if (value) setShown(suggestionsRv, false, false)
        }

    val isEditTextFocused: Boolean
        get() = inputEt.hasFocus()
    val inputQuery: String
        get() = inputEt.text.toString()
    val isInputQueryEmpty: Boolean
        get() = inputQuery.isEmpty()

    init {
        inflate(context, R.layout.view_persistent_search, this)
        leftButton = findViewById(R.id.left_imv)
        inputEt = findViewById(R.id.search_input)
        progressBar = findViewById(R.id.search_progress)
        clearInputButton = findViewById(R.id.right_imv)
        suggestionsRv = findViewById(R.id.search_suggestions)
        suggestionsRv.layoutManager = LinearLayoutManager(context)
        suggestionsRv.adapter = suggestionsAdapter

        // The bar itself takes the focus when it collapses, so the input loses it.
        isFocusable = true
        isFocusableInTouchMode = true
        // A touch on the dimmed area below the bar collapses it, when so set.
        setOnClickListener { if (dismissOnTouchOutside && isExpanded) collapse(true) }
        // setOnClickListener makes the view clickable, so this line must come after it. The bar
        // stays unclickable until expand, so taps below a collapsed bar pass through.
        isClickable = false

        inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onQueryChanged(s?.toString() ?: "")
        })
        // Only the keyboard's search action is consumed and reported with the current query. Other
        // actions return false and keep their default handling.
        inputEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchConfirmedListener?.onSearchConfirmed(this, inputQuery)
                true
            } else {
                false
            }
        }
        inputEt.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) expand(true) }
        // Setting empty text runs onQueryChanged, which reports the change and hides the clear
        // button, before the outside listener is called.
        clearInputButton.setOnClickListener { v ->
            inputEt.setText("")
            clearInputBtnClickListener?.onClick(v)
        }
    }

    fun isInputEmpty(): Boolean = isInputQueryEmpty

    fun setOnLeftBtnClickListener(listener: OnClickListener) = leftButton.setOnClickListener(listener)

    fun setOnClearInputBtnClickListener(listener: OnClickListener) {
        clearInputBtnClickListener = listener
    }

    fun setOnSearchConfirmedListener(listener: OnSearchConfirmedListener) {
        searchConfirmedListener = listener
    }

    fun setOnSearchQueryChangeListener(listener: OnSearchQueryChangeListener) {
        queryChangeListener = listener
    }

    fun setOnSuggestionChangeListener(listener: OnSuggestionChangeListener) {
        suggestionChangeListener = listener
    }

    fun setDismissOnTouchOutside(dismiss: Boolean) {
        dismissOnTouchOutside = dismiss
    }

    fun setQueryInputGravity(gravity: Int) {
        inputEt.gravity = gravity
    }

    /** Opens the bar: suggestions shown, screen dimmed (if set), input focused with the keyboard. */
    fun expand(animate: Boolean) {
        if (isExpanded) return
        // isExpanded is set before requestFocus because the focus gained there calls expand again
        // through the focus listener, and that call must return at once.
        isExpanded = true
        if (dimBackground) setDimmed(true)
        // The bar takes touches only while dismissal by outside touch is on; its click listener
        // then collapses it.
        isClickable = dismissOnTouchOutside
        if (!isSuggestionsDisabled) setShown(suggestionsRv, true, animate)
        inputEt.requestFocus()
        inputMethodManager().showSoftInput(inputEt, 0)
    }

    /** Closes the bar: suggestions hidden, dim removed, keyboard hidden, input unfocused. */
    fun collapse(animate: Boolean) {
        isExpanded = false
        setDimmed(false)
        isClickable = false
        setShown(suggestionsRv, false, animate)
        inputMethodManager().hideSoftInputFromWindow(inputEt.windowToken, 0)
        // Moving focus onto the focusable bar takes it from the input, so the next tap on the
        // input fires the focus listener and expands the bar again.
        requestFocus()
    }

    /** Shows these suggestions; opens the bar for them if the input has the focus. */
    fun setSuggestions(suggestions: List<SuggestionItem>, expandIfNecessary: Boolean) {
        suggestionsAdapter.setItems(suggestions)
        // New suggestions open the bar only while the input is focused; otherwise only the list
        // contents change.
        if (expandIfNecessary && isEditTextFocused) expand(true)
    }

    fun hideProgressBar(animate: Boolean) {
        setShown(progressBar, false, animate)
        // Once the progress bar is gone, the clear button comes back if the input holds text.
        updateClearInputButton()
    }

    fun showClearInputButton(animate: Boolean) {
        if (clearInputButtonEnabled) setShown(clearInputButton, true, animate)
    }

    private fun showProgressBar() {
        // The clear button is hidden whenever the progress bar shows, matching the rule in
        // updateClearInputButton.
        setShown(clearInputButton, false, false)
        setShown(progressBar, true, false)
    }

    private fun onQueryChanged(newQuery: String) {
        val oldQuery = lastQuery
        lastQuery = newQuery
        updateClearInputButton()
        // For example, going from "ca" to "cat" reports ("ca", "cat"), while setting the same text
        // again reports nothing.
        if (notifyQueryChange && oldQuery != newQuery) {
            queryChangeListener?.onSearchQueryChanged(this, oldQuery, newQuery)
        }
    }

    private fun onSuggestionPicked(item: SuggestionItem) {
        // The picked text is shown without counting as a new query.
        notifyQueryChange = false
        inputEt.setText(item.itemModel.text)
        inputEt.setSelection(inputEt.length())
        // lastQuery has already become the picked text, so the next keystroke is reported against
        // it.
        notifyQueryChange = true
        collapse(true)
        // The progress bar then takes the clear button's place until hideProgressBar is called.
        if (progressBarEnabled) showProgressBar()
        suggestionChangeListener?.onSuggestionSelected(item)
    }

    private fun onSuggestionRemoved(item: SuggestionItem) {
        suggestionChangeListener?.onSuggestionDeleted(item)
    }

    private fun updateClearInputButton() {
        // The button shows only when it is enabled, the input holds text, and no progress bar is
        // visible; an empty input hides it even when enabled.
        val show = clearInputButtonEnabled && !isInputQueryEmpty && progressBar.visibility != View.VISIBLE
        setShown(clearInputButton, show, false)
    }

    private fun setDimmed(dimmed: Boolean) {
        // When dimmed, the bar grows to MATCH_PARENT so its tinted background covers the screen
        // below. When undimmed, it returns to WRAP_CONTENT with no background, and assigning
        // layoutParams back applies the new height.
        if (dimmed) setBackgroundColor(ContextCompat.getColor(context, R.color.search_dim_background))
        else background = null
        layoutParams?.let {
            it.height = if (dimmed) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = it
        }
    }

    private fun setShown(view: View, shown: Boolean, animate: Boolean) {
        // Cancelling first stops a fade-in still running from an earlier call. A hide sets GONE at
        // once, with no animation.
        view.animate().cancel()
        if (shown) {
            view.visibility = View.VISIBLE
            if (animate) {
                // An animated show fades alpha from 0 to 1 over ANIMATION_DURATION (200 ms).
                view.alpha = 0f
                view.animate().alpha(1f).setDuration(ANIMATION_DURATION).start()
            } else {
                view.alpha = 1f
            }
        } else {
            view.visibility = View.GONE
        }
    }

    private fun inputMethodManager() =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    companion object {
        private const val ANIMATION_DURATION = 200L
    }
}
