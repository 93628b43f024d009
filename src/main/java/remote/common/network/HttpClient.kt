package remote.common.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HttpClient {
    companion object {

        //创建OkHttpClient
        private fun createOkHttpClient(): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .callTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(9999, TimeUnit.SECONDS)
                .readTimeout(9999, TimeUnit.SECONDS)
                .writeTimeout(9999, TimeUnit.SECONDS)

            return builder.build()
        }

        //创建Retrofit
        fun <T> create(serviceUrl: String, clz: Class<T>): T {
            return Retrofit.Builder()
                .baseUrl(serviceUrl)
                .addConverterFactory(GsonConverterFactory.create())//Gson
                .addCallAdapterFactory(LiveDataCallFactory.create())
                .client(createOkHttpClient())
                .build()
                .create(clz)
        }

        // Nothing calls createByXml, and Retrofit's Simple XML converter brings xpp3 and stax, whose
        // XML pull classes clash with Android's own; it stands as a comment:
        //创建Retrofit
        // fun <T> createByXml(serviceUrl: String, clz: Class<T>): T {
        //     return Retrofit.Builder()
        //         .baseUrl(serviceUrl)
        //         .addConverterFactory(SimpleXmlConverterFactory.create())
        //         .addCallAdapterFactory(LiveDataCallFactory.create())
        //         .client(createOkHttpClient())
        //         .build()
        //         .create(clz)
        // }

    }
}
