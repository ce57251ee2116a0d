/*
 * Builds AlertDialogs on the module's activity and sends each one through show. show dismisses
 * whatever the single dialog field holds before showing the new one. Button clicks run the
 * caller's lambdas, and handleResponse turns a response state into showing or hiding a progress
 * dialog.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import activity.ActivityModule
import app.storage.PreferenceStore
import com.app.domain.entity.AppResponse
import com.bumptech.glide.Glide
import com.soldelio.movie.movil.R

/**
 * The dialogs of one activity. One dialog shows at a time: showing another dismisses the previous.
 */
class DialogManager(module: ActivityModule) {
    private val activity: Activity = module.activity
    /**
     * The only dialog reference kept. It is null when nothing is showing and after dismissDialog.
     */
    private var dialog: Dialog? = null

    /** Agreeing stores "agree_term" before [onAgree] runs; declining runs [onDecline]. */
    fun showTermsDialog(store: PreferenceStore, onAgree: () -> Unit, onDecline: () -> Unit) {
        show(
            AlertDialog.Builder(activity)
                .setTitle(R.string.terms_title)
                .setMessage(R.string.terms_message)
                .setPositiveButton(R.string.agree) { _, _ ->
                    store.put("agree_term", true)
                    // Runs only after "agree_term" has been handed to the store.
                    onAgree()
                }
                .setNegativeButton(R.string.decline) { _, _ -> onDecline() }
                .setCancelable(false)
                .create()
        )
    }

    /** A message with an icon loaded from [iconUrl] and one button that runs [onButton]. */
    fun showWelcomeDialog(message: String, iconUrl: String, buttonText: String, onButton: () -> Unit) {
        val icon = ImageView(activity)
        // Glide fills the icon asynchronously, so the dialog can appear before the picture does,
        // or without it if loading fails.
        Glide.with(activity).load(iconUrl).into(icon)
        show(
            AlertDialog.Builder(activity)
                .setView(icon)
                .setMessage(message)
                .setPositiveButton(buttonText) { _, _ -> onButton() }
                .setCancelable(false)
                .create()
        )
    }

    /**
     * Title and button labels are string resource ids; the message is plain text.
     */
    fun showDialog(
        titleRes: Int,
        positiveRes: Int,
        negativeRes: Int,
        message: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit,
        cancelable: Boolean
    ) {
        show(
            AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(positiveRes) { _, _ -> onPositive() }
                .setNegativeButton(negativeRes) { _, _ -> onNegative() }
                .setCancelable(cancelable)
                .create()
        )
    }

    fun showProgress() {
        // Not cancelable, so back presses and outside touches leave it open. Only dismissDialog or
        // the next show closes it.
        show(
            AlertDialog.Builder(activity)
                .setView(ProgressBar(activity))
                .setCancelable(false)
                .create()
        )
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /** A running request (state 0) shows the progress; any other state dismisses it. */
    fun handleResponse(response: AppResponse) {
        // Any state other than 0 dismisses the current dialog whatever it is, so a terms or
        // welcome dialog is closed as well. For example, state 1 arriving while the terms dialog
        // shows dismisses it.
        if (response.state == 0) showProgress() else dismissDialog()
    }

    private fun show(next: Dialog) {
        // Dismissing first keeps a single dialog on screen. Without it, the previous dialog would
        // stay visible with its reference lost.
        dismissDialog()
        dialog = next
        next.show()
    }
}
