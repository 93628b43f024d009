/*
 * Declares a Retrofit POST to the "cast" endpoint that sends a string map as the request body and
 * delivers the parsed response as LiveData.
 */
package com.dalvevan.lg.remote.receiver.fire.cast

import androidx.lifecycle.LiveData
import com.dalvevan.lg.remote.receiver.fire.FireReceiverResponseBean
import remote.common.network.ResponseBean
import retrofit2.http.Body
import retrofit2.http.POST

internal interface CastInterface {
    @POST("cast")
    fun cast(@Body params: Map<String, String>): LiveData<ResponseBean<FireReceiverResponseBean>>
}
