/*
 * Collects a playlist URI and optional name, checks them locally, then hands the URI to
 * ImportViewModel and reacts to the results it publishes. One LocalPackageModel instance is filled
 * in by validateAndSubmit, reused by the M3uSaveInput built around it, updated from the remote
 * package in the page-result observer, and wiped by clearForm. Successful adds save state through
 * the activity's shared preferences, reload the activity's data and show a confirmation. initViews
 * must run first, because it sets the activity reference and the view model that every other
 * method relies on.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentAddPlaylistBinding
import app.feature.media.M3uSaveInput
import app.resids.TextIds
import app.ui.BaseBindingFragment
import app.ui.viewmodel.ImportViewModel
import app.util.Logger
import app.util.NetworkChecker
import app.util.UriValidator
import com.app.data.model.PackageModel
import com.app.data.repository.database.model.LocalPackageModel
import com.soldelio.movie.movil.R
import com.soldelio.movie.movil.ui.main.MainActivity

class AddPlaylistFragment : BaseBindingFragment<FragmentAddPlaylistBinding>(), View.OnClickListener {
    private lateinit var activity: MainActivity
    lateinit var viewModel: ImportViewModel
    /**
     * This one model is shared with listAdapter below, so edits made to it anywhere in the
     * fragment are what the adapter later passes to the view model.
     */
    private val localPackage = LocalPackageModel()
    private val listAdapter = M3uSaveInput(localPackage)

    /**
     * Set only by the page-result observer and read by the add-result observer, which does nothing
     * on success unless this is non-null; clearForm resets it.
     */
    private var remotePackage: PackageModel? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddPlaylistBinding {
        return FragmentAddPlaylistBinding.inflate(inflater)
    }

    private fun observeViewModel() {
        viewModel = ViewModelProvider(this, activity.viewModeFactory).get(ImportViewModel::class.java)
        viewModel.validateResult.observe(this) { result ->
            activity.dialogManager.handleResponse(result)
        }
        viewModel.addResult.observe(this) { result ->
            if (result != null && result > 0 && remotePackage != null) {
                // The flag is set on the first successful add, so the banner ad is requested at
                // most once while the stored flag stays true.
                if (!activity.sharedPrefStorage.getFlag()) {
                    activity.sharedPrefStorage.setFlag(true)
                    activity.showBannerAd()
                }
                activity.sharedPrefStorage.savePackage(remotePackage!!)
                activity.reloadData()
                activity.showMessage(R.string.playlist_added)
                clearForm()
                activity.handleBackPress()
            }
            // Runs for every add result, success included; values other than -3, -1 and -2 produce
            // no further action.
            submitInput(result)
        }
        viewModel.pageResult.observe(this) { result ->
            if (result != null && result.isResultOnlineOk && result.isNotEmpty) {
                // The remote package takes the locally entered URI, and its key, hash and version
                // code are copied back onto the shared local model before it is submitted through
                // addUri.
                remotePackage = result.firstModel() as PackageModel?
                remotePackage?.uri = localPackage.uri
                localPackage.apiKey = remotePackage!!.apiKey
                localPackage.sha1 = remotePackage!!.sha1
                localPackage.versionCode = remotePackage!!.versionCode
                viewModel.addUri(listAdapter)
            } else {
                showMessage(-2L)
            }
        }

        viewModel.addM3uResult.observe(this) { result ->
            if (result != null && result > 0) {
                // The stored M3U bundle counts as content, so the main screen can show its tabs now.
                activity.sharedPrefStorage.setHasBundle(true)
                activity.reloadData()
                activity.showMessage(R.string.playlist_added)
            } else {
                activity.showMessage(R.string.playlist_add_failed)
            }
            clearForm()
        }

        // A non-empty check result becomes the adapter's model list and is stored as an M3U
        // bundle; the add-M3U observer then reports the outcome and clears the form.
        viewModel.checkResult.observe(this) { result ->
            if (result != null && !result.isNullOrEmpty()) {
                listAdapter.setModels(result)
                viewModel.addM3uUri(listAdapter)
            } else {
                activity.showMessage(R.string.playlist_add_failed)
                clearForm()
            }
        }
    }

    /**
     * On -3 the URI field is read again and sent by the current isM3u value: 1 goes to
     * importM3uUri, anything else to validateUri.
     */
    private fun submitInput(result: Long) {
        if (result == -3L) {
            val urlText = viewBinding!!.edUri.text?.toString()?.trim() ?: ""
            if (localPackage.isM3u == 1) {
                viewModel.importM3uUri(urlText)
            } else {
                viewModel.validateUri(urlText)
            }
        } else {
            showMessage(result)
        }
    }

    private fun clearForm() {
        viewBinding!!.edUri.setText("")
        viewBinding!!.edName.setText("")
        localPackage.resetData()
        // The current list is emptied before the adapter's reference is dropped, so any other
        // holder of that same list also sees it empty.
        listAdapter.models?.clear()
        listAdapter.setModels(null)
        remotePackage = null
    }

    private fun showMessage(messageType: Long) {
        if (messageType == -1L) {
            activity.showMessage(R.string.add_error)
        } else if (messageType == -2L) {
            activity.showMessage(R.string.playlist_add_failed)
        }
    }

    private fun validateAndSubmit() {
        NetworkChecker.hideKeyboard(activity, viewBinding!!.edName)
        NetworkChecker.hideKeyboard(activity, viewBinding!!.edUri)
        val uri = viewBinding!!.edUri.text?.toString()?.trim() ?: ""
        val name = viewBinding!!.edName.text?.toString()?.trim() ?: ""
        if (uri.isEmpty()) {
            val emptyFormat: String = getString(R.string.format_empty_field)
            val message = java.lang.String.format(emptyFormat, getString(R.string.playlist_uri))
            activity.showMessage(message = message)
            return
        }
        // format validation
        if (!UriValidator.isValid(uri)) {
            activity.showMessage(R.string.invalid_uri)
            return
        }

        // A name that is present must end in .m3u in any case, so "Tv.M3U" passes and "tv.txt" is
        // rejected; an empty name passes on to the later checks.
        val ext = UriValidator.extractFileName(uri) ?: ""
        if (ext.isNotEmpty() && !ext.lowercase().endsWith(".m3u")) {
            activity.showMessage(R.string.invalid_uri)
            return
        }

        if (!NetworkChecker.isConnected(activity)) {
            activity.showMessage(TextIds.noConnection)
            return
        }

        // No conflicts → set data
        val isM3u = ext.lowercase().endsWith(".m3u")
        localPackage.isM3u = if (isM3u) 1 else 0
        localPackage.name = name
        if (isM3u) {
            localPackage.uri = uri
        } else {
            val value = uri.replace("https://", "").replace("http://", "").replace("www.", "")
            localPackage.uri = value.replace("\\s".toRegex(), "")
        }

        // Default name logic
        if (name.isEmpty()) {
            if (ext.isNotEmpty()) {
                // Without a typed name, the text before the first dot becomes the name, so
                // "my.list.m3u" yields "my".
                localPackage.name = ext.split(".")[0]
            } else {
                localPackage.name = localPackage.uri
            }
        }
        // Call ViewModel
        Logger.log("IPTV", "====>start check bundle=$localPackage")
        // The URI was assigned a non-null string just above in both branches.
        viewModel.checkUri(localPackage.uri!!)
    }

    override fun onClick(view: View?) {
        val viewId = view?.id
        if (viewId == R.id.back_button) {
            onBackPressed(activity)
        } else if (viewId == R.id.submit_button) {
            validateAndSubmit()
        }
    }

    override fun initViews() {
        activity = requireActivity() as MainActivity
        viewBinding!!.toolbar.titleView.setText(R.string.add_playlist)
        viewBinding!!.toolbar.backButton.setOnClickListener(this)
        viewBinding!!.toolbar.actionButton.visibility = View.GONE
        viewBinding!!.submitButton.setOnClickListener(this)
        observeViewModel()
    }
}
