package com.soldelio.movie.movil.ui.fragment

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.adapter.BaseListAdapter
import app.adapter.OnItemClickListener
import app.adapter.PackageAdapter
import app.ui.list.BaseListFragment
import app.ui.viewmodel.PackageViewModel
import com.app.data.model.PackageModel
import com.soldelio.movie.movil.R
import db.DbRepository

/**
 * The stored packages. A tap offers to delete the package or, for an M3U list, to load it again
 * from its URL; the list is read again once either is done.
 */
class FragmentPackages : BaseListFragment<PackageModel, DbRepository>() {

    override fun initViewModel() {
        this.viewModel = ViewModelProvider(this, mainActivity.viewModeFactory)[PackageViewModel::class.java]
        // Delete and reload report their progress through deleteState (see PackageViewModel); the
        // list is then read again past its cached copy.
        (viewModel as PackageViewModel).deleteState.observe(this) {
            if (it.state != 0) refreshData()
        }
    }

    override fun initListeners() {
        viewBinding.recyclerView.setUpRecyclerViewAsListView()
    }

    override fun createAdapter(list: ArrayList<PackageModel>?): BaseListAdapter {
        val adapter = PackageAdapter(mainActivity, list)
        adapter.setOnItemClickListener(object : OnItemClickListener<PackageModel> {
            override fun onItemClick(item: PackageModel) {
                showActions(item)
            }
        })
        return adapter
    }

    private fun showActions(model: PackageModel) {
        val vm = viewModel as PackageViewModel
        val actions = if (model.isM3u == 1) arrayOf(getString(R.string.delete), getString(R.string.reload))
        else arrayOf(getString(R.string.delete))
        AlertDialog.Builder(mainActivity)
            .setTitle(model.name)
            .setItems(actions) { _, which ->
                if (which == 0) vm.deletePackage(model.id) else vm.reloadM3u(model.id, model.uri ?: "")
            }
            .show()
    }
}
