package com.dalvevan.lg.remote.app

import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric

/**
 * The manifest's Application, started in the order Android starts it: the manifest's content
 * providers (FirebaseInitProvider) are created before Application.onCreate. Robolectric creates
 * them only after onCreate (robolectric/robolectric#8461), so the provider is set up here first.
 */
class TestLGApplication : LGApplication() {
    override fun onCreate() {
        if (FirebaseApp.getApps(this).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.dalvevan.lg.remote.firebaseinitprovider")
        }
        super.onCreate()
    }
}
