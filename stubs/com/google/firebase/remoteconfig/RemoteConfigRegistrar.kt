// Stand-in for Firebase Remote Config's component registrar (see FirebaseRemoteConfig.kt): makes
// FirebaseApp.get(RemoteConfigComponent::class.java) answer, registered in the manifest like the real one.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency

class RemoteConfigRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(RemoteConfigComponent::class.java)
            .add(Dependency.required(Context::class.java))
            .factory { RemoteConfigComponent(it.get(Context::class.java)) }
            .build()
    )
}
