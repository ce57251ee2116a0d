package com.soldelio.movie.movil

import android.app.Application
import app.di.AppComponent
import app.di.DaggerAppComponent

/**
 * Builds the dependency graph every activity and the push service read.
 */
class NMApplication : Application() {
    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.factory().createComponent(this)
    }

    fun appComponent(): AppComponent = appComponent
}
