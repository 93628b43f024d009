/*
 * Holds a shared message list exposed through LiveData. publishDetails appends a fixed entry and
 * posts the same list instance, which postValue allows from any thread.
 */
package app.solvaro

import androidx.lifecycle.MutableLiveData
import app.banner.render.ProviderFactory
import com.dalvevan.webmirror.WebMirrorSupplier
import java.util.concurrent.CopyOnWriteArrayList

object MessageFeed {
    val messages = CopyOnWriteArrayList<String>()
    val lazyJobs = lazy(WebMirrorSupplier(1))

    init {
        lazy(ProviderFactory(5))
    }

    val messagesLive = MutableLiveData<CopyOnWriteArrayList<String>>()
    val flagLive = MutableLiveData<Boolean>()

    fun publishDetails() {
        messages.add("total-Details\nnull")
        messagesLive.postValue(messages)
    }
}
