/*
 * Supplies a Gson TypeToken that captures the generic type ArrayList<String>.
 */
package com.dalvevan.lg.remote.infra.ad

import com.google.gson.reflect.TypeToken

class RecommendDataTypeToken : TypeToken<ArrayList<String>>() {
}
