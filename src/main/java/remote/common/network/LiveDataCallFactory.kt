package remote.common.network

import androidx.lifecycle.LiveData
import com.google.gson.JsonParseException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Retrofit call adapter for methods returning `LiveData<ResponseBean<T>>` (missing from the first
 * commit; written from HttpClient and the receiver interfaces): the call is sent once, when the
 * LiveData first gets an active observer, and its outcome is posted as one [ResponseBean].
 */
class LiveDataCallFactory private constructor() : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) return null
        val beanType = getParameterUpperBound(0, returnType as ParameterizedType)
        require(getRawType(beanType) == ResponseBean::class.java && beanType is ParameterizedType) {
            "LiveData must hold a ResponseBean<T>"
        }
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, beanType))
    }

    companion object {
        @JvmStatic
        fun create(): LiveDataCallFactory = LiveDataCallFactory()
    }
}

private class LiveDataCallAdapter<T>(private val bodyType: Type) : CallAdapter<T, LiveData<ResponseBean<T>>> {
    override fun responseType(): Type = bodyType

    override fun adapt(call: Call<T>): LiveData<ResponseBean<T>> = object : LiveData<ResponseBean<T>>() {
        private val sent = AtomicBoolean(false)

        override fun onActive() {
            if (!sent.compareAndSet(false, true)) return
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val body = response.body()
                    postValue(
                        if (response.isSuccessful && body != null) ResponseBean(body, response.code(), null, ErrorType.SUCCESS)
                        else if (response.isSuccessful) ResponseBean(null, response.code(), "empty body", ErrorType.ERROR_RESPONSE)
                        else ResponseBean(null, response.code(), response.message(), ErrorType.ERROR_HTTP)
                    )
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    val type = when (t) {
                        is SocketTimeoutException -> ErrorType.TIMEOUT
                        is ConnectException -> ErrorType.ERROR_CONNECT
                        is JsonParseException -> ErrorType.ERROR_RESPONSE
                        else -> ErrorType.UNKNOWN
                    }
                    postValue(ResponseBean(null, null, t.message, type))
                }
            })
        }
    }
}
