/*
 * Wraps ArrayList<String> as a Gson type token so a JSON array can be read as a list of strings.
 */
package com.dalvevan.lg.remote.ad

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class RecommendManagerRecommendDataTypeToken : TypeToken<ArrayList<String>>()
